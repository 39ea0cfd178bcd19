package com.jaldezo.library_base.bean;

import java.io.Serializable;

/**
 * This class is Serializable with no serialVersionUID. Adding, removing or retyping a field
 * changes the default serial form, and copies stored earlier may no longer read back.
 */
public class RoomBean implements Serializable {

    /**
     * classgradeid : 2
     * classgrade_name : 三年级
     * classroomid : 7
     * classroom_name : 三年级2班
     * schoolid : 1
     * schedule_imageurl :
     */
    private int classgradeid;
    /**
     * The field names repeat the keys listed above, underscores included, so a rename breaks that
     * match.
     */
    private String classgrade_name;
    private int classroomid;
    private String classroom_name;
    private int schoolid;
    private String schedule_imageurl;

    public String getClassgrade_name() {
        return classgrade_name;
    }

    public int getClassgradeid() {
        return classgradeid;
    }

    public String getClassroom_name() {
        return classroom_name;
    }

    public int getClassroomid() {
        return classroomid;
    }

    public String getSchedule_imageurl() {
        return schedule_imageurl;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setClassgrade_name(String classgrade_name) {
        this.classgrade_name = classgrade_name;
    }

    public void setClassgradeid(int classgradeid) {
        this.classgradeid = classgradeid;
    }

    public void setClassroom_name(String classroom_name) {
        this.classroom_name = classroom_name;
    }

    public void setClassroomid(int classroomid) {
        this.classroomid = classroomid;
    }

    public void setSchedule_imageurl(String schedule_imageurl) {
        this.schedule_imageurl = schedule_imageurl;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }
}
