/*
 * Holds one badge record as Serializable data: badge serial, pupil name, number, sex, ids, an
 * avatar and an attribute string. Accessors are plain getters and setters with no checks.
 */
package com.jaldezo.library_base.bean;

import java.io.Serializable;

public class BadgeBean implements Serializable {
    /**
     * Both attr_json and avatar_base64 are kept as raw Strings; nothing here parses or decodes
     * them.
     */
    private String attr_json;
    private String avatar_base64;
    private String badgesn;
    private int classroomid;
    private int familyid;
    private String name;
    private int schoolid;
    /**
     * An int code; no mapping of its values is defined in this class.
     */
    private int sex;
    private String xuehao;

    public String getAttr_json() {
        return attr_json;
    }

    public void setAttr_json(String attr_json) {
        this.attr_json = attr_json;
    }

    public String getAvatar_base64() {
        return avatar_base64;
    }

    public void setAvatar_base64(String avatar_base64) {
        this.avatar_base64 = avatar_base64;
    }

    public String getBadgesn() {
        return badgesn;
    }

    public void setBadgesn(String badgesn) {
        this.badgesn = badgesn;
    }

    public int getClassroomid() {
        return classroomid;
    }

    public void setClassroomid(int classroomid) {
        this.classroomid = classroomid;
    }

    public int getFamilyid() {
        return familyid;
    }

    public void setFamilyid(int familyid) {
        this.familyid = familyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getXuehao() {
        return xuehao;
    }

    public void setXuehao(String xuehao) {
        this.xuehao = xuehao;
    }
}
