/*
 * Models a paged response. The outer object carries code, message, now_is and data. DataDTO holds
 * paging numbers and flags, with the current page's records in list. Each ListDTO is one record
 * with dates, state codes, names, ids and raw strings. None of the methods compute or check
 * anything, so page numbers, flags and list size are only as consistent as the values filled in.
 * String and object fields stay null and ints or booleans stay 0 or false until set, so readers
 * guard getData() and getList() before use.
 */
package com.jaldezo.model_home.bean;

import java.util.List;

public class LeaveBean {

    /**
     * code is text, so status checks compare strings; it stays null if never set.
     */
    private String code;
    private DataDTO data;
    private String message;
    private String now_is;

    public String getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNow_is(String now_is) {
        this.now_is = now_is;
    }

    public static class DataDTO {

        /**
         * All paging counts are ints defaulting to 0. Nothing here relates pageNum, pageSize,
         * pages, total, startRow, endRow or size to each other, so for example a size of 0 with a
         * total of 25 is stored as it is.
         */
        private int endRow;
        /**
         * The four booleans default to false, so a loop that keeps requesting while
         * isHasNextPage() is true stops when the flag is absent.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int nextPage;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        private int total;
        /**
         * list may be null or empty; only null needs a guard before calling size() or iterating.
         */
        private List<ListDTO> list;
        /**
         * navigatepageNums holds boxed Integers, so a null element throws NullPointerException
         * when unboxed into an int.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * For a boolean field named isFirstPage the accessors are isIsFirstPage and
         * setIsFirstPage, so JavaBeans introspection still names the property isFirstPage;
         * renaming the getter to isFirstPage() would change the property name to firstPage.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One record of the page. Each accessor only passes its own field through, with no
         * fallback between related fields.
         */
        public static class ListDTO {

            /**
             * attrJson and imgJson, like editString, are kept as raw strings; nothing here parses
             * them, so a consumer decodes them itself and must handle null.
             */
            private String attrJson;
            private String editString;
            /**
             * endupDay and startDay are plain strings, so nothing here checks that the end comes
             * after the start or that the format is valid.
             */
            private String endupDay;
            private int familyid;
            private int id;
            private String name;
            private String notes;
            private int num;
            private int pupilid;
            /**
             * readState, status and type are int codes defaulting to 0, so an unset value reads
             * the same as a real 0.
             */
            private int readState;
            private int status;
            private String startDay;
            /**
             * teacherName and teachername are two separate fields with separate accessors. Setting
             * one leaves the other null, so a reader must use the spelling that was actually
             * filled.
             */
            private String teacherName;
            private String teachername;
            private String positionName;
            /**
             * classroomid is an int while classroomName and classgradeName are separate strings;
             * nothing links the id to either name.
             */
            private int classroomid;
            private String classgradeName;
            private String pupilName;
            private String auditNotes;
            private String imgJson;
            private String courseName;
            /**
             * custodianid is an int, but teacherid below is an Object, so the ids in this group
             * are not handled the same way.
             */
            private int custodianid;
            private String createdate;
            private String custodianMobile;
            /**
             * teacherid is stored as any object; getTeacherid returns it unconverted, so check its
             * runtime type before casting it to a number or string.
             */
            private Object teacherid;

            private int type;
            /**
             * avatarBase64 stays a string and is not decoded here.
             */
            private String avatarBase64;
            private String classroomName;
            /**
             * createtime and createdate are separate strings with no conversion between them.
             */
            private String createtime;

            /**
             * custodianName and custodianname, like the teacher pair, are distinct fields;
             * getCustodianName never falls back to custodianname.
             */
            private String custodianName;
            private String custodianname;

            public String getAttrJson() {
                return attrJson;
            }

            public String getAuditNotes() {
                return auditNotes;
            }

            public String getClassgradeName() {
                return classgradeName;
            }

            public String getClassroomName() {
                return classroomName;
            }

            public int getClassroomid() {
                return classroomid;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getCustodianName() {
                return custodianName;
            }

            public int getNum() {
                return num;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getPupilName() {
                return pupilName;
            }

            public void setAttrJson(String attrJson) {
                this.attrJson = attrJson;
            }

            public void setAuditNotes(String auditNotes) {
                this.auditNotes = auditNotes;
            }

            public void setClassgradeName(String classgradeName) {
                this.classgradeName = classgradeName;
            }

            public void setClassroomName(String classroomName) {
                this.classroomName = classroomName;
            }

            public void setClassroomid(int classroomid) {
                this.classroomid = classroomid;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public void setCustodianName(String custodianName) {
                this.custodianName = custodianName;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public void setPupilName(String pupilName) {
                this.pupilName = pupilName;
            }

            public String getAvatarBase64() {
                return avatarBase64;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getCustodianMobile() {
                return custodianMobile;
            }

            public int getCustodianid() {
                return custodianid;
            }

            public String getCustodianname() {
                return custodianname;
            }

            public String getEditString() {
                return editString;
            }

            public String getEndupDay() {
                return endupDay;
            }

            public int getFamilyid() {
                return familyid;
            }

            /**
             * id is an int separate from familyid, pupilid and custodianid; each getter returns
             * only its own field.
             */
            public int getId() {
                return id;
            }

            public String getImgJson() {
                return imgJson;
            }

            public String getName() {
                return name;
            }

            public String getNotes() {
                return notes;
            }

            public int getPupilid() {
                return pupilid;
            }

            public int getReadState() {
                return readState;
            }

            public int getStatus() {
                return status;
            }

            public String getStartDay() {
                return startDay;
            }

            public String getTeacherName() {
                return teacherName;
            }

            /**
             * Returns the lower-case teachername field only; it does not consult teacherName.
             */
            public String getTeachername() {
                return teachername;
            }

            public Object getTeacherid() {
                return teacherid;
            }

            public int getType() {
                return type;
            }

            public void setAvatarBase64(String avatarBase64) {
                this.avatarBase64 = avatarBase64;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setCustodianMobile(String custodianMobile) {
                this.custodianMobile = custodianMobile;
            }

            public void setCustodianid(int custodianid) {
                this.custodianid = custodianid;
            }

            public void setCustodianname(String custodianname) {
                this.custodianname = custodianname;
            }

            public void setEditString(String editString) {
                this.editString = editString;
            }

            public void setEndupDay(String endupDay) {
                this.endupDay = endupDay;
            }

            public void setFamilyid(int familyid) {
                this.familyid = familyid;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Stores the string as given; nothing checks that it holds valid JSON.
             */
            public void setImgJson(String imgJson) {
                this.imgJson = imgJson;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setPupilid(int pupilid) {
                this.pupilid = pupilid;
            }

            public void setReadState(int readState) {
                this.readState = readState;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStartDay(String startDay) {
                this.startDay = startDay;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public void setTeachername(String teachername) {
                this.teachername = teachername;
            }

            /**
             * Accepts any object, including a number, a string or null, and stores it unchanged.
             */
            public void setTeacherid(Object teacherid) {
                this.teacherid = teacherid;
            }

            /**
             * No range check: any int, including a negative one, is stored as the type code.
             */
            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
