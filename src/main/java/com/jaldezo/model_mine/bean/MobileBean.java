/*
 * Pairs a custodian name with a mobile number as a plain getter/setter holder with no logic.
 */
package com.jaldezo.model_mine.bean;

public class MobileBean {
    private String custodianName;
    private String mobile;

    public String getCustodianName() {
        return custodianName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setCustodianName(String custodianName) {
        this.custodianName = custodianName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
