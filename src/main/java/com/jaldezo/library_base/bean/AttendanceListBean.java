/*
 * Holds one attendance summary: counts for normal, late, leave and absent pupils next to the list
 * of per-pupil AttendanceBean records. The counts are stored independently and are not computed
 * from the list, so they can disagree with it.
 */
package com.jaldezo.library_base.bean;

import java.util.List;

public class AttendanceListBean {
    private int absentNum;
    /**
     * Null until set; the getter returns the stored reference, with no empty-list fallback.
     */
    private List<AttendanceBean> accountPupilSignInVosStatus;
    private int lateNum;
    private int leaveNum;
    private int normalNum;

    public int getAbsentNum() {
        return absentNum;
    }

    public void setAbsentNum(int absentNum) {
        this.absentNum = absentNum;
    }

    public List<AttendanceBean> getAccountPupilSignInVosStatus() {
        return accountPupilSignInVosStatus;
    }

    public void setAccountPupilSignInVosStatus(List<AttendanceBean> accountPupilSignInVosStatus) {
        this.accountPupilSignInVosStatus = accountPupilSignInVosStatus;
    }

    public int getLateNum() {
        return lateNum;
    }

    public void setLateNum(int lateNum) {
        this.lateNum = lateNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }
}
