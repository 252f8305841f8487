/*
 * Stand-in for the speech SDK behind KYPlatform.xfVoice(): the one member the app
 * calls, init(), which only logs a line.
 */
package com.fenrelia.thds.voice;

import android.util.Log;

public class XFVoice {

    public void init() {
        Log.i("XFVoice", "init: speech SDK stand-in, nothing to start");
    }
}
