/*
 * Declares what a channel bridge must provide. It has string-in, string-out SDK calls that the
 * ucall handlers forward, and one hook per game activity lifecycle callback that KYPlatform
 * forwards. Extending BaseUtils gives implementations the shared activity, logging and JSON
 * helpers. KYPlatform discards the Boolean lifecycle answers; only attachBaseContext's context and
 * dispatchKeyEvent's boolean are passed back onward.
 */
package com.fenrelia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenrelia.thds.BaseUtils;

/**
 * The channel bridge as KYPlatform sees it. A channel implements it once (com.fenrelia.jjy.FenreliaSDK);
 * KYPlatform hands the game activity's lifecycle to it and the handlers call its SDK methods.
 * A Boolean lifecycle answer of null means "nothing to say".
 */
public abstract class IFenreliaSDK extends BaseUtils {

    // ---- calls from the game (through the handlers) ----

    public abstract String callInit(String args);

    public abstract String showLogin(String args);

    public abstract String loginOut(String args);

    public abstract String switchAccount(String args);

    public abstract String userCenter(String args);

    public abstract String sendData(String json);

    public abstract String showPay(String json);

    /**
     * Kept as a Boolean so that PressBack_2009 can give the game "true", "false", or the text
     * "null" when there is no answer.
     */
    public abstract Boolean PressBack(String args);

    public abstract String getSDKId();

    public abstract String getSuffix(String suf);

    public abstract String loginInfo(String args);

    public abstract String confirmUserName(String args);

    public abstract String customExtraData(String args);

    public abstract String SetCallback(String s);

    /** Whether customMethod handles this ucall type. */
    public abstract Boolean isSupport(int function);

    /** A ucall type that no handler has but isSupport accepts. */
    public String customMethod(Integer id, String args) {
        // By default there are no custom types, and the answer is the same empty string that ucall
        // gives when nothing handles a type.
        return "";
    }

    // ---- the game activity ----

    public Context attachBaseContext(Context base) {
        // KYPlatform.attachBaseContext returns whatever this gives, so an override may wrap base;
        // the default leaves it as is.
        return base;
    }

    public abstract Boolean onCreate(Bundle args);

    public abstract Boolean onStart();

    public abstract Boolean onRestart();

    public abstract Boolean onResume();

    public abstract Boolean onPause();

    public abstract Boolean onStop();

    public abstract Boolean onDestroy();

    public abstract Boolean onNewIntent(Intent intent);

    public abstract Boolean onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract Boolean onConfigurationChanged(Configuration newConfig);

    public abstract Boolean onSaveInstanceState(Bundle args);

    public abstract Boolean onRestoreInstanceState(Bundle args);

    public abstract Boolean onWindowFocusChanged(boolean hasFocus);

    public abstract Boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * Unlike the other hooks this returns a primitive, and KYPlatform.dispatchKeyEvent hands it
     * straight back to the activity.
     */
    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract Boolean onBackPressed();

    public Boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // KYPlatform passes the same result on to PermissionUtils whatever this returns.
        return null;
    }
}
