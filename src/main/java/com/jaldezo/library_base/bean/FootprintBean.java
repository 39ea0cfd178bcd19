/*
 * Describes one map footprint entry: a name, previous and new LatLng positions, an address, a time
 * string and a selection flag. The constructor sets everything except head and isSelect.
 */
package com.jaldezo.library_base.bean;

import com.amap.api.maps.model.LatLng;

public class FootprintBean {
    /**
     * Preset value that stays until setHead replaces it.
     */
    private String head = "hg";
    private String name;
    private LatLng oldData;
    private LatLng newData;
    private String address;
    private String time;
    /**
     * Starts false; it is toggled through isSelect and setSelect, which follow the Java boolean
     * property naming.
     */
    private boolean isSelect;

    public FootprintBean(String name, LatLng oldData, LatLng newData, String address, String time) {
        this.name = name;
        this.oldData = oldData;
        this.newData = newData;
        this.address = address;
        this.time = time;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getOldData() {
        return oldData;
    }

    public void setOldData(LatLng oldData) {
        this.oldData = oldData;
    }

    public LatLng getNewData() {
        return newData;
    }

    public void setNewData(LatLng newData) {
        this.newData = newData;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
