/*
 * Sends two kinds of request through JJYXHttpManage. initHttp posts an empty form to the init URL
 * and, on a reply with code 0, stores data.is_mixpay on JJYXSDK. submitExtraDataHttp posts the
 * current login's uid and token together with the role fields to the data URL and only logs the
 * reply. Both read state from JJYXSDK, so the SDK must be configured first, and role upload also
 * needs a UToken.
 */
package com.melmetor.elvatix.utils;

import android.app.Activity;
import android.content.Context;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.UToken;
import com.melmetor.elvatix.bean.UserExtraData;
import com.melmetor.elvatix.interfaces.JJYXHttpListener;
import com.melmetor.elvatix.net.JJYXHttpManage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传设备激活和角色数据到融合服务器
 */
public class DataHelper {

    /**
     * 设备激活；返回的 is_mixpay 决定支付走融合收银台（非 "0"）还是渠道支付（"0"）
     */
    public static void initHttp(Activity activity) {
        // 设备信息由 JJYXHttps 加到每个请求里
        JJYXHttpManage.getInstance().post(JJYXSDK.getInstance().getInitURL(), new HashMap<String, String>(), null, new JJYXHttpListener() {
            @Override
            public void succeed(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    // optInt with default -1 treats a missing or non-numeric code as failure,
                    // leaving is_mixpay unchanged.
                    if (json.optInt("code", -1) == 0) {
                        // getJSONObject throws if data is missing, which ends up in the catch
                        // below; a missing is_mixpay key inside data becomes "0".
                        JJYXSDK.getInstance().setIs_mixpay(json.getJSONObject("data").optString("is_mixpay", "0"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {
                Logs.i("激活失败", error);
            }
        });
    }

    /**
     * 角色数据上报
     */
    public static void submitExtraDataHttp(UserExtraData data, Context context) {
        Map<String, String> params = new HashMap<>();
        UToken uToken = JJYXSDK.getInstance().getUToken();
        // getUToken must return non-null or this line throws; a null userID or token is sent as
        // the text null.
        params.put("uid", String.valueOf(uToken.getUserID()));
        params.put("token", String.valueOf(uToken.getToken()));
        params.put("type", String.valueOf(data.getDataType()));
        params.put("sid", String.valueOf(data.getServerID()));
        params.put("server_name", String.valueOf(data.getServerName()));
        params.put("role_id", String.valueOf(data.getRoleID()));
        params.put("role_name", String.valueOf(data.getRoleName()));
        params.put("role_level", String.valueOf(data.getRoleLevel()));
        params.put("money", String.valueOf(data.getMoneyNum()));
        params.put("create_time", String.valueOf(data.getRoleCreatetimer()));
        JJYXHttpManage.getInstance().post(JJYXSDK.getInstance().getDataURL(), params, null, new JJYXHttpListener() {
            @Override
            public void succeed(String message) {
                Logs.i("角色数据上报", message);
            }

            @Override
            public void fail(String error) {
                Logs.i("角色数据上报失败", error);
            }
        });
    }
}
