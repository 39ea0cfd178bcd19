/*
 * Plain data holder for a paged homework response, nested as data, then list, then one entry per
 * assignment, with a getter and a setter for each field.
 */
package com.jaldezo.library_base.bean;

import java.util.List;

/**
 * 学生某科目的作业分页：data.list 每条是一份作业，内容在 json 里（StuWorkBean 的格式）
 */
public class ChildSubjectTaskBean {

    /**
     * Null until it is set or filled, so getData().getList() needs a null check first.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * 一份作业：id、科目名、内容 json、发布时间
         */
        public static class ListDTO {
            private int id;
            private String courseName;
            /**
             * The assignment body stays raw JSON text here and has to be parsed separately by
             * whoever reads it.
             */
            private String json;
            /**
             * The publish time is kept as the string received; this class does no date parsing.
             */
            private String inputTime;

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

            public String getJson() {
                return json;
            }

            public void setJson(String json) {
                this.json = json;
            }

            public String getInputTime() {
                return inputTime;
            }

            public void setInputTime(String inputTime) {
                this.inputTime = inputTime;
            }
        }
    }
}
