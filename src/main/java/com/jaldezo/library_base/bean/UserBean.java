package com.jaldezo.library_base.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is Serializable with no serialVersionUID. Adding, removing or retyping a field
 * changes the default serial form, and stored copies may stop reading back.
 */
public class UserBean implements Serializable {
    private String attrJson; // 拓展字段
    private int id;
    private String login;
    private String wxid;
    private String name;
    private String mobile;
    private String roletag;
    private String avatarBase64;
    private List<PortBean> port_list; // [] 端口 port:端口号,protocol:协议 http\https,name:ip地址
    /**
     * This is read and written under the key desktop_list. The Java name can change, but the
     * annotation value must stay.
     */
    @SerializedName("desktop_list")
    private List<AccountBean> desktopList; // [] 端口 type:类型,name:账号,password:密码, ip:ip地址

    private String password;

    private List<ClassBean> teacher2class; //老师班级id

    private List<StuBean> stuBeans;


    private int schoolid;

    public String getAttrJson() {
        return attrJson;
    }

    public void setAttrJson(String attrJson) {
        this.attrJson = attrJson;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public String getAvatarBase64() {
        return avatarBase64;
    }

    public void setAvatarBase64(String avatarBase64) {
        this.avatarBase64 = avatarBase64;
    }

    public void setStuBeans(List<StuBean> stuBeans) {
        this.stuBeans = stuBeans;
    }

    /**
     * This never returns null. An unset list gives a new empty list on each call, so items added
     * to that result are not kept; use setStuBeans to store a list.
     */
    public List<StuBean> getStuBeans() {
        if (stuBeans == null) {
            return new ArrayList<>();
        }
        return stuBeans;
    }

    public boolean isAddStu() {
        return addStu;
    }

    public void setAddStu(boolean addStu) {
        this.addStu = addStu;
    }

    /**
     * addStu defaults to false.
     */
    private boolean addStu;

    /**
     * port_list, desktopList and teacher2class are returned as stored and may be null, unlike
     * getStuBeans.
     */
    public List<PortBean> getPort_list() {
        return port_list;
    }

    public void setPort_list(List<PortBean> port_list) {
        this.port_list = port_list;
    }


    public String getRoletag() {
        return roletag;
    }

    public void setRoletag(String roletag) {
        this.roletag = roletag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<AccountBean> getDesktopList() {
        return desktopList;
    }

    public void setDesktopList(List<AccountBean> desktopList) {
        this.desktopList = desktopList;
    }

    public List<ClassBean> getTeacher2class() {
        return teacher2class;
    }

    public void setTeacher2class(List<ClassBean> teacher2class) {
        this.teacher2class = teacher2class;
    }


    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    /**
     * This leaves out password, attrJson, port_list, stuBeans, schoolid and addStu. avatarBase64
     * is printed whole, so the result can be long. The lists print through their own toString
     * inside quotes.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", teacher2class='" + teacher2class + '\'' +
                ", desktopList='" + desktopList + '\'' +
                ", mobile='" + mobile + '\'' +
                ", wxid='" + wxid + '\'' +
                ", login='" + login + '\'' +
                ", roletag='" + roletag + '\'' +
                ", name='" + name + '\'' +
                ", avatarBase64='" + avatarBase64 + '\'' +
                '}';
    }
}
