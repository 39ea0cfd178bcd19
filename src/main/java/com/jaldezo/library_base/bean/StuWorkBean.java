package com.jaldezo.library_base.bean;

import java.util.List;

/**
 * The outer type and DataDTO.type are separate values. In the sample above the outer one is
 * homework and the inner one is AUDIO.
 */
public class StuWorkBean {

    /**
     * data : {"imgurlList":[...],"text":"cesgdgsdg","textList":["中文","中文","中文","中文"],"title":"作业","type":"AUDIO"}
     * type : homework
     */

    private DataDTO data;
    private String type;

    public DataDTO getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This holds the contents of the data key. Fields are returned as stored.
     */
    public static class DataDTO {
        /**
         * imgurlList : [...]
         * text : cesgdgsdg
         * textList : ["中文","中文","中文","中文"]
         * title : 作业
         * type : AUDIO
         */

        private String text;
        private String title;
        private String type;
        /**
         * The two lists have no default value. They are null until set, so check them before
         * iterating.
         */
        private List<String> imgurlList;
        private List<String> textList;

        public List<String> getImgurlList() {
            return imgurlList;
        }

        public String getText() {
            return text;
        }

        public List<String> getTextList() {
            return textList;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setImgurlList(List<String> imgurlList) {
            this.imgurlList = imgurlList;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextList(List<String> textList) {
            this.textList = textList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
