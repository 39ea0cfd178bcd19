package com.jaldezo.library_base.bean;

import java.util.List;

/**
 * 科目列表响应：data.subjectList
 */
public class SubjectBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<SubjectListDTO> subjectList;

        public List<SubjectListDTO> getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(List<SubjectListDTO> subjectList) {
            this.subjectList = subjectList;
        }

        public static class SubjectListDTO {
            private int id;
            private String courseName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }
        }
    }
}
