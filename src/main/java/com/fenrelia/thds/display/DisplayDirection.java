package com.fenrelia.thds.display;

import android.app.Activity;
import android.view.Surface;

/** Keeps the game activity's display rotation (Surface.ROTATION_*), taken once at game init. */
public class DisplayDirection {

    private static final DisplayDirection INSTANCE = new DisplayDirection();

    private int rotation = Surface.ROTATION_0;

    private DisplayDirection() {
    }

    public static DisplayDirection getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public void init(Activity activity) {
        if (activity != null) {
            rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        }
    }

    public int getRotation() {
        return rotation;
    }
}
