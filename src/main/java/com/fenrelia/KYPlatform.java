/*
 * Routes calls between the Unity game and the channel bridge. A game call reaches ucall with a
 * four-digit type. The handler class whose name ends in that type is created and run, and its
 * string is returned at once. Later results go through callback, which wraps them in JSON and
 * hands them to the ICallbackToUnity given to init. The single instance also forwards each
 * activity lifecycle event to the lazily created bridge, and static accessors lazily create shared
 * helpers. init must run before anything that reads the activity or sends a callback.
 */
package com.fenrelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.fenrelia.handlers.H0000;
import com.fenrelia.handlers.notify0300.CleanNotify_0304;
import com.fenrelia.handlers.notify0300.DelTag_0306;
import com.fenrelia.handlers.notify0300.NotifyAppId_0307;
import com.fenrelia.handlers.notify0300.NotifyAppKey_0308;
import com.fenrelia.handlers.notify0300.NotifyToken_0302;
import com.fenrelia.handlers.notify0300.RegisterNotify_0300;
import com.fenrelia.handlers.notify0300.SetNotify_0303;
import com.fenrelia.handlers.notify0300.SetTag_0305;
import com.fenrelia.handlers.notify0300.UnRegisterNotify_0301;
import com.fenrelia.handlers.sdk2000.GetSDKId_2010;
import com.fenrelia.handlers.sdk2000.GetSuffix_2011;
import com.fenrelia.handlers.sdk2000.InitGame_2000;
import com.fenrelia.handlers.sdk2000.LoginOut_2003;
import com.fenrelia.handlers.sdk2000.PressBack_2009;
import com.fenrelia.handlers.sdk2000.SendData_2007;
import com.fenrelia.handlers.sdk2000.ShowLogin_2002;
import com.fenrelia.handlers.sdk2000.ShowPay_2008;
import com.fenrelia.handlers.sdk2000.SwitchAccount_2004;
import com.fenrelia.handlers.sdk2000.UserCenter_2005;
import com.fenrelia.handlers.sys0100.ExitGame_0102;
import com.fenrelia.handlers.sys0100.HideInputDialog_0111;
import com.fenrelia.handlers.sys0100.RequestPermission_0117;
import com.fenrelia.handlers.sys0100.ShowInputDialog_0110;
import com.fenrelia.inter.ICallbackToUnity;
import com.fenrelia.jjy.FenreliaSDK;
import com.fenrelia.thds.HubUtils;
import com.fenrelia.thds.InfoUtils;
import com.fenrelia.thds.PermissionUtils;
import com.fenrelia.thds.StreamUtils;
import com.fenrelia.thds.input.InputDialogHelper;
import com.fenrelia.thds.voice.XFVoice;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏与渠道之间的平台层：ucall 把游戏的调用交给对应的处理器，callback 把结果以
 * {"type":code,"content":value} 发给 Unity 的 KYPlatform.OnCallback；游戏Activity的生命周期交给 sdk()。
 */
public class KYPlatform {

    /**
     * Passed as gameObject and methodName on every message sendToUnity sends.
     */
    private static final String UNITY_OBJECT = "KYPlatform";
    private static final String UNITY_METHOD = "OnCallback";

    /**
     * 所有处理器；类名最后的 "_" 后面是它处理的四位 ucall 类型
     */
    private static final Class<?>[] HANDLERS = {
            ExitGame_0102.class, ShowInputDialog_0110.class, HideInputDialog_0111.class, RequestPermission_0117.class,
            RegisterNotify_0300.class, UnRegisterNotify_0301.class, NotifyToken_0302.class, SetNotify_0303.class,
            CleanNotify_0304.class, SetTag_0305.class, DelTag_0306.class, NotifyAppId_0307.class, NotifyAppKey_0308.class,
            InitGame_2000.class, ShowLogin_2002.class, LoginOut_2003.class, SwitchAccount_2004.class,
            UserCenter_2005.class, SendData_2007.class, ShowPay_2008.class, PressBack_2009.class,
            GetSDKId_2010.class, GetSuffix_2011.class};

    /**
     * Created lazily on the first getInstance, without locking, and never replaced.
     */
    private static KYPlatform instance;

    private static XFVoice xfVoice;
    private static InputDialogHelper inputDialog;
    private static PermissionUtils permission;
    private static HubUtils hub;
    private static StreamUtils stream;
    private static InfoUtils info;

    /**
     * Null until init, and BaseUtils.getActivity reads it, so helpers and handlers used earlier
     * get null.
     */
    private Activity activity;
    /**
     * Set by init. sendToUnity dereferences it, so a callback sent before init throws
     * NullPointerException.
     */
    private ICallbackToUnity callbackToUnity;
    /**
     * Created by sdk() on demand, possibly before init, then reused.
     */
    private IFenreliaSDK sdk;

    public static KYPlatform getInstance() {
        if (instance == null) {
            instance = new KYPlatform();
        }
        return instance;
    }

