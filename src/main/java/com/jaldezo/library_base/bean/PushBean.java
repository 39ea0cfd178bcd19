/*
 * Holds one push message: ack and cmd ints, a message type, a push time as a long, a list of tags,
 * a title, a vendor name, and the content and extras strings. content and extras stay plain text;
 * no method here turns them into the nested ExtrasBean or MQLocalBean types, so a caller has to do
 * that conversion.
 */
package com.jaldezo.library_base.bean;

import java.util.List;

public class PushBean {

    private int ack;
    private int cmd;
    private String content;
    private String extras;
    private int msg_type;
    /**
     * A long, so values beyond the int limit of 2147483647 fit without wrapping.
     */
    private long pushTime;
    /**
     * Null until set. A caller that iterates the list must handle null separately from an empty
     * list.
     */
    private List<String> tag;
    private String title;
    /**
     * Underscored names carry into the accessors, giving getVendor_name and getMsg_type.
     */
    private String vendor_name;

    public int getAck() {
        return ack;
    }

    public int getCmd() {
        return cmd;
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public long getPushTime() {
        return pushTime;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }
    /**
     * Non-static inner class, so each instance needs an enclosing PushBean. It holds five ints and
     * the coordinate string exactly as set, and the ints read 0 when unset.
     */
    public class MQLocalBean{
        private int batt;
        private String coordinate;
        private int onLine;
        private int rssi;
        private int snId;
        private int wztype;

        public int getBatt() {
            return batt;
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

        public int getSnId() {
            return snId;
        }

        public int getWztype() {
            return wztype;
        }

        public void setBatt(int batt) {
            this.batt = batt;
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

        public void setSnId(int snId) {
            this.snId = snId;
        }

        public void setWztype(int wztype) {
            this.wztype = wztype;
        }
    }
    /**
     * Static nested class, so unlike MQLocalBean it can be created without a PushBean. Several of
     * its fields share names with MsgBean fields, but some types differ: createtime is a long here
     * and a String in MsgBean, and sysModule is a String here and an int there. Copying values
     * between the two classes therefore needs conversion.
     */
    public static class ExtrasBean{

        private long createtime;
        private int id;
        /**
         * Raw text, like MsgBean.noticeJson; nothing here parses it.
         */
        private String noticeJson;
        private String noticeName;
        private String noticeTitle;
        private int schoolid;
        private int status;
        private String sysModule;
        private int teacherid;

        public long getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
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

        public int getSchoolid() {
            return schoolid;
        }

        public int getStatus() {
            return status;
        }

        public String getSysModule() {
            return sysModule;
        }

        public int getTeacherid() {
            return teacherid;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setSchoolid(int schoolid) {
            this.schoolid = schoolid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSysModule(String sysModule) {
            this.sysModule = sysModule;
        }

        public void setTeacherid(int teacherid) {
            this.teacherid = teacherid;
        }
    }
}
