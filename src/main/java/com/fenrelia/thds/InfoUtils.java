package com.fenrelia.thds;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/** Device facts. */
public class InfoUtils extends BaseUtils {

    /** The device id (IMEI); "" where the device won't tell (no phone, no permission, Android 10+). */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public String getImei() {
        Activity activity = getActivity();
        if (activity == null) {
            return "";
        }
        try {
            TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String id = telephony == null ? null : telephony.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
