/*
 * Holds a subject list response as data, then subjectList, with each entry carrying an id and a
 * courseName. Only getters are declared, so these fields cannot be set through this class's
 * methods.
 */
package com.jaldezo.library_base.bean;

import java.util.List;

/**
 * 科目列表返回：data.subjectList 为科目（id、科目名）
 */
public class SubjectBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<SubjectListDTO> subjectList;

        public List<SubjectListDTO> getSubjectList() {
            return subjectList;
        }

        public static class SubjectListDTO {
            private int id;
            private String courseName;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }
        }
    }
}
