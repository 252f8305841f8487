/*
 * Reads the app's own package facts from PackageManager and gives a fallback ("" or 0) instead of
 * throwing. The private getPackageInfo turns a missing package into null for every caller.
 * getSignatureMD5 hashes only the first signing certificate into lowercase hex.
 */
package com.melmetor.elvatix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 应用信息；取不到时返回 ""，因为请求会对每个值做 URL 编码
 */
public class Util {

    public static int getPackageVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        // A missing package gives versionCode 0, so callers cannot tell "not found" apart from a
        // real code of 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getSignatureMD5(Context context) {
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            // Only signatures[0] is hashed; the 16-byte MD5 digest becomes a 32-character string,
            // and any exception from the digest step returns "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a Byte argument, %x prints negative values as unsigned 8-bit numbers, so -1
                // prints as "ff" and not "ffffffff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
