/*
 * Receives a real-name result code together with a UToken.
 */
package com.melmetor.elvatix.interfaces;

import com.melmetor.elvatix.bean.UToken;

/**
 * 实名认证信息回调：111 成功，-111 失败
 */
public interface IRealNameCallback {

    void onRealNameCallback(int code, UToken token);
}
