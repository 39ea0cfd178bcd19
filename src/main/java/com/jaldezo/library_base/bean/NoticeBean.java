/*
 * Holds one chat-style notice entry and maps it to one of four view types for the imported
 * multi-item list adapter. getItemType combines three inputs: the current role read from
 * UserSession, whether isSend is 0, and whether contentText is empty. The role decides whether
 * isSend 0 counts as the pupil side or the teacher side. Empty text always selects an image
 * layout.
 */
package com.jaldezo.library_base.bean;

import android.text.TextUtils;

import app.util.UserSession;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NoticeBean implements MultiItemEntity {
    /**
     * The four type codes are distinct ints from 1 to 4. They are returned as view type keys, so
     * each must stay unique.
     */
    public static final int TEACHER_IMAGE_TYPE = 1;
    public static final int TEACHER_TEXT_TYPE = 2;
    public static final int PUPIL_IMAGE_TYPE = 3;
    public static final int PUPIL_TEXT_TYPE = 4;


    private String createdate;

    private String contentText;

    private String imgurl;

    private int id;
    /**
     * getItemType only compares this against 0, so every non-zero value behaves the same.
     */
    private int isSend;
    private String pupilAvatarBase64;
    private String pupilName;
    private String teacherAvatarBase64;
    private String teacherName;

    public String getContentText() {
        return contentText;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getIsSend() {
        return isSend;
    }

    public String getPupilAvatarBase64() {
        return pupilAvatarBase64;
    }

    public String getPupilName() {
        return pupilName;
    }

    public String getTeacherAvatarBase64() {
        return teacherAvatarBase64;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public void setPupilAvatarBase64(String pupilAvatarBase64) {
        this.pupilAvatarBase64 = pupilAvatarBase64;
    }

    public void setPupilName(String pupilName) {
        this.pupilName = pupilName;
    }

    public void setTeacherAvatarBase64(String teacherAvatarBase64) {
        this.teacherAvatarBase64 = teacherAvatarBase64;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    public int getItemType() {
        // The role string must equal "teacher" exactly; any other value takes the else branch.
        // Example: role "teacher", isSend 0 and contentText "ok" returns PUPIL_TEXT_TYPE (4).
        if (UserSession.getRolePush().equals("teacher")) {//老师消息
            if (isSend==0){
                // TextUtils.isEmpty is true for both null and "", so an entry with no text is
                // given an image type.
                if (TextUtils.isEmpty(contentText)){
                    return PUPIL_IMAGE_TYPE;//家长图文
                }else {
                    return PUPIL_TEXT_TYPE;//家长文字
                }
            }else {
                if (TextUtils.isEmpty(contentText)){
                    return TEACHER_IMAGE_TYPE;//老师图文
                }else {
                    return TEACHER_TEXT_TYPE;//老师文字
                }
            }
        } else {//家长消息
            // Mirrors the branch above with the isSend test inverted. Example: a non-teacher role,
            // isSend 1 and empty text returns PUPIL_IMAGE_TYPE (3).
            if (isSend!=0){
                if (TextUtils.isEmpty(contentText)){
                    return PUPIL_IMAGE_TYPE;//家长图文
                }else {
                    return PUPIL_TEXT_TYPE;//家长文字
                }
            }else {
                if (TextUtils.isEmpty(contentText)){
                    return TEACHER_IMAGE_TYPE;//老师图文
                }else {
                    return TEACHER_TEXT_TYPE;//老师文字
                }
            }
        }
    }
}
