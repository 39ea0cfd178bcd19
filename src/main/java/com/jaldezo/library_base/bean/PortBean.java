/*
 * Holds one entry with an id, an int state, a name and a role tag. Because it implements
 * Serializable, instances can be written and read with Java serialization.
 */
package com.jaldezo.library_base.bean;

import java.io.Serializable;

/**
 * 口子数据
 */
public class PortBean implements Serializable {
    private int id;
    private int state;
    private String portName;
    private String roletag;//家长或者老师 parent or teacher
    public int getId() {
        return id;
    }

    public String getPortName() {
        return portName;
    }

    public String getRoletag() {
        return roletag;
    }

    public int getState() {
        return state;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public void setRoletag(String roletag) {
        this.roletag = roletag;
    }

    public void setState(int state) {
        this.state = state;
    }
}
