/*
 * Plain holder for one stay record: four strings set in the constructor, read by StuStayAdapter,
 * with a setter for each.
 */
package com.jaldezo.model_dormitory.bean;

public class StuStay {
    /**
     * All four values are display text. In the sample data a student who has not returned has the
     * same word in state and timeOut, and otherwise timeOut holds a duration such as "3分钟".
     */
    private String state;
    private String timeOut;
    private String date;
    private String address;

    public StuStay(String state, String timeOut, String date, String address) {
        this.state = state;
        this.timeOut = timeOut;
        this.date = date;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getState() {
        return state;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }
}
