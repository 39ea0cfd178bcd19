/*
 * Links a custodian to a family as Serializable data: a nested UserBean, a mobile number, ids, a
 * display order and a status. Plain getters and setters only.
 */
package com.jaldezo.library_base.bean;

import java.io.Serializable;

public class FamilyNumBean implements Serializable {
    /**
     * A nested bean that is serialized along with this object; it may be null when absent.
     */
    private UserBean accountCustodian;
    private String custodianMobile;
    private int custodianid;
    private int familyid;
    private int id;
    /**
     * An int ordering value; nothing here sorts by it.
     */
    private int showorder;
    private int status;

    public UserBean getAccountCustodian() {
        return accountCustodian;
    }

    public void setAccountCustodian(UserBean accountCustodian) {
        this.accountCustodian = accountCustodian;
    }

    public String getCustodianMobile() {
        return custodianMobile;
    }

    public void setCustodianMobile(String custodianMobile) {
        this.custodianMobile = custodianMobile;
    }

    public int getCustodianid() {
        return custodianid;
    }

    public void setCustodianid(int custodianid) {
        this.custodianid = custodianid;
    }

    public int getFamilyid() {
        return familyid;
    }

    public void setFamilyid(int familyid) {
        this.familyid = familyid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShoworder() {
        return showorder;
    }

    public void setShoworder(int showorder) {
        this.showorder = showorder;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
