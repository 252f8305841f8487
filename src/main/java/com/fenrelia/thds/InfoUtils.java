/*
 * Reads the device identifier from TelephonyManager. A null answer and a SecurityException both
 * become the empty string.
 */
package com.fenrelia.thds;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class InfoUtils extends BaseUtils {

    /**
     * 设备号；设备不给（没有权限、Android 10 以上）时返回 ""
     */
    public String getImei() {
        try {
            TelephonyManager telephony = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephony.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