    public void init(Activity activity, ICallbackToUnity callbackToUnity) {
        this.activity = activity;
        this.callbackToUnity = callbackToUnity;
        // Makes sure the bridge exists even if attachBaseContext has not already created it.
        sdk();
    }

    /**
     * 渠道桥；attachBaseContext 在 init 之前就会用到它
     */
    public IFenreliaSDK sdk() {
        if (sdk == null) {
            sdk = new FenreliaSDK();
        }
        return sdk;
    }

    public Activity getActivity() {
        return activity;
    }

    public String ucall(int type) {
        // A missing argument is passed as the empty string, not null.
        return ucall(type, "");
    }

    /**
     * 运行类名以该类型结尾的处理器；没有处理器时交给渠道桥支持的 customMethod
     */
    public String ucall(int type, String content) {
        // Zero padding lets small codes match class names. For example, type 110 formats as
        // "_0110" and matches ShowInputDialog_0110, and type 2000 gives "_2000".
        String suffix = String.format("_%04d", type);
        for (Class<?> handler : HANDLERS) {
            if (handler.getSimpleName().endsWith(suffix)) {
                try {
                    // A new handler object is made for each call, so handler instance fields do
                    // not survive between calls. Each HANDLERS entry must extend H0000 and be
                    // instantiable with no arguments, or the cast or newInstance fails.
                    return ((H0000) handler.newInstance()).handle(content);
                } catch (InstantiationException | IllegalAccessException e) {
                    // A reflection failure reaches ucall's caller as an unchecked exception
                    // instead of an empty answer.
                    throw new IllegalStateException(e);
                }
            }
        }
        // Reached only when no handler matched, so customMethod cannot take over a type listed in
        // HANDLERS.
        if (sdk().isSupport(type)) {
            return sdk().customMethod(type, content);
        }
        return "";
    }

    public void callback(int code, String value) {
        sendToUnity(code, value);
    }

    public void callback(int code, JSONObject value) {
        sendToUnity(code, value);
    }

    public void callback(int code, int value) {
        sendToUnity(code, value);
    }

    public void callback(int code, String[] value) {
        // For example, {"commit","abc"} becomes the JSON array ["commit","abc"] in the content
        // field.
        sendToUnity(code, new JSONArray(Arrays.asList(value)));
    }

    /**
     * Builds {"type":code,"content":content}. If put throws, the trace is printed and whatever
     * fields were already set are still sent.
     */
    private void sendToUnity(int code, Object content) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", code);
            message.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as one string because the Unity-side method takes a single string parameter.
        callbackToUnity.callback(UNITY_OBJECT, UNITY_METHOD, message.toString());
    }

    public void runOnMain(Handler.Callback callback) {
        // Posts one empty message (what 0) to a Handler on the main looper. callback therefore
        // runs on the main thread later, even when this is called from the main thread.
        new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(0);
    }

    public Context attachBaseContext(Context base) {
        // The activity calls this from attachBaseContext, before onCreate and init, which is why
        // sdk() is used instead of the field.
        return sdk().attachBaseContext(base);
    }

    public void onCreate(Bundle savedInstanceState) {
        sdk().onCreate(savedInstanceState);
    }

    public void onStart() {
        sdk().onStart();
    }

    public void onRestart() {
        sdk().onRestart();
    }

    public void onResume() {
        sdk().onResume();
    }

    public void onPause() {
        sdk().onPause();
    }

    public void onStop() {
        sdk().onStop();
    }

    public void onDestroy() {
        sdk().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        sdk().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        sdk().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        sdk().onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        sdk().onRestoreInstanceState(savedInstanceState);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        sdk().onWindowFocusChanged(hasFocus);
    }

    /**
     * 返回键也是渠道桥的 onBackPressed，游戏Activity没有别的路到达它
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        // The bridge sees the key first, and for Back it is then told again through onBackPressed.
        // The results of both calls are ignored.
        sdk().onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sdk().onBackPressed();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return sdk().dispatchKeyEvent(event);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The bridge and PermissionUtils both see every result, in that order. PermissionUtils
        // keeps only results with its own request code.
        sdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
        permission().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each static helper below is created on its first call and then shared. None takes arguments;
     * they reach the activity through BaseUtils when used.
     */
    public static XFVoice xfVoice() {
        if (xfVoice == null) {
            xfVoice = new XFVoice();
        }
        return xfVoice;
    }

    public static InputDialogHelper inputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialogHelper();
        }
        return inputDialog;
    }

    public static PermissionUtils permission() {
        if (permission == null) {
            permission = new PermissionUtils();
        }
        return permission;
    }

    public static HubUtils hub() {
        if (hub == null) {
            hub = new HubUtils();
        }
        return hub;
    }

    public static StreamUtils stream() {
        if (stream == null) {
            stream = new StreamUtils();
        }
        return stream;
    }

    public static InfoUtils info() {
        if (info == null) {
            info = new InfoUtils();
        }
        return info;
    }
}
