/*
 * Gson target for the payment-URL response, built by JsonUtil.parseSignUrl, which sets code -1 and
 * msg when parsing fails. The nested Data and Pay classes mirror the json, so their field names
 * must match the response keys, and data is null in a substituted result.
 */
package com.melmetor.elvatix.pay.activitys;

/**
 * 支付地址接口的返回：iswap 为 1 时在网页里支付，callbackurl 为以 | 分隔的回调标记
 */
public class SignUrl {

    public int code;
    public String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Pay pay;

        public Pay getPay() {
            return pay;
        }
    }

    public static class Pay {
        private String payid;
        private int iswap;
        private String payurl;
        private String callbackurl;

        public String getPayid() {
            return payid;
        }

        public int getIswap() {
            return iswap;
        }

        public String getPayurl() {
            return payurl;
        }

        public String getCallbackurl() {
            return callbackurl;
        }
    }
}
