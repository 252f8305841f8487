/*
 * Turns the merge authorization reply into a UToken with Gson. A reply that does not parse, or one
 * that Gson maps to null (such as an empty string), becomes a UToken with code -102 and a message,
 * so callers always get a non-null object.
 */
package com.melmetor.elvatix.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melmetor.elvatix.bean.UToken;

/**
 * 解析融合授权接口的返回
 */
public class parseJson {

    public static UToken parseAuthResult(String authResult) {
        try {
            UToken uToken = new Gson().fromJson(authResult, UToken.class);
            if (uToken != null) {
                return uToken;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return new UToken(-102, "融合返回,解析token出错");
    }
}
