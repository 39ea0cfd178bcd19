/*
 * Holds the whole schedule response: code and message alongside data, whose course entry carries
 * the class id, the class name and the schedule image address.
 */
package com.jaldezo.model_home.bean;

/**
 * 班级课程表（api/course/getCourseSchedule 的整个返回）：data.course.scheduleImageurl 是课程表图片
 */
public class ScheduleBean {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * Setters exist only for data, course and scheduleImageurl, so a caller can replace these
     * after the response is filled.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Null when the response has no course, so reading the image address needs a guard.
         */
        private CourseDTO course;

        public CourseDTO getCourse() {
            return course;
        }

        public void setCourse(CourseDTO course) {
            this.course = course;
        }

        /**
         * 班级及其课程表图片地址（没有时为空串）
         */
        public static class CourseDTO {
            private int id;
            private String classroomName;
            private String scheduleImageurl;

            public int getId() {
                return id;
            }

            public String getClassroomName() {
                return classroomName;
            }

            public String getScheduleImageurl() {
                return scheduleImageurl;
            }

            public void setScheduleImageurl(String scheduleImageurl) {
                this.scheduleImageurl = scheduleImageurl;
            }
        }
    }
}
