/*
 * The main game activity, built on Unity's UnityPlayerActivity, forwards lifecycle, key, intent,
 * permission and activity-result callbacks to the KYPlatform singleton and lets the platform call
 * back into Unity. onCreate first calls init with this activity as both the context and the
 * ICallbackToUnity, so the platform can later call callback, which sends a message into the Unity
 * scene. Unity code reaches the platform through unityToAndroid. Most overrides call the platform
 * before super; onNewIntent calls super first.
 */
package com.ky.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.fenrelia.KYPlatform;
import com.fenrelia.inter.ICallbackToUnity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainGameActivity extends UnityPlayerActivity implements ICallbackToUnity {

    @Override
    public void callback(String gameObject, String methodName, String parameter) {
        // Finds the named GameObject in the Unity scene and calls the named method on it with the
        // string parameter.
        UnityPlayer.UnitySendMessage(gameObject, methodName, parameter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 平台未处理的 ACTION_MULTIPLE 事件直接交给 Unity
        if (!KYPlatform.getInstance().dispatchKeyEvent(event)) {
            if (KeyEvent.ACTION_MULTIPLE == event.getAction()) {
                return mUnityPlayer.injectEvent(event);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        KYPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        KYPlatform.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("MainGameActiviy", "onCreat");
        // init and onCreate run before super.onCreate, so the platform is set up before
        // UnityPlayerActivity creates its player.
        KYPlatform.getInstance().init(this, this);
        KYPlatform.getInstance().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform's return value is dropped, and super decides whether the key is consumed.
        KYPlatform.getInstance().onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KYPlatform.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        Log.i("MainGameActiviy", "onPause");
        KYPlatform.getInstance().onPause();
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        KYPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        Log.i("MainGameActiviy", "onRestart");
        KYPlatform.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        KYPlatform.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        Log.i("MainGameActiviy", "onResume");
        // Landscape is requested again on every resume.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );
        KYPlatform.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        KYPlatform.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        Log.i("MainGameActiviy", "onstart");
        KYPlatform.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.i("MainGameActiviy", "onStop");
        KYPlatform.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        KYPlatform.getInstance().onWindowFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        KYPlatform.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Context context = KYPlatform.getInstance().attachBaseContext(base);
        // Falls back to the original context when the platform returns null, so super is never
        // handed a null from the platform.
        super.attachBaseContext(context != null ? context : base);
    }

    public String unityToAndroid(int type, String content){
        // Hands type and content to the platform's ucall and returns its string unchanged.
        return KYPlatform.getInstance().ucall(type, content);
    }
}
