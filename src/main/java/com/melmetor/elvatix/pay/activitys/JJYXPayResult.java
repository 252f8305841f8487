/*
 * Mutable pair of order id and result code; until the setters run they are null and 0, and 0
 * matches neither documented code.
 */
package com.melmetor.elvatix.pay.activitys;

/**
 * 收银台的支付结果：订单号与结果码（103 完成，104 取消）
 */
public class JJYXPayResult {

    private String orderid;
    private int resultCode;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
