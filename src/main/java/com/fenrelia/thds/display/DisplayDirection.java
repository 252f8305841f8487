/*
 * Keeps one shared record of the display rotation, read from the activity's default display when
 * init is called. The value stays 0 until init runs.
 */
package com.fenrelia.thds.display;

import android.app.Activity;

/**
 * 记下游戏Activity的屏幕方向
 */
public class DisplayDirection {

    private static DisplayDirection instance;

    private int rotation;

    public static DisplayDirection getInstance() {
        if (instance == null) {
            instance = new DisplayDirection();
        }
        return instance;
    }

    public void init(Activity activity) {
        rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    }
}
