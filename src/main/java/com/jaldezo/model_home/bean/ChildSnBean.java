/*
 * Models a response carrying one device record. The outer object holds code, message, now_is and
 * data, DataDTO wraps a single SnInfoDTO, and SnInfoDTO holds sn, status, onLine, rssi, coordinate
 * and class fields. No method does more than store or return a field, so a reader walks
 * getData().getSnInfo() and must guard each step against null.
 */
package com.jaldezo.model_home.bean;

public class ChildSnBean {

    /**
     * code is kept as a String, so checks against it are text comparisons, and it is null when
     * never set.
     */
    private String code;
    private DataDTO data;
    private String message;
    /**
     * The name now_is and lower-case names like classgradename are kept as written, which matters
     * if a name-based mapper fills this bean.
     */
    private String now_is;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNow_is() {
        return now_is;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNow_is(String now_is) {
        this.now_is = now_is;
    }

    public static class DataDTO {

        private SnInfoDTO snInfo;

        public SnInfoDTO getSnInfo() {
            return snInfo;
        }

        public void setSnInfo(SnInfoDTO snInfo) {
            this.snInfo = snInfo;
        }

        public static class SnInfoDTO {

            private String sn;
            private String status;
            /**
             * onLine, wztype and rssi are primitives, so a value that is never set reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int onLine;
            /**
             * avatarBase64 stays a string; nothing here decodes it into an image.
             */
            private String avatarBase64;
            private String classgradename;
            private int wztype;
            private int rssi;
            private String startDate;
            private String classroomname;
            /**
             * coordinate is a single string; splitting it into numbers is left to the caller.
             */
            private String coordinate;

            public String getAvatarBase64() {
                return avatarBase64;
            }

            public String getClassgradename() {
                return classgradename;
            }

            public String getClassroomname() {
                return classroomname;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public int getOnLine() {
                return onLine;
            }

            public int getRssi() {
                return rssi;
            }

            public String getSn() {
                return sn;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStatus() {
                return status;
            }

            public int getWztype() {
                return wztype;
            }

            public void setAvatarBase64(String avatarBase64) {
                this.avatarBase64 = avatarBase64;
            }

            public void setClassgradename(String classgradename) {
                this.classgradename = classgradename;
            }

            public void setClassroomname(String classroomname) {
                this.classroomname = classroomname;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public void setOnLine(int onLine) {
                this.onLine = onLine;
            }

            public void setRssi(int rssi) {
                this.rssi = rssi;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWztype(int wztype) {
                this.wztype = wztype;
            }
        }
    }
}
