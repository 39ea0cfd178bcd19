/*
 * Models a response whose data holds a list of PupilFootprintList entries, each with a coordinate
 * string, id, snId, a start time in two string forms and a wztype. The types only store and return
 * values. getData() and getPupilFootprintList() may each be null, so callers check both before
 * iterating.
 */
package com.jaldezo.model_home.bean;

import java.util.List;

public class FootprintChildBean {

    private String code;
    private Data data;
    private String message;
    private String now_is;

    public String getCode() {
        return code;
    }

    public Data getData() {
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNow_is(String now_is) {
        this.now_is = now_is;
    }

    public static class Data {
        private List<PupilFootprintList> pupilFootprintList;

        public List<PupilFootprintList> getPupilFootprintList() {
            return pupilFootprintList;
        }

        public void setPupilFootprintList(List<PupilFootprintList> pupilFootprintList) {
            this.pupilFootprintList = pupilFootprintList;
        }

        public static class PupilFootprintList {

            private String coordinate;
            /**
             * id and snId are ints and read 0 when never set.
             */
            private int id;
            private int snId;
            private String startDate;
            /**
             * startDateStr is stored apart from startDate; nothing here derives one from the
             * other, so calling the setter of one leaves the other unchanged.
             */
            private String startDateStr;
            /**
             * wztype is a boxed Integer, unlike the int in ChildSnBean's SnInfoDTO, so it can be
             * null, and unboxing a null into an int throws NullPointerException.
             */
            private Integer wztype;

            public String getCoordinate() {
                return coordinate;
            }

            public int getId() {
                return id;
            }

            public int getSnId() {
                return snId;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStartDateStr() {
                return startDateStr;
            }

            public void setStartDateStr(String startDateStr) {
                this.startDateStr = startDateStr;
            }

            public Integer getWztype() {
                return wztype;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSnId(int snId) {
                this.snId = snId;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setWztype(Integer wztype) {
                this.wztype = wztype;
            }
        }
    }
}
