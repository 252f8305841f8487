/*
 * Role data that the game fills and hands to IUser.submitExtraData. DataHelper.submitExtraDataHttp
 * builds its upload form from these getters, passing each value through String.valueOf, so an
 * unset string is sent as the text null and an unset number as 0. All fields start unset.
 */
package com.melmetor.elvatix.bean;

/**
 * 角色数据：dataType 2 创建角色，3 进入游戏/选服，4 升级，5 退出
 */
public class UserExtraData {

    /**
     * One of the dataType codes listed above, sent unchanged as the type parameter; the default 0
     * matches none of them.
     */
    private int dataType;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * Sent as create_time exactly as stored, with no unit conversion.
     */
    private long roleCreatetimer;
    private int moneyNum;
    /**
     * Neither user id goes into DataHelper's upload, which takes uid and token from the current
     * UToken instead; sdkUserId also has no getter.
     */
    private String userId;
    private String sdkUserId;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCreatetimer() {
        return roleCreatetimer;
    }

    public void setRoleCreatetimer(long roleCreatetimer) {
        this.roleCreatetimer = roleCreatetimer;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }
}
