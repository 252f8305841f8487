/*
 * Reads device and package facts through an Android Context and returns each as a plain string,
 * using "" where nothing is found: the ANDROID_ID setting, the screen size in pixels, and a
 * channel suffix taken from the installed APK's entry names. The methods share no state and need
 * no particular call order.
 */
package com.melmetor.elvatix.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {

    public static String getAndroidId(Context context) {
        // Settings.Secure.getString can return null, so the ternary below maps null to "" and
        // callers never receive null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static boolean isNullOrEmpty(String str) {
        // Because of trim, a string of only whitespace such as "  " also counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 读取打包时写入 APK 的 META-INF/<prefix>渠道号 文件名里的渠道号，没有则返回 ""
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        try {
            ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(start)) {
                    zip.close();
                    // With prefix "jjychannel_" and an entry named "META-INF/jjychannel_88", only
                    // the text after the prefix, "88", is returned; the first matching entry in
                    // the zip's own entry order wins.
                    return name.substring(start.length());
                }
            }
            zip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 屏幕像素，例如 "1920x1080"
     */
    public static String getPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
