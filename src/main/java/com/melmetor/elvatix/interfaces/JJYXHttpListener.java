/*
 * Network callback: succeed receives the response text and fail an error text.
 */
package com.melmetor.elvatix.interfaces;

/**
 * 网络请求结果
 */
public interface JJYXHttpListener {

    void succeed(String message);

    void fail(String error);
}
