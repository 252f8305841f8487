/*
 * Gives each IUser method shown an empty body, or false for showAccountCenter, so a subclass
 * overrides only the calls it handles; the callbacks passed to submitExtraData, exit, redPacket
 * and realName are not called here. isSupportMethod stays abstract, so every concrete subclass
 * must say which method names it supports.
 */
package com.melmetor.elvatix.interfaces;

import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UserExtraData;

public abstract class JJYXUserAdapter implements IUser {

    @Override
    public void submitExtraData(UserExtraData extraData, IUserExtraCallback userCallback) {
    }

    @Override
    public void openService(RoleData data) {
    }

    @Override
    public void login() {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit(IexitCallback eCallback) {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void redShare() {

    }

    @Override
    public void openRealName() {

    }

    @Override
    public abstract boolean isSupportMethod(String methodName);

    @Override
    public void redPacket(IRedPacketCallback redCallback) {

    }

    @Override
    public void realName(IRealNameCallback realCallback) {

    }

    @Override
    public void openWelfareCentre() {

    }


}
