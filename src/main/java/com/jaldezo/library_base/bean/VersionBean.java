package com.jaldezo.library_base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Four fields are read under other key names: description from updatedescription, new_version from
 * version_name, url from apkurl, and size from apkSize. Java names can change, but annotation
 * values must stay.
 */
public class VersionBean {
    private String current_version;

    private int force_update;

    private String upgrade_type;

    private String md5;
    @SerializedName("updatedescription")
    private String description;

    /**
     * This is an int, so it cannot hold a value above 2147483647, such as a time in milliseconds.
     */
    private int timestamp;

    @SerializedName("version_name")
    private String new_version;

    @SerializedName("apkurl")
    private String url;

    private String platform;

    /**
     * The size is kept as a String, so any arithmetic on it needs parsing first.
     */
    @SerializedName("apkSize")
    private String size;

    public String getCurrent_version() {
        return current_version;
    }

    public int getForce_update() {
        return force_update;
    }

    public String getUpgrade_type() {
        return upgrade_type;
    }

    /**
     * This returns an empty string instead of null when md5 is unset, so callers can compare
     * without a null check. setMd5(null) still stores null.
     */
    public String getMd5() {
        return md5 == null ? "" : md5;
    }

    public String getDescription() {
        return description;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getUrl() {
        return url;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSize() {
        return size;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    public void setUpgrade_type(String upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
