package com.jaldezo.library_base.bean;

import java.util.List;

/**
 * 班级的科目列表（api/teacher/getsubjectList 的整个返回）：data.subjectList
 */
public class SubjectBean {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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

        /**
         * 一个科目：id 和科目名
         */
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
