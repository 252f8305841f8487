/*
 * Checkout endpoints, each made of the configured server host plus a path. HOST is read from
 * SDKParams once, when the class first loads, so the key must already be set by then: a missing
 * key produces URLs beginning with null, and later changes to the key are never seen.
 */
package com.melmetor.elvatix.pay.beans;

import com.melmetor.elvatix.JJYXSDK;

/**
 * 收银台的接口地址，与 JJYXSDK 的接口在同一台融合服务器上
 */
public class Urls {

    private static final String HOST = JJYXSDK.getInstance().getSDKParams().getString("JJYX_MERGE_SERVER_HOST");

    //下单
    public static final String createOrder = HOST + "/payment/order";
    //获取支付地址
    public static final String createPayUrl = HOST + "/payment/payUrl";
    //查询订单状态
    public static final String queryOrder = HOST + "/payment/query";
}
