/*
 * Wraps a single RadioBean in the content field, which is null until set.
 */
package com.jaldezo.library_base.bean;

public class MQBean {

    private RadioBean content;

    public RadioBean getContent() {
        return content;
    }

    public void setContent(RadioBean content) {
        this.content = content;
    }
}
