/*
 * Mirrors the Activity lifecycle and input hooks, with the same parameters as the platform
 * methods, so the game's Activity can forward each call unchanged to its implementations. Every
 * method returns void, so nothing can report a result back to the Activity.
 */
package com.melmetor.elvatix.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * 游戏Activity的生命周期回调，由JJYXSDK转给插件
 */
public interface IActivityCallback {

    void attachBaseContext(Context baseContext);

    void onCreate(Bundle bundle);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onBackPressed();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Unlike Activity.onTouchEvent this returns nothing, so a listener cannot say that it consumed
     * the event.
     */
    void onTouchEvent(MotionEvent event);

    void onWindowFocusChanged(boolean hasFocus);
}
