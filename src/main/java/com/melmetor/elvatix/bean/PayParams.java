/*
 * Mutable payment parameters that the game fills through setters and passes to IPay.pay. Unset
 * fields keep Java defaults, 0 for the ints and for time and null for the strings, so anything
 * reading the getters must handle null and zero. Only some fields have getters; buyNum, coinNum,
 * icon, payNotifyUrl, productDesc, time, sdkUserID and extend can be set but not read back through
 * this class.
 */
package com.melmetor.elvatix.bean;

/**
 * 支付参数，游戏下单时填写，融合订单号由服务器返回
 */
public class PayParams {

    private int buyNum;
    private int coinNum;
    /**
     * extension and extend are independent fields with separate setters; setting one leaves the
     * other unchanged, and only extension has a getter.
     */
    private String extension;
    private String icon;
    /**
     * The game's own order id, kept apart from orderID, which receives the merged order id after
     * the server creates the order.
     */
    private String cporderID;
    private String payNotifyUrl;
    /**
     * Stored as given, with no unit conversion or range check, so zero or negative prices pass
     * through unchanged.
     */
    private int price;
    private String productDesc;
    private String productId;
    private String productName;
    private String roleId;
    /**
     * Kept as a String like roleId, so a numeric level has to be converted by the caller.
     */
    private String roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private long time;
    /**
     * userID has a getter, while sdkUserID below has only a setter.
     */
    private String userID;
    private String sdkUserID;
    private String orderID;
    private String extend;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCporderID() {
        return cporderID;
    }

    public void setCporderID(String cporderID) {
        this.cporderID = cporderID;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
