/*
 * Callbacks a payment model uses to drive the checkout page: order data, the final result, errors,
 * a web or hft payment URL with its callback marker, and loading and toast prompts.
 */
package com.melmetor.elvatix.pay.activitys;

import com.melmetor.elvatix.bean.Order;

/**
 * PayModel 把下单和支付的进展交给收银台页面
 */
public interface PayListener {

    void payResultBack(JJYXPayResult payResult, String msg);

    void orderDataBack(Order order);

    void error(String errorMsg);

    void wap(String url, String appCallBackUrl);

    void hftPay(String url, String appCallBackUrl);

    void loadingDialog();

    void toast(String msg);
}
