package com.jaldezo.library_base.bean;

import java.io.Serializable;

/**
 * sosNum int
 * alertNum int
 * noticeNum int
 * schoolNoticeListNum int
 */
public class UnreadMsgBean implements Serializable {

    /**
     * Each count defaults to 0, which reads the same as a count sent as 0. The class is
     * Serializable with no serialVersionUID, so changing fields changes its serial form.
     */
    private int alertNum;
    private int noticeNum;
    private int schoolNoticeListNum;
    private int sosNum;

    public int getAlertNum() {
        return alertNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public int getSchoolNoticeListNum() {
        return schoolNoticeListNum;
    }

    public int getSosNum() {
        return sosNum;
    }

    public void setAlertNum(int alertNum) {
        this.alertNum = alertNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setSchoolNoticeListNum(int schoolNoticeListNum) {
        this.schoolNoticeListNum = schoolNoticeListNum;
    }

    public void setSosNum(int sosNum) {
        this.sosNum = sosNum;
    }
}
