/*
 * Payment plugin: pay starts a purchase, and isSupportMethod reports support for optional methods.
 */
package com.melmetor.elvatix.interfaces;

import com.melmetor.elvatix.bean.PayParams;

/**
 * 支付插件（插件类型 2）
 */
public interface IPay {

    void pay(PayParams data);

    boolean isSupportMethod(String methodName);
}
