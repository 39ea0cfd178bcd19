/*
 * Holds the account fields of one user as Serializable data, so it can travel in an Intent or
 * Bundle. Every field, the ids included, is a String with a getter and setter and no checks.
 */
package com.jaldezo.library_base.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {
    /**
     * The ids here are kept as Strings, while other beans in this package store classroomid as an
     * int, so values must be converted when moving between them.
     */
    private String classroom_name;
    private String classroomid;
    private String display;
    private String rolesub;
    private String roletag;
    private String school;
    private String userid;

    public String getClassroom_name() {
        return classroom_name;
    }

    public void setClassroom_name(String classroom_name) {
        this.classroom_name = classroom_name;
    }

    public String getClassroomid() {
        return classroomid;
    }

    public void setClassroomid(String classroomid) {
        this.classroomid = classroomid;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getRolesub() {
        return rolesub;
    }

    public void setRolesub(String rolesub) {
        this.rolesub = rolesub;
    }

    public String getRoletag() {
        return roletag;
    }

    public void setRoletag(String roletag) {
        this.roletag = roletag;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
