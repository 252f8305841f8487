/*
 * No-op payment plugin: pay ignores its parameters and isSupportMethod returns false for every
 * name.
 */
package com.melmetor.elvatix.impl;

import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.interfaces.IPay;

/**
 * 没有配置支付插件时使用
 */
public class SimpleDefaultPay implements IPay {

    @Override
    public void pay(PayParams data) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
