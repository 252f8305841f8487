/*
 * Immutable logout outcome: the constructor sets a code and a message once, and neither can change
 * afterwards.
 */
package com.melmetor.elvatix.bean;

/**
 * 注销结果，code 0 为成功
 */
public class LogoutResult {

    private int code;
    private String msg;

    public LogoutResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
