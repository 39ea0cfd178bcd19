/*
 * Holds the five string values of a storage access token reply, with getters, setters and a
 * toString.
 */
package com.jaldezo.library_base.bean;

//阿里云存储请求Token
public class OSSToken {

    /**
     * The fields are public and capitalised, so they can be read or written directly as well as
     * through the accessors. The accessor names, such as getAccessKeyId, keep the same
     * capitalisation.
     */
    public String AccessKeyId;
    public String AccessKeySecret;
    /**
     * Kept as text; nothing here parses it or checks whether that time has passed.
     */
    public String Expiration;
    public String SecurityToken;
    public String StatusCode;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    @Override
    public String toString() {
        // Builds the text in a fixed order starting with StatusCode rather than in declaration
        // order. A null field prints as the word null.
        return "OSSToken{" +
                "StatusCode='" + StatusCode + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", Expiration='" + Expiration + '\'' +
                '}';
    }
}
