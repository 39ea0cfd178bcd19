/*
 * Holds a response envelope with a code, a message, a nested DataDTO listing exam records, and a
 * separate flat scoreList of subject and grade pairs. Each level is a plain mutable holder with
 * getters and setters and no validation. The two lists are independent: nothing in these classes
 * builds scoreList from pupilExamine or keeps them consistent, so code that fills one must fill
 * the other itself if both are read.
 */
package com.jaldezo.model_home.bean;

import java.util.List;

public class ScoreBean {

    private String code;
    private String message;
    private DataDTO data;
    /**
     * Sits beside data rather than inside it; null until setScoreList is called, and the setter
     * stores the given list without copying.
     */
    private List<ScoreDetails> scoreList;

    public List<ScoreDetails> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<ScoreDetails> scoreList) {
        this.scoreList = scoreList;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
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

    /**
     * Wraps only the exam list; an empty list and a null list are distinct states here, and
     * getPupilExamine returns whichever was set.
     */
    public static class DataDTO {
        private List<PupilExamineDTO> pupilExamine;

        public List<PupilExamineDTO> getPupilExamine() {
            return pupilExamine;
        }

        public void setPupilExamine(List<PupilExamineDTO> pupilExamine) {
            this.pupilExamine = pupilExamine;
        }

        public static class PupilExamineDTO {

            private int id;
            private int pupilid;
            private String courseName;
            /**
             * Times are held as unparsed strings, like createtime below; no ordering or format
             * check happens here.
             */
            private String examieTime;
            private String createtime;
            /**
             * examiceTag (text) and examiceTagId (int) are separate fields; setting one never
             * updates the other.
             */
            private String examiceTag;
            private int teacherid;
            /**
             * Kept as a string, so no numeric range applies to it here.
             */
            private String scoreTip;
            private int examiceTagId;
            private int status;

            public int getId() {
                return id;
            }

            public int getPupilid() {
                return pupilid;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getExamieTime() {
                return examieTime;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getExamiceTag() {
                return examiceTag;
            }

            public int getTeacherid() {
                return teacherid;
            }

            public String getScoreTip() {
                return scoreTip;
            }

            public int getExamiceTagId() {
                return examiceTagId;
            }

            public int getStatus() {
                return status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPupilid(int pupilid) {
                this.pupilid = pupilid;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setExamieTime(String examieTime) {
                this.examieTime = examieTime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setExamiceTag(String examiceTag) {
                this.examiceTag = examiceTag;
            }

            public void setTeacherid(int teacherid) {
                this.teacherid = teacherid;
            }

            public void setScoreTip(String scoreTip) {
                this.scoreTip = scoreTip;
            }

            public void setExamiceTagId(int examiceTagId) {
                this.examiceTagId = examiceTagId;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }

    /**
     * One subject and grade pair for scoreList; both are strings, so a grade such as "85" must be
     * parsed by the caller before any arithmetic.
     */
    public static class ScoreDetails {

        private String subject;
        private String grades;

        public String getSubject() {
            return subject;
        }

        public String getGrades() {
            return grades;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setGrades(String grades) {
            this.grades = grades;
        }
    }
}
