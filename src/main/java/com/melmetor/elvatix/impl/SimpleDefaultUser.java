/*
 * No-op user plugin built on JJYXUserAdapter that reports every method unsupported and returns
 * null from callAction for any code.
 */
package com.melmetor.elvatix.impl;

import com.melmetor.elvatix.interfaces.JJYXUserAdapter;

/**
 * 没有配置用户插件时使用
 */
public class SimpleDefaultUser extends JJYXUserAdapter {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public Object callAction(int code, Object... args) {
        return null;
    }
}
