/*
 * User plugin contract for login, account switching, logout, exit, role data upload and optional
 * panels; asynchronous outcomes return through the callback objects passed in. isSupportMethod
 * lets callers probe for a feature by name, and callAction invokes one by numeric code.
 */
package com.melmetor.elvatix.interfaces;

import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UserExtraData;

/**
 * 用户插件（插件类型 1）
 */
public interface IUser {

    void login();

    void switchLogin();

    void logout();

    void exit(IexitCallback eCallback);

    void submitExtraData(UserExtraData extraData, IUserExtraCallback userCallback);

    boolean showAccountCenter();

    void openService(RoleData data);

    void redShare();

    void openRealName();

    void redPacket(IRedPacketCallback redCallback);

    void realName(IRealNameCallback realCallback);

    void openWelfareCentre();

    boolean isSupportMethod(String methodName);

    Object callAction(int code, Object... args);
}
