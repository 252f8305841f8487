/*
 * Bridges the JJYXSDK plugin interface to the JzUnionSDK channel. Init stores the host activity,
 * forwards its lifecycle to the channel, registers the logout and alt-account listeners and
 * reports success. Login, switch and pay answers come back through listener fields and become
 * JJYXSDK calls. Login data is packed as a JSON string of uid and token, and pay results are
 * reported under the stored CP order id. Role reports build a RoleInfo that is kept for the exit
 * flow. Every channel call uses mActivity from Init, so Init must run first; the Activity
 * arguments of the other methods are never read.
 */
package com.elvaTix.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.jiaozi.sdk.union.api.OnExitListener;
import com.jiaozi.sdk.union.api.OnLoginListener;
import com.jiaozi.sdk.union.api.OnLogoutListener;
import com.jiaozi.sdk.union.api.OnPayListener;
import com.jiaozi.sdk.union.api.OnTrumpetSwitchListener;
import com.jiaozi.sdk.union.api.PayInfo;
import com.jiaozi.sdk.union.api.RoleInfo;
import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.SDKParams;
import com.melmetor.elvatix.bean.InitResult;
import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UToken;
import com.melmetor.elvatix.bean.UserExtraData;
import com.melmetor.elvatix.interfaces.IActivityCallback;
import com.melmetor.elvatix.interfaces.IRealNameCallback;
import com.melmetor.elvatix.interfaces.IRedPacketCallback;
import com.melmetor.elvatix.interfaces.IUserExtraCallback;
import com.melmetor.elvatix.interfaces.IexitCallback;
import com.melmetor.elvatix.utils.Logs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 真正实现
 */
public class JJYOUSDK {
    /**
     * Shared log tag; MELMETORUser logs under it too.
     */
    public static String TAG = "JJYX";

    /**
     * Host activity set by Init; every JzUnionSDK call and every forwarded lifecycle event in this
     * class passes this activity.
     */
    private Activity mActivity;
    private SDKParams mSDKParams;

    /**
     * Single instance, created on first getInstance without locking; the first call comes from the
     * MELMETORUser constructor.
     */
    private static JJYOUSDK sdk = null;

    /**
     * Last role built by onSubmitExtraData. Before any report with a type other than 1, onExit
     * gives the channel an empty role.
     */
    private RoleInfo roleInfo;
    private boolean initOK = false;

    boolean isCpLogout;

    /**
     * Set by each onPay and read by the pay listener when the channel answers, so each result
     * carries the CP order id of the most recent onPay.
     */
    private String mOrderID;

    IUserExtraCallback userCallback;

    private JJYOUSDK() {
    }

    public static JJYOUSDK getInstance() {
        if (sdk == null) {
            sdk = new JJYOUSDK();
        }
        return sdk;
    }

