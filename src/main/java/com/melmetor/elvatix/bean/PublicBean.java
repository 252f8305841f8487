/*
 * Serializable wrapper around an array; it keeps the caller's array itself, so later changes to
 * that array show through getPar.
 */
package com.melmetor.elvatix.bean;

import java.io.Serializable;

/**
 * 页面间传递的参数，例如 WebActivity 的 {标题, 地址}
 */
public class PublicBean<T> implements Serializable {

    private final T[] par;

    public PublicBean(T[] par) {
        this.par = par;
    }

    public T[] getPar() {
        return par;
    }
}
