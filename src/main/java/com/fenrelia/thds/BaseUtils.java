/*
 * Shared base for platform helpers, handlers and the bridge. It supplies the game activity from
 * KYPlatform, Info-level logging under one tag, and lenient JSON parsing.
 */
package com.fenrelia.thds;

import android.app.Activity;
import android.util.Log;

import com.fenrelia.KYPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台层的工具、处理器和渠道桥共用：游戏Activity、日志和 json 解析
 */
public abstract class BaseUtils {

    private static final String TAG = "Fenrelia";

    public Activity getActivity() {
        // Read on each call, so it always reflects the activity last passed to KYPlatform.init.
        return KYPlatform.getInstance().getActivity();
    }

    public void print(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * 不是 json 对象时返回 null
     */
    public JSONObject str2Json(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
