/*
 * Login authorization result that Gson builds from the authorization response, so field names must
 * match the json keys. The constructor sets only code and msg, leaving every other field null or
 * 0, for building a result locally. Only extra can change after construction.
 */
package com.melmetor.elvatix.bean;

import java.io.Serializable;

/**
 * 融合登录授权结果，code 0 为成功；字段名与授权接口返回的 json 一致
 */
public class UToken implements Serializable {

    private int code;
    private String msg;
    private String userID;
    private String sdkUserID;
    private String token;
    private String channelid;
    /**
     * age, realName and resumeGame are 0 when the json omits them, the same as an explicit 0.
     */
    private int age;
    private int realName;
    private int resumeGame;
    private String realExt;
    private String extra;

    public UToken(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }

    public String getChannelid() {
        return channelid;
    }

    public int getRealName() {
        return realName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Prints every field, the token included, so anything that logs this string also logs the
        // token.
        return "UToken{code=" + code + ", msg=" + msg + ", userID=" + userID + ", sdkUserID=" + sdkUserID
                + ", token=" + token + ", channelid=" + channelid + ", age=" + age + ", realName=" + realName
                + ", resumeGame=" + resumeGame + ", realExt=" + realExt + ", extra=" + extra + "}";
    }
}
