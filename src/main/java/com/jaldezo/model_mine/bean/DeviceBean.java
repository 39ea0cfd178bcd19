/*
 * Holds a response envelope made of an int code, a message, a node and a list of DataDTO device
 * records. It is a plain data holder with getters and setters and no logic.
 */
package com.jaldezo.model_mine.bean;

import java.util.List;

public class DeviceBean {
    /**
     * An int, so it reads 0 when it has never been set.
     */
    private int code;
    private String message;
    private String node;
    /**
     * Null until setData is called, so callers must check it before they iterate.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getNode() {
        return node;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One device record. enable, retCode and the on/off dates are kept as raw strings, so callers
     * must parse or compare them.
     */
    public static class DataDTO {
        private String cmd;
        private String createtime;
        private String enable;
        private String id;
        private String offDate;
        private String onDate;
        private String retCode;
        private String sn;
        /**
         * The only numeric record field, and it defaults to 0 when unset.
         */
        private int type;

        public String getCmd() {
            return cmd;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getEnable() {
            return enable;
        }

        public String getId() {
            return id;
        }

        public String getOffDate() {
            return offDate;
        }

        public String getOnDate() {
            return onDate;
        }

        public String getRetCode() {
            return retCode;
        }

        public String getSn() {
            return sn;
        }

        public int getType() {
            return type;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOffDate(String offDate) {
            this.offDate = offDate;
        }

        public void setOnDate(String onDate) {
            this.onDate = onDate;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
