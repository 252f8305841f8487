package com.melmetor.elvatix.interfaces;

/**
 * 红包回调
 */
public interface IRedPacketCallback {
}
