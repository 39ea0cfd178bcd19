/*
 * Describes one function entry: a drawable, a name and a routerPath, plus an optional background
 * color, hidden flag and count. Each of the four constructors sets the first three and one
 * optional group. Fields that a constructor doesn't set keep Java defaults, 0 or false. The class
 * is Serializable, so instances can go into a Bundle or Intent extra.
 */
package com.jaldezo.model_home.bean;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class FunctionBean implements Serializable {
    @DrawableRes
    private int picResult;
    private String name;
    private String routerPath;
    private boolean isParent = false;
    @ColorRes
    private int bgColorResult;

    private boolean gone;
    private int num;

    public int getBgColorResult() {
        return bgColorResult;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getPicResult() {
        return picResult;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public boolean isGone() {
        return gone;
    }

    public void setBgColorResult(@ColorRes int bgColorResult) {
        this.bgColorResult = bgColorResult;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPicResult(@DrawableRes int picResult) {
        this.picResult = picResult;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

    public FunctionBean(@DrawableRes int picResult, String name, String routerPath) {
        this.picResult = picResult;
        this.name = name;
        this.routerPath = routerPath;
    }

    /**
     * These overloads differ only in the fourth argument's type: a boolean picks this isParent
     * constructor and an int picks the color one, so passing true or an int resource decides which
     * field gets set.
     */
    public FunctionBean(@DrawableRes int picResult, String name, String routerPath, boolean isParent) {
        this.picResult = picResult;
        this.name = name;
        this.routerPath = routerPath;
        this.isParent = isParent;
    }

    public FunctionBean(@DrawableRes int picResult, String name, String routerPath, @ColorRes int bgColorResult) {
        this.picResult = picResult;
        this.name = name;
        this.routerPath = routerPath;
        this.bgColorResult = bgColorResult;
    }

    public FunctionBean(@DrawableRes int picResult, String name, String routerPath, boolean isGone, int num) {
        this.picResult = picResult;
        this.name = name;
        this.routerPath = routerPath;
        this.gone = isGone;
        this.num = num;
    }
}
