/*
 * Stand-in for the Unity engine: the activity the real com.unity3d.player.UnityPlayerActivity is.
 * It only creates mUnityPlayer in onCreate; there is no engine, no view and no key routing.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
    }
}
