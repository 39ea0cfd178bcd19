package com.jaldezo.library_base.bean;

/**
 * duration, currentPosition and isPlaying are not among the keys listed below. They start at 0, 0
 * and false, and only their setters change them.
 */
public class RadioBean {

    /**
     * id :
     * voiceUrl :
     * timeSize :
     * address :
     * createtime :
     */
    private int id;
    private String voiceUrl;
    private int timeSize;
    private String address;
    private String createtime;
    /**
     * These defaults are the state before any setter runs. A fresh instance reads as stopped at
     * position 0 with length 0.
     */
    private int duration = 0;
    private int currentPosition = 0;
    private boolean isPlaying = false;

    public String getAddress() {
        return address;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getTimeSize() {
        return timeSize;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The field is isPlaying, while the accessors are named isPlaying() and setPlaying(). Any
     * name-based mapping has to use those exact names.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setTimeSize(int timeSize) {
        this.timeSize = timeSize;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
