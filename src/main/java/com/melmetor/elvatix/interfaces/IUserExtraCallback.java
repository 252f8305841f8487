/*
 * Receives one int result code after a role data upload attempt.
 */
package com.melmetor.elvatix.interfaces;

/**
 * 角色数据上报回调：106 成功，105 失败
 */
public interface IUserExtraCallback {

    void onUserExtraCallback(int result);
}
