/*
 * Order data that Gson builds from the order-creation response through JsonUtil.parseOrder, which
 * fills code and msg itself when parsing fails. The nested Data, Paylist and Pay classes mirror
 * the json nesting, so their field names must match the response keys exactly. Every class
 * implements Serializable so the whole tree can go through Java serialization.
 */
package com.melmetor.elvatix.bean;

import java.io.Serializable;

/**
 * 融合下单结果，金额单位为分；字段名与下单接口返回的 json 一致
 */
public class Order implements Serializable {

    /**
     * Public, unlike data, so JsonUtil.parseOrder can set -1 and a message on a parse failure
     * without any setter.
     */
    public int code;
    public String msg;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String orderid;
        private String item_name;
        private int amount;
        private String cporder;
        /**
         * Gson leaves paylist and any of its channel entries null when the json omits them, so
         * check each one before reading it.
         */
        private Paylist paylist;

        public String getOrderid() {
            return orderid;
        }

        public String getItem_name() {
            return item_name;
        }

        public int getAmount() {
            return amount;
        }

        public String getCporder() {
            return cporder;
        }

        /**
         * The only setter in the tree; every other value comes solely from the parsed json.
         */
        public void setCporder(String cporder) {
            this.cporder = cporder;
        }

        public Paylist getPaylist() {
            return paylist;
        }
    }

    /**
     * 可选的支付渠道
     */
    public static class Paylist implements Serializable {
        private Pay ali;
        private Pay bank;
        private Pay wx;

        public Pay getAli() {
            return ali;
        }

        public Pay getBank() {
            return bank;
        }

        public Pay getWx() {
            return wx;
        }
    }

    /**
     * enabled 为 "1" 时可用，"0" 时隐藏
     */
    public static class Pay implements Serializable {
        /**
         * Kept as a string, so availability checks must compare it with the text "1" rather than
         * test a number or boolean.
         */
        private String enabled;
        private String payid;

        public String getEnabled() {
            return enabled;
        }

        public String getPayid() {
            return payid;
        }
    }
}
