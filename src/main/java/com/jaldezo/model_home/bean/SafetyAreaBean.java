/*
 * Holds a response envelope whose data part carries a list of fence records, each with an id, a
 * family id, a region string, two double coordinates, an integer radius, a status, a creation time
 * string and an attached MarkerBean. Every class is a plain mutable holder with getters, setters
 * and no checks. The nested Data and FamilyFenceList classes are Serializable, while the outer
 * class is not.
 */
package com.jaldezo.model_home.bean;

import com.jaldezo.library_base.bean.MarkerBean;

import java.io.Serializable;
import java.util.List;

public class SafetyAreaBean {

    /**
     * The code is a String here, so comparisons must use equals rather than ==.
     */
    private String code;
    private String message;
    private Data data;
    /**
     * Stored and returned unchanged; no method in this class reads it.
     */
    private String now_is;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setNow_is(String now_is) {
        this.now_is = now_is;
    }

    /**
     * Only this level and below take part in Java serialization, so a Data instance can be
     * serialized on its own; every non-transient field it reaches must be serializable too.
     */
    public static class Data implements Serializable{
        /**
         * Null until set; the setter stores the caller's list itself, not a copy.
         */
        private List<FamilyFenceList> familyFenceList;

        public List<FamilyFenceList> getFamilyFenceList() {
            return familyFenceList;
        }

        public void setFamilyFenceList(List<FamilyFenceList> familyFenceList) {
            this.familyFenceList = familyFenceList;
        }

        public static class FamilyFenceList implements Serializable{

            private int id;
            private int familyid;
            private String region;
            /**
             * fenceX1 and fenceY1 are raw doubles with no range check; nothing here ties them to
             * the radius or to markerBean.
             */
            private double fenceX1;
            private double fenceY1;
            /**
             * Whole-number radius: a fractional value must be rounded or truncated by the caller
             * before it can be stored.
             */
            private int fenceRadius;
            private int status;
            private String createtime;
            /**
             * Non-transient, so serializing a fence also writes this MarkerBean, which must itself
             * be serializable whenever it is non-null. Nothing here keeps it in step with the
             * coordinates.
             */
            private MarkerBean markerBean;

            public MarkerBean getMarkerBean() {
                return markerBean;
            }

            public void setMarkerBean(MarkerBean markerBean) {
                this.markerBean = markerBean;
            }

            public int getId() {
                return id;
            }

            public int getFamilyid() {
                return familyid;
            }

            public String getRegion() {
                return region;
            }

            public double getFenceX1() {
                return fenceX1;
            }

            public double getFenceY1() {
                return fenceY1;
            }

            public int getFenceRadius() {
                return fenceRadius;
            }

            public int getStatus() {
                return status;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setFamilyid(int familyid) {
                this.familyid = familyid;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setFenceX1(double fenceX1) {
                this.fenceX1 = fenceX1;
            }

            public void setFenceY1(double fenceY1) {
                this.fenceY1 = fenceY1;
            }

            public void setFenceRadius(int fenceRadius) {
                this.fenceRadius = fenceRadius;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
