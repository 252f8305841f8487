/*
 * Joins the parts with single spaces and logs them as one info line under tag JJYX; null parts
 * appear as null, so i("a", null, 3) logs "a null 3".
 */
package com.melmetor.elvatix.utils;

import android.util.Log;

/**
 * 日志：各部分以空格连接
 */
public class Logs {

    private static final String TAG = "JJYX";

    public static void i(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        Log.i(TAG, sb.toString());
    }
}
