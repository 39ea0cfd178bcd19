/*
 * Holds one place as a name, a content string and a LatLonPoint coordinate, all set together by
 * the constructor; each field also has its own getter and setter, so an instance can change after
 * creation.
 */
package com.jaldezo.model_home.bean;

import com.amap.api.services.core.LatLonPoint;

public class AddressBean {

    private String name;
    private String content;
    private LatLonPoint latLng;

    public AddressBean(String name, String content, LatLonPoint latLng) {
        this.name = name;
        this.content = content;
        this.latLng = latLng;
    }

    public String getContent() {
        return content;
    }

    public LatLonPoint getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLatLng(LatLonPoint latLng) {
        this.latLng = latLng;
    }

    public void setName(String name) {
        this.name = name;
    }
}
