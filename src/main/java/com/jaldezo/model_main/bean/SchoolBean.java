/*
 * Holds a school record as plain fields with getters and setters and no validation. Ints default
 * to 0 and strings to null until set. The nested CampusBean holds a campus entry whose only link
 * to a school is the number in schoolid.
 */
package com.jaldezo.model_main.bean;

public class SchoolBean {

    private int id;
    private String schoolName;
    private String schoolShortName;
    private String avatarImage;
    private String address;
    /**
     * status and showorder are raw ints with no range check, and nothing here gives meaning to
     * their values.
     */
    private int status;
    private int showorder;



    public String getAddress() {
        return address;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public int getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolShortName() {
        return schoolShortName;
    }

    public int getShoworder() {
        return showorder;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolShortName(String schoolShortName) {
        this.schoolShortName = schoolShortName;
    }

    public void setShoworder(int showorder) {
        this.showorder = showorder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Being static, it can be built without a SchoolBean instance and holds no reference to one.
     */
    public static class CampusBean {

        private int id;
        /**
         * Holds a plain number rather than a SchoolBean object, so the two are tied only by
         * whatever value callers store here.
         */
        private int schoolid;
        private String schoolName;
        private String schoolTitle;

        public int getId() {
            return id;
        }

        public int getSchoolid() {
            return schoolid;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolTitle() {
            return schoolTitle;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSchoolid(int schoolid) {
            this.schoolid = schoolid;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setSchoolTitle(String schoolTitle) {
            this.schoolTitle = schoolTitle;
        }
    }
}
