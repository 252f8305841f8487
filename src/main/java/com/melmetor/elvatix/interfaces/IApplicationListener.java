/*
 * Hooks an Application proxy receives, each passed the real Application instance, mirroring the
 * platform's attachBaseContext, onConfigurationChanged and onCreate.
 */
package com.melmetor.elvatix.interfaces;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application代理，类名写在 meta-data JJYX_APPLICATION_PROXY_NAME 里
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context base, Application application);

    void onProxyConfigurationChanged(Configuration newConfig, Application application);

    void onProxyCreate(Application application);
}
