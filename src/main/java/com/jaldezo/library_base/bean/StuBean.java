package com.jaldezo.library_base.bean;

import com.amap.api.maps.model.LatLng;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * This is declared as an AbstractExpandableItem of StuDetailBean and as a MultiItemEntity. Every instance reports item type 1 and
 * level 1, whatever its fields hold.
 */
public class StuBean extends AbstractExpandableItem<StuDetailBean> implements Serializable, MultiItemEntity {


    /**
     * classroomid : 1
     * phonenumber :
     * classgradeid : 2
     * schooltitle :
     * name :
     * familyid : 26
     * id : 1
     * head :
     * xuehao :
     * schoolname :
     * teachername :
     * schoolid : 1
     * classgradename : 一年级
     * classroomname : 一年级一班
     * teacherphone :
     */
    private int sex;
    /**
     * dormRoom, dormBed and avatarBase64 are not in the key list above. They stay null unless
     * their setters are called.
     */
    private String dormRoom;
    private String dormBed;
    private String avatarBase64;

    /**
     * isSelect is false unless the (String, boolean) constructor or setSelect sets it.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDormRoom() {
        return dormRoom;
    }

    public void setDormRoom(String dormRoom) {
        this.dormRoom = dormRoom;
    }

    public String getDormBed() {
        return dormBed;
    }

    public void setDormBed(String dormBed) {
        this.dormBed = dormBed;
    }

    /**
     * The int ids below default to 0 when never set. A stored 0 cannot be told apart from an id
     * that was never filled in.
     */
    private int dormid;
    private int classroomid;
    private String phonenumber;
    private int classgradeid;
    private String schooltitle;
    private String name;
    private int familyid;
    private int id;
    private String head;
    private String xuehao;
    private String schoolname;
    private String teachername;
    private int schoolid;
    private String classgradename;
    private String classroomname;
    private String teacherphone;
    private String attrJson; // 拓展字段
    /**
     * school and schoolid are separate fields, and setting one leaves the other unchanged.
     */
    private int school;
    private String badgesn;
    private int fenceRadius;

    public int getFenceRadius() {
        return fenceRadius;
    }

    public void setFenceRadius(int fenceRadius) {
        this.fenceRadius = fenceRadius;
    }

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public String getBadgesn() {
        return badgesn;
    }

    public void setBadgesn(String badgesn) {
        this.badgesn = badgesn;
    }

    public String getAvatarBase64() {
        return avatarBase64;
    }

    public void setAvatarBase64(String avatarBase64) {
        this.avatarBase64 = avatarBase64;
    }

    public int getClassroomid() {
        return classroomid;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public int getClassgradeid() {
        return classgradeid;
    }

    public String getSchooltitle() {
        return schooltitle;
    }

    public String getName() {
        return name;
    }

    public int getFamilyid() {
        return familyid;
    }

    public int getId() {
        return id;
    }

    public String getHead() {
        return head;
    }

    public String getXuehao() {
        return xuehao;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getTeachername() {
        return teachername;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public String getClassgradename() {
        return classgradename;
    }

    public String getClassroomname() {
        return classroomname;
    }

    public String getTeacherphone() {
        return teacherphone;
    }

    public void setClassroomid(int classroomid) {
        this.classroomid = classroomid;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setClassgradeid(int classgradeid) {
        this.classgradeid = classgradeid;
    }

    public void setSchooltitle(String schooltitle) {
        this.schooltitle = schooltitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFamilyid(int familyid) {
        this.familyid = familyid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setXuehao(String xuehao) {
        this.xuehao = xuehao;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public void setClassgradename(String classgradename) {
        this.classgradename = classgradename;
    }

    public void setClassroomname(String classroomname) {
        this.classroomname = classroomname;
    }

    public void setTeacherphone(String teacherphone) {
        this.teacherphone = teacherphone;
    }

    public int getDormid() {
        return dormid;
    }

    public void setDormid(int dormid) {
        this.dormid = dormid;
    }

    public String getAttrJson() {
        return attrJson;
    }

    public void setAttrJson(String attrJson) {
        this.attrJson = attrJson;
    }

    /**
     * There is no no-argument constructor, so every constructor sets name. All fields not passed
     * in keep their defaults.
     */
    public StuBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public StuBean(String name) {
        this.name = name;
    }

    /**
     * This is fixed at 1, and StuDetailBean returns 2. Keep the two values different so the two
     * types stay distinguishable.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * latLng is set only by setLatLng or the (String, LatLng) constructor, and is null otherwise.
     */
    private LatLng latLng;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public StuBean(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    /**
     * Every student reports level 1, and no field changes it.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
