/*
 * Application class that only extends JzApplication and runs its onCreate.
 */
package com.elvaTix.plugins;

import com.jiaozi.sdk.union.api.JzApplication;

public class JJYPluginsApplication extends JzApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
