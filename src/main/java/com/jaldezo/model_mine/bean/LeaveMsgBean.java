/*
 * Holds one message for a multi-type list. Gson annotations map the server keys onto local field
 * names. getItemType picks a reply, image or text layout from replyState and msgContent, and
 * getMsgUrl takes the first image from the attrJson array.
 */
package com.jaldezo.model_mine.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import app.util.JsonUtils;

import java.io.Serializable;
import java.util.List;

public class LeaveMsgBean implements MultiItemEntity, Serializable {
    //回复的消息类型
    public static final int REPLY_TYPE = 0;
    //图片类型
    public static final int IMAGE_TYPE = 1;
    //文字类型
    public static final int TEXT_TYPE = 2;
    /**
     * Gson fills userName from the JSON key "name". The same holds for each annotated field below.
     */
    @SerializedName("name")
    private String userName;
    @SerializedName("avatarBase64")
    private String headUrl;
    @SerializedName("createtime")
    private String msgDate;
    @SerializedName("noticeText")
    private String msgContent;
    @SerializedName("attrJson")
    private String jsonPic;
    private String msgUrl;
    /**
     * Only the value 1 marks a reply. Any other value, including the default 0, falls through to
     * the image or text choice.
     */
    private int replyState;

    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public int getItemType() {
        // replyState 1 gives REPLY_TYPE (0) whatever the content. Otherwise a null or empty
        // msgContent gives IMAGE_TYPE (1), and any text gives TEXT_TYPE (2).
        return replyState == 1?REPLY_TYPE:(TextUtils.isEmpty(msgContent)?IMAGE_TYPE:TEXT_TYPE);
    }

    public int getReplyState() {
        return replyState;
    }

    public String getJsonPic() {
        return jsonPic;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public String getMsgUrl() {
        // jsonPic is parsed on every call. For example, ["a.jpg","b.jpg"] yields "a.jpg". A null
        // or empty jsonPic, an empty array or a parse exception all return "".
        if(!TextUtils.isEmpty(jsonPic)){
            try {
                List<String> images = JsonUtils.fromJsonList(jsonPic,String.class);
                // The first URL is also stored in msgUrl as a side effect of the read.
                if(images.size() > 0) return msgUrl = images.get(0);
            }catch (Exception e){
            }
        }
        return "";
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setJsonPic(String jsonPic) {
        this.jsonPic = jsonPic;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
