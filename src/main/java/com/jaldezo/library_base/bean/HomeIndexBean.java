/*
 * Groups three parts of one home screen payload: a list of BannerBean entries, a list of
 * HomeNoticeBean entries and one AttendanceListBean. The setters store the reference they are
 * given and the getters return it unchanged. A list passed in is therefore shared with the caller,
 * and any part left unset is null.
 */
package com.jaldezo.library_base.bean;

import java.util.List;

public class HomeIndexBean {
    private List<BannerBean> indeximglist;
    private List<HomeNoticeBean> indexNotice;
    /**
     * AttendanceListBean is neither imported nor nested here, so it comes from this same package;
     * this class only holds a reference to it.
     */
    private AttendanceListBean pupilsignin;

    public List<HomeNoticeBean> getIndexNotice() {
        return indexNotice;
    }

    public List<BannerBean> getIndeximglist() {
        return indeximglist;
    }

    public AttendanceListBean getPupilsignin() {
        return pupilsignin;
    }

    public void setIndexNotice(List<HomeNoticeBean> indexNotice) {
        this.indexNotice = indexNotice;
    }

    public void setIndeximglist(List<BannerBean> indeximglist) {
        this.indeximglist = indeximglist;
    }

    public void setPupilsignin(AttendanceListBean pupilsignin) {
        this.pupilsignin = pupilsignin;
    }

    /**
     * Declared as a non-static inner class, so each HomeNoticeBean instance is bound to an
     * enclosing HomeIndexBean. It can only be created through one, for example outer.new
     * HomeNoticeBean().
     */
    public class HomeNoticeBean{

        private int category;
        private String createdate;
        private int id;
        private String messagecontent;
        private int messagestate;
        /**
         * showorder is an int here, while BannerBean stores its own showorder as a String. Code
         * that orders both kinds must convert one of them first.
         */
        private int showorder;

        public int getCategory() {
            return category;
        }

        public String getCreatedate() {
            return createdate;
        }

        public int getId() {
            return id;
        }

        public String getMessagecontent() {
            return messagecontent;
        }

        public int getMessagestate() {
            return messagestate;
        }

        public int getShoworder() {
            return showorder;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMessagecontent(String messagecontent) {
            this.messagecontent = messagecontent;
        }

        public void setMessagestate(int messagestate) {
            this.messagestate = messagestate;
        }

        public void setShoworder(int showorder) {
            this.showorder = showorder;
        }
    }
    /**
     * Also a non-static inner class, so it likewise needs an enclosing HomeIndexBean instance. It
     * holds text tags, a link, an image address and notes for one banner. id and status are ints
     * that read 0 when unset.
     */
    public class BannerBean {

        private String binTag;
        private String binVersion;
        private String entry;
        private String funcTag;
        /**
         * Underscored names carry into the accessors, giving getHref_url and getImage_url.
         */
        private String href_url;
        private int id;
        private String image_url;
        private String notes;
        private String sectionTag;
        /**
         * Stored as a String, so ordering by it compares text. For example, "10" sorts before "9"
         * unless the values are parsed to numbers first.
         */
        private String showorder;
        private int status;

        public String getBinTag() {
            return binTag;
        }

        public String getBinVersion() {
            return binVersion;
        }

        public String getEntry() {
            return entry;
        }

        public String getFuncTag() {
            return funcTag;
        }

        public String getHref_url() {
            return href_url;
        }

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getNotes() {
            return notes;
        }

        public String getSectionTag() {
            return sectionTag;
        }

        public String getShoworder() {
            return showorder;
        }

        public int getStatus() {
            return status;
        }

        public void setBinTag(String binTag) {
            this.binTag = binTag;
        }

        public void setBinVersion(String binVersion) {
            this.binVersion = binVersion;
        }

        public void setEntry(String entry) {
            this.entry = entry;
        }

        public void setFuncTag(String funcTag) {
            this.funcTag = funcTag;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setSectionTag(String sectionTag) {
            this.sectionTag = sectionTag;
        }

        public void setShoworder(String showorder) {
            this.showorder = showorder;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