    String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO//录音
    };

    /**
     * Registers a JJYXSDK callback that forwards the host's activity results, new intents,
     * start/restart/resume/pause/stop/destroy, back key and permission results to JzUnionSDK.
     * attachBaseContext, onCreate, saved state, configuration, touch and focus events are dropped
     * here; Init sends onCreate to the channel directly. The forwards read mActivity when they
     * fire, not the activity parameter.
     */
    private void initActivityCallback(final Activity activity) {

        JJYXSDK.getInstance().setActivityCallback(new IActivityCallback() {
            @Override
            public void attachBaseContext(Context baseContext) {

            }

            @Override
            public void onCreate(Bundle bundle) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                JzUnionSDK.onActivityResult(mActivity, requestCode, resultCode, data);
            }

            @Override
            public void onNewIntent(Intent intent) {
                JzUnionSDK.onNewIntent(mActivity, intent);
            }

            @Override
            public void onStart() {
                JzUnionSDK.onStart(mActivity);

            }

            @Override
            public void onRestart() {
                JzUnionSDK.onRestart(mActivity);

            }

            @Override
            public void onResume() {
                JzUnionSDK.onResume(mActivity);

            }

            @Override
            public void onPause() {
                JzUnionSDK.onPause(mActivity);

            }

            @Override
            public void onStop() {
                JzUnionSDK.onStop(mActivity);

            }

            @Override
            public void onSaveInstanceState(Bundle outState) {

            }

            @Override
            public void onDestroy() {
                JzUnionSDK.onDestroy(mActivity);

            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onBackPressed() {
                JzUnionSDK.onBackPressed(mActivity);

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                JzUnionSDK.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);

            }

            @Override
            public void onTouchEvent(MotionEvent event) {

            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {

            }
        });
    }

    /**
     * Order matters: mActivity is set before the lifecycle callback and JzUnionSDK.onCreate use
     * it, and both listeners are registered before any login can start. Code 0 goes to JJYXSDK at
     * once, without waiting for any answer from the channel.
     */
    public void Init(final Activity act, SDKParams sdkParams) {
        mActivity = act;
        mSDKParams = sdkParams;
        initActivityCallback(act);
        JzUnionSDK.onCreate(mActivity);


        JzUnionSDK.setOnSdkLogoutListener(onSdkLogoutListener);

        JzUnionSDK.setOnTrumpetSwitchListener(mOnTrumpetSwitchListener);

        JJYXSDK.getInstance().onInitResult(new InitResult(0, "初始化成功"));
    }


    /**
     * 切换小号后通知切换账号
     */
    private OnTrumpetSwitchListener mOnTrumpetSwitchListener = new OnTrumpetSwitchListener() {
        @Override
        public void onTrumpetSwitch(Bundle bundle) {
            // Packs the new account as {"uid","token"} for onSwitchAccount, the same shape the
            // login listener sends to onLoginResult. org.json removes a key whose value is null,
            // so a missing user id or token is left out of the string. Any exception, such as a
            // null bundle, is printed, and then no switch is reported.
            try {
                String userId = bundle.getString("key_user_id");
                String token = bundle.getString("key_token");
                Logs.i(TAG, "SDK登陆成功", bundle);
                JSONObject json = new JSONObject();
                json.put("uid", userId);
                json.put("token", token);
                JJYXSDK.getInstance().onSwitchAccount(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Fires on any logout the channel reports; the bundle is ignored, and JJYXSDK.sdkLogout is
     * called each time.
     */
    OnLogoutListener onSdkLogoutListener = new OnLogoutListener() {
        @Override
        public void onLogout(Bundle bundle) {
            JJYXSDK.getInstance().sdkLogout();
        }
    };


    public void onExit(Activity act, final IexitCallback eCallback) {
        // Without a reported role the channel's exit still runs, with an empty role.
        if (roleInfo == null){
            roleInfo = new RoleInfo();
        }
        JzUnionSDK.exitSdk(mActivity, roleInfo, new OnExitListener() {
            @Override
            public void onSdkExit() {
                // 108 is the code handed back once the channel's exit flow has finished.
                eCallback.onExitFinish(108);
            }
        });
    }


    /**
     * 登陆
     *
     * @param act
     */
    public void onLogin(Activity act) {
        // The answer arrives asynchronously in mOnLoginListener, not as a return value.
        JzUnionSDK.login(mActivity, mOnLoginListener);
    }

    private final OnLoginListener mOnLoginListener = new OnLoginListener() {

        @Override
        public void onLoginFailed(String message) {
            // Failure is only logged, and JJYXSDK receives no login result for it.
            Log.d(TAG, "登录失败. message=" + message);

        }

        @Override
        public void onLoginSuccess(Bundle data) {
            // Reads the same bundle keys as the alt-account switch; the resulting JSON string is
            // the login result passed to JJYXSDK.
            String userId = data.getString("key_user_id");
            String token = data.getString("key_token");
            Log.d(TAG, "登录成功. userId->" + userId);
            try {
                Logs.i(TAG, "SDK登陆成功", data);
                JSONObject json = new JSONObject();
                json.put("uid", userId);
                json.put("token", token);
                JJYXSDK.getInstance().onLoginResult(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    public void onLogout() {
        // Marks the logout as started by the game before the channel is asked to log out.
        isCpLogout = true;
        JzUnionSDK.logout(mActivity);
    }

    public void onOpenRealName(Activity act) {
        // No channel window opens; only a debug message goes to JJYXSDK.
        JJYXSDK.getInstance().debugMothod("打开渠道实名认证窗口");
    }

    IRealNameCallback realNameCallback;

    public void onRealName(Activity act, IRealNameCallback realCallback) {
        realNameCallback = realCallback;
        // Answered from the merge login token: 111 with it, -111 before login.
        UToken token = JJYXSDK.getInstance().getUToken();
        realNameCallback.onRealNameCallback(token == null ? -111 : 111, token);
    }

    IRedPacketCallback redPacketCallback;
    public void onRedPacket(Activity act, IRedPacketCallback redCallback) {
        redPacketCallback = redCallback;
    }


    public void onRedShare(Activity act) {
    }

    public void onSubmitExtraData(Activity act, UserExtraData data, final IUserExtraCallback userCallback) {
        this.userCallback = userCallback;

        // Type 1 changes nothing, so roleInfo keeps the last reported role; the callback is stored
        // for every type.
        if (data.getDataType() == 1) {
            // 类型1不上报角色信息
        } else {
            // Maps the plugin data type to the channel role type: 2 (role login) becomes 1, 3
            // (level up) becomes 2, 4 (creation) becomes 3, 5 (role exit) stays 5, and any other
            // type becomes 0. For example, a type 4 report sends a RoleInfo with type 3.
            int roleType = 0;
            if (data.getDataType() == 2) {//角色登陆
                roleType = 1;
            } else if (data.getDataType() == 3) {//角色升级
                roleType = 2;
            } else if (data.getDataType() == 4) {//角色创建
                roleType = 3;
            } else if (data.getDataType() == 5) {//角色退出
                roleType = 5;
            }
            // Each report replaces roleInfo, which onExit later hands to the channel.
            roleInfo = new RoleInfo();
            roleInfo.setRoleId(data.getRoleID());
            roleInfo.setRoleName(data.getRoleName());
            roleInfo.setRoleLevel(data.getRoleLevel());
            roleInfo.setServerId(data.getServerID());
            roleInfo.setServerName(data.getServerName());
            // UserExtraData has no level extension or power, so both are sent as "0".
            roleInfo.setRoleLevelExt("0");
            roleInfo.setRolePower("0");
            roleInfo.setType(roleType);
            JzUnionSDK.reportRoleInfo(roleInfo);
        }
    }


    public void openWelfareCentre() {
    }

    public void openService(final RoleData data) {
    }

    public void onSwitchLogin(Activity act) {
        // Switching reuses the plain login flow, so the new account comes back through
        // onLoginResult and not through onSwitchAccount.
        onLogin(act);
    }


    public void onPay(Activity act, PayParams data) {
        // The CP order id is kept for the result callbacks, while the channel is given getOrderID
        // as its order id.
        mOrderID = data.getCporderID();

        Log.e(TAG, "CP支付:" + new Gson().toJson(data));

        PayInfo payInfo = new PayInfo();
        // The price is divided by 100 before it goes to the channel; for example, 600 becomes 6.
        payInfo.setMoney(data.getPrice() / 100);
        payInfo.setOrderId(data.getOrderID());
        payInfo.setServerId(data.getServerId());
        payInfo.setServerName(data.getServerName());
        payInfo.setRoleId(data.getRoleId());
        payInfo.setRoleName(data.getRoleName());
        payInfo.setRoleLevel(data.getRoleLevel());
        payInfo.setExt(data.getExtension());
        // Level extension and power are fixed at "0", as in role reports.
        payInfo.setRoleLevelExt("0");
        payInfo.setRolePower("0");

        JzUnionSDK.pay(mActivity, payInfo, mOnPayListener);
    }

    private final OnPayListener mOnPayListener = new OnPayListener() {
        @Override
        public void onPaySuccess(Bundle bundle) {
            // The channel's own order id is only logged; the result sent to JJYXSDK carries
            // mOrderID with code 103.
            String orderId = bundle.getString("key_order_id");
            Log.d(TAG, "支付成功，orderId->" + orderId);

            JJYXSDK.getInstance().onPayResult(new PayResult(103, mOrderID));
        }

        @Override
        public void onPayFailed(String message) {
            Log.d(TAG, "支付失败，message->" + message);
            // Failure reports -103 and cancel reports 104, both under mOrderID; the failure
            // message is only logged.
            JJYXSDK.getInstance().onPayResult(new PayResult(-103, mOrderID));
        }

        @Override
        public void onPayCancel() {
            Log.d(TAG, "支付取消");
            JJYXSDK.getInstance().onPayResult(new PayResult(104, mOrderID));
        }
    };
}
