/*
 * Holds a type string and one nested DataDTO with a title, a text and two string lists, all as
 * mutable fields with getters and setters and no checks.
 */
package com.jaldezo.model_home.bean;

import java.util.List;

public class StuBean {

    /**
     * Free-form string; nothing here restricts its values or ties it to the shape of data.
     */
    private String type;
    private DataDTO data;

    public String getType() {
        return type;
    }

    public DataDTO getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String title;
        private String text;
        /**
         * imgurlList and textList are independent lists: no code here keeps their sizes equal or
         * pairs entries by index.
         */
        private List<String> imgurlList;
        private List<String> textList;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public List<String> getImgurlList() {
            return imgurlList;
        }

        public List<String> getTextList() {
            return textList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImgurlList(List<String> imgurlList) {
            this.imgurlList = imgurlList;
        }

        public void setTextList(List<String> textList) {
            this.textList = textList;
        }
    }
}
