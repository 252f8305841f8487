// Stand-in for the channel SDK (sign-in and billing), not the real one. Login succeeds at once with
// a local account: a user id kept for this device and a fresh token each login. logout tells the
// registered logout listener. exitSdk takes the player as confirming and tells its listener.
// reportRoleInfo and pay keep what they are given. pay answers unpaid (onPayFailed) unless a test's
// own call to setPayAnswer said otherwise; switchTrumpet lets a test fire the channel-side account
// switch. The lifecycle calls only log under the tag "JzUnionSDK".
package com.jiaozi.sdk.union.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class JzUnionSDK {

    public static final String PAY_UNPAID = "unpaid";
    public static final String PAY_PAID = "paid";
    public static final String PAY_CANCEL = "cancel";

    private static final String TAG = "JzUnionSDK";

    /**
     * Every role that reportRoleInfo was given, in order.
     */
    public static final List<RoleInfo> reportedRoles = new ArrayList<>();

    /**
     * Every order that pay was given, in order.
     */
    public static final List<PayInfo> payments = new ArrayList<>();

    private static String payAnswer = PAY_UNPAID;
    private static OnLogoutListener logoutListener;
    private static OnTrumpetSwitchListener trumpetSwitchListener;

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    public static void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public static void setOnSdkLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public static void setOnTrumpetSwitchListener(OnTrumpetSwitchListener listener) {
        trumpetSwitchListener = listener;
    }

    public static void login(Activity activity, OnLoginListener listener) {
        listener.onLoginSuccess(account(activity, ""));
    }

    public static void logout(Activity activity) {
        if (logoutListener != null) {
            logoutListener.onLogout(new Bundle());
        }
    }

    public static void exitSdk(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        listener.onSdkExit();
    }

    public static void reportRoleInfo(RoleInfo roleInfo) {
        reportedRoles.add(roleInfo);
    }

    public static void pay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        payments.add(payInfo);
        if (PAY_PAID.equals(payAnswer)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", payInfo.getOrderId());
            listener.onPaySuccess(bundle);
        } else if (PAY_CANCEL.equals(payAnswer)) {
            listener.onPayCancel();
        } else {
            listener.onPayFailed("订单未支付");
        }
    }

    /**
     * A test's own call: how the player answers the next payments (PAY_PAID, PAY_CANCEL or PAY_UNPAID).
     */
    public static void setPayAnswer(String answer) {
        payAnswer = answer;
    }

    /**
     * A test's own call: the player switches to the sub-account of this device's account.
     */
    public static void switchTrumpet(Activity activity) {
        trumpetSwitchListener.onTrumpetSwitch(account(activity, "_2"));
    }

    private static Bundle account(Context context, String subAccount) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String userId = sp.getString("user_id", null);
        if (userId == null) {
            userId = "jz" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("user_id", userId).apply();
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", userId + subAccount);
        bundle.putString("key_token", UUID.randomUUID().toString());
        return bundle;
    }
}
