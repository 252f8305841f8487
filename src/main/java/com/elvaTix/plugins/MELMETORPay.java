/*
 * Adapts the merge layer's pay interface to JJYOUSDK. The constructor captures an activity, and
 * every pay call hands that activity and the PayParams on to JJYOUSDK's onPay. Only the name "pay"
 * is listed as supported.
 */
package com.elvaTix.plugins;

import android.app.Activity;
import android.util.Log;

import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.interfaces.IPay;
import com.melmetor.elvatix.utils.Arrays;

/**
 * Merge-layer pay plugin. pay forwards to the JJYOUSDK singleton with the activity given at
 * construction.
 */
public class MELMETORPay implements IPay {
    /**
     * Names that isSupportMethod reports as supported.
     */
    private final String[] supportedMethods = {"pay"};

    Activity activity;

    public MELMETORPay(Activity act) {
        activity = act;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void pay(PayParams data) {
        Log.d(JJYOUSDK.TAG, "pay");
        JJYOUSDK.getInstance().onPay(activity, data);
    }
}
