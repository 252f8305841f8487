/*
 * Passes the application's attach, configuration and create events on to the JJYXSDK singleton,
 * which loads the SDK parameters and then forwards the events to the proxy application listeners.
 * At attach time it also copies the stored user-agreement flag into those parameters, and once
 * created it logs every activity lifecycle event.
 */
package com.melmetor.elvatix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melmetor.elvatix.utils.Logs;
import com.melmetor.elvatix.utils.SPUtils;
import com.elvaTix.plugins.JJYPluginsApplication;

/**
 * 重写Application
 */
public class JJYXApplication extends JJYPluginsApplication {

    @Override
    public void attachBaseContext(Context base) {
        Logs.i("JJYXApplication attachBaseContext");
        super.attachBaseContext(base);
        // This must run before the next two lines, because getSDKParams returns the parameters
        // that onAppAttachBaseContext loads.
        JJYXSDK.getInstance().onAppAttachBaseContext(this, base);
        // A flag that was never stored reads as 0, and JJYXSDK.init shows the agreement dialog
        // while the parameter is "0".
        int agreementStatus = SPUtils.getInstance(this).getInt("JJYX_AGREEMENT_STATUS", 0);
        JJYXSDK.getInstance().getSDKParams().put("JJYX_AGREEMENT_STATUS", String.valueOf(agreementStatus));
        Logs.i("本地状态JJYX_AGREEMENT_STATUS",agreementStatus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logs.i("JJYXApplication onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        JJYXSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        Logs.i("JJYXApplication onCreate");
        super.onCreate();
        JJYXSDK.getInstance().onAppCreate(this);
        // The callbacks are registered after the SDK's onAppCreate, so they only log activity
        // events from then on.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
    }

    /**
     * Each callback only writes the event name and the activity's class name to the log; it keeps
     * no state.
     */
    static class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logs.i("Lifecycle", "onActivityCreated", activity.getClass().getName());
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logs.i("Lifecycle", "onActivityDestroyed", activity.getClass().getName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logs.i("Lifecycle", "onActivityPaused", activity.getClass().getName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logs.i("Lifecycle", "onActivityResumed", activity.getClass().getName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logs.i("Lifecycle", "onActivitySaveInstanceState", activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logs.i("Lifecycle", "onActivityStarted", activity.getClass().getName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logs.i("Lifecycle", "onActivityStopped", activity.getClass().getName());
        }

    }

}
