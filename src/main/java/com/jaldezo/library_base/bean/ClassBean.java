/*
 * Holds one class assignment as Serializable data: grade, classroom and course names with their
 * ids, the teacher, a position name, a schedule image URL, a creation time, and int status and
 * type codes. Each field has a plain getter and setter.
 */
package com.jaldezo.library_base.bean;

import java.io.Serializable;

public class ClassBean implements Serializable {
    private String classgradeName;
    private int classgradeid;
    private String classroomName;
    private int classroomid;
    private String courseName;
    /**
     * Kept as an unparsed String; no format is enforced here.
     */
    private String createtime;
    private int id;
    /**
     * Two position names are stored side by side, and neither is derived from the other.
     */
    private String positionName;
    /**
     * A URL kept as a String; this class does not load or validate it.
     */
    private String scheduleImageurl;
    private int schoolid;
    private String showpositionName;
    /**
     * status and type are bare ints whose values are not defined in this class.
     */
    private int status;
    private int teacherid;
    private int type;

    public String getClassgradeName() {
        return classgradeName;
    }

    public void setClassgradeName(String classgradeName) {
        this.classgradeName = classgradeName;
    }

    public int getClassgradeid() {
        return classgradeid;
    }

    public void setClassgradeid(int classgradeid) {
        this.classgradeid = classgradeid;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public int getClassroomid() {
        return classroomid;
    }

    public void setClassroomid(int classroomid) {
        this.classroomid = classroomid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getScheduleImageurl() {
        return scheduleImageurl;
    }

    public void setScheduleImageurl(String scheduleImageurl) {
        this.scheduleImageurl = scheduleImageurl;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public String getShowpositionName() {
        return showpositionName;
    }

    public void setShowpositionName(String showpositionName) {
        this.showpositionName = showpositionName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(int teacherid) {
        this.teacherid = teacherid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
