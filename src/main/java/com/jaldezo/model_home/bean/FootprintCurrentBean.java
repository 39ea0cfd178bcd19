/*
 * Models a response whose data holds a single AccountPupilFootprint: avatar string, batt,
 * coordinate, id, pupiName, snId and the start time in two string forms. Every method just stores
 * or returns a field, so values are exactly as filled in. Both data and the inner object may be
 * null.
 */
package com.jaldezo.model_home.bean;

public class FootprintCurrentBean {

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

        private AccountPupilFootprint accountPupilFootprint;

        public AccountPupilFootprint getAccountPupilFootprint() {
            return accountPupilFootprint;
        }

        public void setAccountPupilFootprint(AccountPupilFootprint accountPupilFootprint) {
            this.accountPupilFootprint = accountPupilFootprint;
        }

        public static class AccountPupilFootprint {

            private String avatarBase64;
            /**
             * batt and snId are ints and read 0 when never set, which a caller can't tell from a
             * real 0.
             */
            private int batt;
            private String coordinate;
            /**
             * id is typed Object, so whatever is put there, number or string, comes back
             * unconverted; callers must check its runtime type before casting.
             */
            private Object id;
            /**
             * The field and accessors use the spelling pupiName, so code looking for pupilName, as
             * used in LeaveBean, won't find it here.
             */
            private String pupiName;
            private int snId;
            private String startDate;
            /**
             * startDateStr is independent of startDate; setting either does not update the other.
             */
            private String startDateStr;
            public void setStartDateStr(String startDateStr) {
                this.startDateStr = startDateStr;
            }

            public String getAvatarBase64() {
                return avatarBase64;
            }

            public int getBatt() {
                return batt;
            }

            public String getCoordinate() {
                return coordinate;
            }

            public Object getId() {
                return id;
            }

            public String getPupiName() {
                return pupiName;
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

            public void setAvatarBase64(String avatarBase64) {
                this.avatarBase64 = avatarBase64;
            }

            public void setBatt(int batt) {
                this.batt = batt;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setPupiName(String pupiName) {
                this.pupiName = pupiName;
            }

            public void setSnId(int snId) {
                this.snId = snId;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

        }
    }
}
