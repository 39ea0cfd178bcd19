/*
 * Carries an int code with an optional payload of any type; the one-argument constructor leaves
 * msg null.
 */
package com.jaldezo.library_base.bean;

import java.io.Serializable;

public class EventBean implements Serializable {
    public int what;
    public Object  msg;

    public EventBean(int what) {
        this.what = what;
    }

    public EventBean(int what, Object msg) {
        this.what = what;
        this.msg = msg;
    }
}
