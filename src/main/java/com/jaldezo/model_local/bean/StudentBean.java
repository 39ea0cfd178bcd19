/*
 * Holds a response envelope made of a code, a message, a now_is string and a payload whose stu
 * list carries student records. Apart from isSelect, the fields are plain getter and setter pairs
 * with no checks, so unset references stay null and unset ints stay 0. StuDTO.isSelect is a
 * client-side flag. TeacherLocalStudentAdapter reads it to draw the selected look, and setSelect
 * is its only writer here.
 */
package com.jaldezo.model_local.bean;

import java.util.List;

public class StudentBean {

    /**
     * code is held as a String, so callers compare its value as text, not as a number.
     */
    private String code;

    private String message;
    private DataDTO data;
    /**
     * The getter and setter keep the underscore form, getNow_is and setNow_is.
     */
    private String now_is;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public String getNow_is() {
        return now_is;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setNow_is(String now_is) {
        this.now_is = now_is;
    }

    /**
     * DataDTO wraps only the stu list; getStu returns null when no list was set.
     */
    public static class DataDTO {
        private List<StuDTO> stu;

        public List<StuDTO> getStu() {
            return stu;
        }

        public void setStu(List<StuDTO> stu) {
            this.stu = stu;
        }

        public static class StuDTO {

            /**
             * id, status, classroomid, familyid, schoolid and sex are ints that default to 0, so a
             * never-set value cannot be told apart from a real 0.
             */
            private int id;
            private String sn;
            private String name;
            private int status;
            private int classroomid;
            private int familyid;
            private int schoolid;
            /**
             * createtime is typed Object, so whatever value is stored keeps its runtime type and
             * readers must check that type before casting.
             */
            private Object createtime;
            private String attrJson;
            /**
             * avatarBase64 is passed through as a string with no decoding here.
             */
            private String avatarBase64;
            /**
             * dormid is also typed Object and needs the same runtime type check before use.
             */
            private Object dormid;
            private String xuehao;
            private int sex;
            private String badgesn;
            private String dormRoom;
            private String dormBed;
            /**
             * isSelect defaults to false, so every student shows unselected until setSelect(true)
             * is called.
             */
            private boolean isSelect;

            public int getId() {
                return id;
            }

            public String getSn() {
                return sn;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }


            public int getClassroomid() {
                return classroomid;
            }

            public int getFamilyid() {
                return familyid;
            }

            public int getSchoolid() {
                return schoolid;
            }

            public String getAttrJson() {
                return attrJson;
            }

            public String getAvatarBase64() {
                return avatarBase64;
            }

            public String getXuehao() {
                return xuehao;
            }

            public int getSex() {
                return sex;
            }

            public String getBadgesn() {
                return badgesn;
            }

            public String getDormRoom() {
                return dormRoom;
            }

            public String getDormBed() {
                return dormBed;
            }

            /**
             * The accessor pair is isSelect and setSelect rather than getIsSelect, following the
             * boolean getter convention.
             */
            public boolean isSelect() {
                return isSelect;
            }

            /**
             * This only changes the record; the list shows the new state after the adapter rebinds
             * the row.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setClassroomid(int classroomid) {
                this.classroomid = classroomid;
            }

            public void setFamilyid(int familyid) {
                this.familyid = familyid;
            }

            public void setSchoolid(int schoolid) {
                this.schoolid = schoolid;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public void setAttrJson(String attrJson) {
                this.attrJson = attrJson;
            }

            public void setAvatarBase64(String avatarBase64) {
                this.avatarBase64 = avatarBase64;
            }

            public Object getDormid() {
                return dormid;
            }

            public void setDormid(Object dormid) {
                this.dormid = dormid;
            }

            public void setXuehao(String xuehao) {
                this.xuehao = xuehao;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setBadgesn(String badgesn) {
                this.badgesn = badgesn;
            }

            public void setDormRoom(String dormRoom) {
                this.dormRoom = dormRoom;
            }

            public void setDormBed(String dormBed) {
                this.dormBed = dormBed;
            }
        }
    }
}
