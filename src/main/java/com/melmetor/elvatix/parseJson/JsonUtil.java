/*
 * Turns server response strings into Order or SignUrl objects with Gson. When parsing throws, or
 * Gson yields null, the public method substitutes a new object with code -1 and an error message.
 * Callers therefore always get a non-null result and can branch on code alone, but data is null in
 * a substituted object.
 */
package com.melmetor.elvatix.parseJson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melmetor.elvatix.bean.Order;
import com.melmetor.elvatix.pay.activitys.SignUrl;

/**
 * 解析收银台接口的返回；无法解析时返回 code -1
 */
public class JsonUtil {

    public static Order parseOrder(String response) {
        Order order = parse(response, Order.class);
        if (order == null) {
            order = new Order();
            order.code = -1;
            order.msg = "融合返回,解析订单出错";
        }
        return order;
    }

    public static SignUrl parseSignUrl(String response) {
        SignUrl signUrl = parse(response, SignUrl.class);
        if (signUrl == null) {
            signUrl = new SignUrl();
            signUrl.code = -1;
            signUrl.msg = "融合返回,解析支付地址出错";
        }
        return signUrl;
    }

    private static <T> T parse(String response, Class<T> clazz) {
        try {
            // A new Gson on each call; malformed text raises JsonSyntaxException, a subclass of
            // JsonParseException that is caught here, while other runtime exceptions propagate.
            return new Gson().fromJson(response, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
