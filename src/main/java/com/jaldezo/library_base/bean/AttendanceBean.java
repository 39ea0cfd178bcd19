/*
 * Holds one pupil's attendance record: morning and afternoon check-in text with int state codes,
 * ids, sign date and temperature, plus display names. The only constructor takes a name, and
 * several fields start with preset values that remain until a setter replaces them.
 */
package com.jaldezo.library_base.bean;

public class AttendanceBean {
    /**
     * The state fields are plain ints; no meaning of their values is defined in this class.
     */
    private int attenceState;
    private String amAttence;
    private int amState;
    private int classgradeid;
    private int classroomid;
    private int id;
    private String pmAttence;
    private int pmState;
    private int pupilid;
    private int schoolid;
    private String signdate;
    private int teacherid;

    /**
     * Field initializers run before this body, so temperature, temperature_state and the three
     * name fields already hold their presets when it executes.
     */
    public AttendanceBean(String name) {
        this.name = name;
    }

    /**
     * The temperature is stored as text, so getTemperature returns "36.5" unless setTemperature is
     * called.
     */
    private String temperature = "36.5";
    private int temperature_state = 1;

    /**
     * Preset display names; a record built only through the constructor shows these for every
     * pupil until the setters are called.
     */
    private String classgradeName = "一年";
    private String classroomName = "一班";
    private String positionName = "班主任";
    /**
     * No initializer, so name is exactly what the constructor or setName last stored, null
     * included.
     */
    private String name;

    public int getAttenceState() {
        return attenceState;
    }

    public void setAttenceState(int attenceState) {
        this.attenceState = attenceState;
    }

    public String getAmAttence() {
        return amAttence;
    }

    public void setAmAttence(String amAttence) {
        this.amAttence = amAttence;
    }

    public int getAmState() {
        return amState;
    }

    public void setAmState(int amState) {
        this.amState = amState;
    }

    public int getClassgradeid() {
        return classgradeid;
    }

    public void setClassgradeid(int classgradeid) {
        this.classgradeid = classgradeid;
    }

    public int getClassroomid() {
        return classroomid;
    }

    public void setClassroomid(int classroomid) {
        this.classroomid = classroomid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPmAttence() {
        return pmAttence;
    }

    public void setPmAttence(String pmAttence) {
        this.pmAttence = pmAttence;
    }

    public int getPmState() {
        return pmState;
    }

    public void setPmState(int pmState) {
        this.pmState = pmState;
    }

    public int getPupilid() {
        return pupilid;
    }

    public void setPupilid(int pupilid) {
        this.pupilid = pupilid;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(int teacherid) {
        this.teacherid = teacherid;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getTemperature_state() {
        return temperature_state;
    }

    public void setTemperature_state(int temperature_state) {
        this.temperature_state = temperature_state;
    }

    public String getClassgradeName() {
        return classgradeName;
    }

    public void setClassgradeName(String classgradeName) {
        this.classgradeName = classgradeName;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
