package com.fenrelia.handlers.sys0100;

import android.app.Activity;

import com.fenrelia.handlers.H0000;

/**
 * Exits the game by finishing the game activity (FenreliaSDK.PressBack sends it when the channel
 * confirms the exit).
 */
public class ExitGame_0102 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        Activity activity = getActivity();
        if (activity == null) return error();
        activity.finish();
        return success();
    }
}
