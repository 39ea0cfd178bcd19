/*
 * Holds one response made of a code, a message, a now_is string and a Data payload. The payload is
 * a list of ClassClassroomList entries, and each entry can carry another list of the same type.
 * Only getters and setters are present, with no checks or defaults, so object fields stay null and
 * int fields stay 0 until they are set.
 */
package com.jaldezo.library_base.bean;

import java.util.List;

public class GradeBean {

    private String code;
    private Data data;
    private String message;
    /**
     * The underscore carries into the accessor names getNow_is and setNow_is, so renaming the
     * field means renaming both accessors to match.
     */
    private String now_is;


    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNow_is() {
        return now_is;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNow_is(String now_is) {
        this.now_is = now_is;
    }

    /**
     * Static nested wrapper for the payload, so it can be created without an enclosing GradeBean
     * instance.
     */
    public static class Data {
        private List<ClassClassroomList> classClassroomList;

        public List<ClassClassroomList> getClassClassroomList() {
            return classClassroomList;
        }

        public void setClassClassroomList(List<ClassClassroomList> classClassroomList) {
            this.classClassroomList = classClassroomList;
        }

        /**
         * One list entry. The classClassrooms field makes the type recursive, so an entry can hold
         * child entries of the same shape to any depth. A leaf entry has null there when no
         * children are set.
         */
        public static class ClassClassroomList {

            private String classgradeName;
            /**
             * The int fields here read 0 when never set, so a stored 0 cannot be told apart from a
             * missing value.
             */
            private int classgradeid;
            private String classroomName;
            private String createtime;
            private int id;
            private String scheduleImageurl;
            private int schoolid;
            private int status;
            private List<ClassClassroomList> classClassrooms;

            public List<ClassClassroomList> getClassClassrooms() {
                return classClassrooms;
            }

            public void setClassClassrooms(List<ClassClassroomList> classClassrooms) {
                this.classClassrooms = classClassrooms;
            }

            public String getClassgradeName() {
                return classgradeName;
            }

            public int getClassgradeid() {
                return classgradeid;
            }

            public String getClassroomName() {
                return classroomName;
            }

            public String getCreatetime() {
                return createtime;
            }

            public int getId() {
                return id;
            }

            public String getScheduleImageurl() {
                return scheduleImageurl;
            }

            public int getSchoolid() {
                return schoolid;
            }

            public int getStatus() {
                return status;
            }

            public void setClassgradeName(String classgradeName) {
                this.classgradeName = classgradeName;
            }

            public void setClassgradeid(int classgradeid) {
                this.classgradeid = classgradeid;
            }

            public void setClassroomName(String classroomName) {
                this.classroomName = classroomName;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setScheduleImageurl(String scheduleImageurl) {
                this.scheduleImageurl = scheduleImageurl;
            }

            public void setSchoolid(int schoolid) {
                this.schoolid = schoolid;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
