/*
 * Holds one message record with many optional fields. These include ids for class, classroom,
 * pupil, teacher, school and custodian; names and times as strings; image and text content; a
 * nested DataDTO; and a list of RadioBean voice entries. The same four content fields appear
 * twice: once at top level and once inside DataDTO. NoticeJson repeats that shape, and
 * NoticeJsonDTO holds a list of integer ids, but neither is a field of MsgBean. canListen is the
 * only field given an initial value.
 */
package com.jaldezo.library_base.bean;

import java.util.List;

public class MsgBean {

    private String avatarBase64;
    private String classgradeName;
    private int classgradeid;
    private String classroomName;
    private int classroomid;
    private String coordinate;
    private String courseName;
    private String createdate;
    private String createtime;
    private String currentWeek;
    private int custodianid;
    /**
     * Typed as Object, so it holds a value of any type and callers must check or cast it before
     * use. The same holds for familyid.
     */
    private Object custodianidX;
    private DataDTO data;
    private Object familyid;
    private int id;
    private String imgurl;
    /**
     * Top-level copy of the four content fields also found in DataDTO. The two sets are separate
     * references, and setting one does not change the other.
     */
    private List<String> imgurlList;
    private String inputTime;
    /**
     * Kept as raw text. No method in this class parses json or noticeJson, so any structure inside
     * them has to be read by the caller.
     */
    private String json;
    private String messageStatus;
    private String name;
    /**
     * A String, not an instance of the nested NoticeJson class; no method here converts between
     * the two.
     */
    private String noticeJson;
    private String noticeName;
    private String noticeTitle;
    private String positionName;
    private int pupilid;
    private int schoolid;
    private String sender;
    private String snCode;
    private String startDateStr;
    /**
     * status, sysModule and the id fields are ints, so they read 0 when never set.
     */
    private int status;
    private int sysModule;
    /**
     * A list of the same RadioBean type that MQBean wraps singly; it is null until set.
     */
    private List<RadioBean> sysSosVoices;
    private int teacherid;
    private String text;
    private List<String> textList;
    private String title;
    /**
     * type and typeX are independent strings that nothing here links or compares. Likewise
     * custodianid (int) and custodianidX (Object) are separate fields of different types.
     */
    private String type;
    private String typeX;
    /**
     * Starts false for each new instance and changes only through setCanListen.
     */
    private boolean canListen=false;//辅助记录某条消息是否可以外放语音


    public String getAvatarBase64() {
        return avatarBase64;
    }

    public String getClassgradeName() {
        return classgradeName;
    }

    public int getClassgradeid() {
        return classgradeid;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public int getClassroomid() {
        return classroomid;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCurrentWeek() {
        return currentWeek;
    }

    public int getCustodianid() {
        return custodianid;
    }

    public Object getCustodianidX() {
        return custodianidX;
    }

    public DataDTO getData() {
        return data;
    }

    public Object getFamilyid() {
        return familyid;
    }

    public int getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<String> getImgurlList() {
        return imgurlList;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getJson() {
        return json;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public String getName() {
        return name;
    }

    public String getNoticeJson() {
        return noticeJson;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getPupilid() {
        return pupilid;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public String getSender() {
        return sender;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public int getStatus() {
        return status;
    }

    public int getSysModule() {
        return sysModule;
    }

    public List<RadioBean> getSysSosVoices() {
        return sysSosVoices;
    }

    public int getTeacherid() {
        return teacherid;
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

    public String getTypeX() {
        return typeX;
    }

    /**
     * The boolean getter uses the is prefix, so the bean property name is canListen.
     */
    public boolean isCanListen() {
        return canListen;
    }

    public void setAvatarBase64(String avatarBase64) {
        this.avatarBase64 = avatarBase64;
    }

    public void setCanListen(boolean canListen) {
        this.canListen = canListen;
    }

    public void setClassgradeName(String classgradeName) {
        this.classgradeName = classgradeName;
    }

    public void setClassgradeid(int classgradeid) {
        this.classgradeid = classgradeid;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public void setClassroomid(int classroomid) {
        this.classroomid = classroomid;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCurrentWeek(String currentWeek) {
        this.currentWeek = currentWeek;
    }

    public void setCustodianid(int custodianid) {
        this.custodianid = custodianid;
    }

    public void setCustodianidX(Object custodianidX) {
        this.custodianidX = custodianidX;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setFamilyid(Object familyid) {
        this.familyid = familyid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setImgurlList(List<String> imgurlList) {
        this.imgurlList = imgurlList;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeJson(String noticeJson) {
        this.noticeJson = noticeJson;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPupilid(int pupilid) {
        this.pupilid = pupilid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSysModule(int sysModule) {
        this.sysModule = sysModule;
    }

    public void setSysSosVoices(List<RadioBean> sysSosVoices) {
        this.sysSosVoices = sysSosVoices;
    }

    public void setTeacherid(int teacherid) {
        this.teacherid = teacherid;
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

    public void setTypeX(String typeX) {
        this.typeX = typeX;
    }

    /**
     * Static nested class, so it can be created on its own. It has the same four fields as the
     * top-level imgurlList, text, textList and title.
     */
    public static class DataDTO {

        private List<String> imgurlList;
        private String text;
        private List<String> textList;
        private String title;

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
    }

    /**
     * Has the same field set as DataDTO but is a distinct type, so an instance of one cannot be
     * assigned to a variable of the other.
     */
    public static class NoticeJson {

        private List<String> imgurlList;
        private String text;
        private List<String> textList;
        private String title;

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
    }

    /**
     * Holds a list of boxed Integer ids. An element may therefore be null, and unboxing a null
     * element into an int throws NullPointerException.
     */
    public static class NoticeJsonDTO {
        private List<Integer> homeWorkIdList;

        public List<Integer> getHomeWorkIdList() {
            return homeWorkIdList;
        }

        public void setHomeWorkIdList(List<Integer> homeWorkIdList) {
            this.homeWorkIdList = homeWorkIdList;
        }
    }
}
