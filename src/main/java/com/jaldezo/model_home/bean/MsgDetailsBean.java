/*
 * Holds a response envelope with an int code, a message, a node string and one nested DataDTO
 * record, all as plain mutable fields behind getters and setters. Nothing here validates, parses
 * or converts values: each setter stores its argument as given and each getter returns the stored
 * value. Unset int fields read as 0 and unset references read as null, so callers must check data
 * and its list fields before using them.
 */
package com.jaldezo.model_home.bean;

import java.util.List;

public class MsgDetailsBean {

    /**
     * Defaults to 0 when never set, so a 0 here cannot by itself tell an unset code from a
     * received one.
     */
    private int code;
    /**
     * Null until setData is called, so a chained call such as getData().getId() needs a null check
     * first.
     */
    private DataDTO data;
    private String message;
    /**
     * Kept as an opaque string; no method in this class reads or interprets it.
     */
    private String node;


    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNode() {
        return node;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNode(String node) {
        this.node = node;
    }

    /**
     * Flat record of ints, strings, string lists and untyped Object fields, with no behavior
     * beyond its accessors.
     */
    public static class DataDTO {

        private int id;
        private String noticeName;
        private String noticeTitle;
        private String courseName;
        private String startDateStr;
        /**
         * Declared as Object, so it holds whatever reference was assigned, or null; callers must
         * test the runtime type with instanceof before casting. The same holds for status,
         * custodianid, sender, classgradeName, classroomName, messageStatus and familyid.
         */
        private Object imgurl;
        private Object status;
        /**
         * Time kept as raw text, as are startDateStr and inputTime; no parsing or format check
         * happens here, so the format is whatever the setter received.
         */
        private String createtime;
        /**
         * schoolid and schoolidList are independent: setting one never updates the other, and
         * nothing here checks that the list contains the single id. The classgradeid and
         * classroomid pairs work the same way.
         */
        private int schoolid;
        /**
         * The setter keeps the caller's list reference rather than a copy, so later changes to
         * that list show through the getter, and changes made through the getter alter the
         * caller's list.
         */
        private List<String> schoolidList;
        private int classgradeid;
        private List<String> classgradeidList;
        /**
         * Holds JSON as an unparsed string, as does json below; this class never decodes it.
         */
        private String noticeJson;
        private int teacherid;
        private String json;
        private Object custodianid;
        private Object sender;
        private int classroomid;
        private List<String> classroomidList;
        private Object classgradeName;
        private Object classroomName;
        private String inputTime;
        private String currentWeek;
        private Object messageStatus;
        private String sysModule;
        private Object familyid;

        public int getId() {
            return id;
        }

        public String getNoticeName() {
            return noticeName;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getStartDateStr() {
            return startDateStr;
        }

        public Object getImgurl() {
            return imgurl;
        }

        public Object getStatus() {
            return status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getSchoolid() {
            return schoolid;
        }

        public List<String> getSchoolidList() {
            return schoolidList;
        }

        public int getClassgradeid() {
            return classgradeid;
        }

        public List<String> getClassgradeidList() {
            return classgradeidList;
        }

        public String getNoticeJson() {
            return noticeJson;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public String getJson() {
            return json;
        }

        public Object getCustodianid() {
            return custodianid;
        }

        public Object getSender() {
            return sender;
        }

        public int getClassroomid() {
            return classroomid;
        }

        public List<String> getClassroomidList() {
            return classroomidList;
        }

        public Object getClassgradeName() {
            return classgradeName;
        }

        public Object getClassroomName() {
            return classroomName;
        }

        public String getInputTime() {
            return inputTime;
        }

        public String getCurrentWeek() {
            return currentWeek;
        }

        public Object getMessageStatus() {
            return messageStatus;
        }

        public String getSysModule() {
            return sysModule;
        }

        public Object getFamilyid() {
            return familyid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNoticeName(String noticeName) {
            this.noticeName = noticeName;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setStartDateStr(String startDateStr) {
            this.startDateStr = startDateStr;
        }

        public void setImgurl(Object imgurl) {
            this.imgurl = imgurl;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setSchoolid(int schoolid) {
            this.schoolid = schoolid;
        }

        /**
         * No null check: passing null clears the list, and getSchoolidList then returns null.
         */
        public void setSchoolidList(List<String> schoolidList) {
            this.schoolidList = schoolidList;
        }

        public void setClassgradeid(int classgradeid) {
            this.classgradeid = classgradeid;
        }

        public void setClassgradeidList(List<String> classgradeidList) {
            this.classgradeidList = classgradeidList;
        }

        public void setNoticeJson(String noticeJson) {
            this.noticeJson = noticeJson;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public void setCustodianid(Object custodianid) {
            this.custodianid = custodianid;
        }

        public void setSender(Object sender) {
            this.sender = sender;
        }

        public void setClassroomid(int classroomid) {
            this.classroomid = classroomid;
        }

        public void setClassroomidList(List<String> classroomidList) {
            this.classroomidList = classroomidList;
        }

        public void setClassgradeName(Object classgradeName) {
            this.classgradeName = classgradeName;
        }

        public void setClassroomName(Object classroomName) {
            this.classroomName = classroomName;
        }

        public void setInputTime(String inputTime) {
            this.inputTime = inputTime;
        }

        public void setCurrentWeek(String currentWeek) {
            this.currentWeek = currentWeek;
        }

        public void setMessageStatus(Object messageStatus) {
            this.messageStatus = messageStatus;
        }

        public void setSysModule(String sysModule) {
            this.sysModule = sysModule;
        }

        public void setFamilyid(Object familyid) {
            this.familyid = familyid;
        }
    }
}
