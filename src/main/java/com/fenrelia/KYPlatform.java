package com.fenrelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The platform layer between the Unity game and the channel bridge.
 * <ul>
 * <li>Game to Android: {@link #ucall(int, String)} runs the handler for the type, or the bridge's
 * customMethod.</li>
 * <li>Android to game: {@link #callback(int, String)} and its overloads send
 * {@code {"type":code,"content":value}} to the Unity object "KYPlatform", method "OnCallback".</li>
 * <li>The game activity's lifecycle, keys, results and permissions are handed on to {@link #sdk()}.</li>
 * </ul>
 */
public class KYPlatform {

    private static final String TAG = "KYPlatform";

    /** The Unity object and method that receive every callback. */
    private static final String UNITY_OBJECT = "KYPlatform";
    private static final String UNITY_METHOD = "OnCallback";

    /**
     * Every ucall handler. A handler's type is the 4 digits after the last '_' of its class name;
     * ucall picks the class whose simple name ends in "_" + the type written as 4 digits.
     * A new handler only counts once it is listed here.
     */
    private static final List<Class<? extends H0000>> HANDLERS = Collections.unmodifiableList(Arrays.asList(
            // sys0100
            ExitGame_0102.class,
            ShowInputDialog_0110.class,
            HideInputDialog_0111.class,
            RequestPermission_0117.class,
            // notify0300
            RegisterNotify_0300.class,
            UnRegisterNotify_0301.class,
            NotifyToken_0302.class,
            SetNotify_0303.class,
            CleanNotify_0304.class,
            SetTag_0305.class,
            DelTag_0306.class,
            NotifyAppId_0307.class,
            NotifyAppKey_0308.class,
            // sdk2000
            InitGame_2000.class,
            ShowLogin_2002.class,
            LoginOut_2003.class,
            SwitchAccount_2004.class,
            UserCenter_2005.class,
            SendData_2007.class,
            ShowPay_2008.class,
            PressBack_2009.class,
            GetSDKId_2010.class,
            GetSuffix_2011.class
    ));

    private static final KYPlatform INSTANCE = new KYPlatform();

    private static XFVoice xfVoice;
    private static InputDialogHelper inputDialog;
    private static PermissionUtils permission;
    private static HubUtils hub;
    private static StreamUtils stream;
    private static InfoUtils info;

    private volatile Activity activity;
    private volatile ICallbackToUnity callbackToUnity;
    private IFenreliaSDK sdk;

    private KYPlatform() {
    }

    public static KYPlatform getInstance() {
        return INSTANCE;
    }

    /** Keeps the game activity and the way back to Unity, and makes sure the channel bridge exists. */
    public void init(Activity activity, ICallbackToUnity callback) {
        this.activity = activity;
        this.callbackToUnity = callback;
        sdk();
    }

    /** The channel bridge; created on first use, which is attachBaseContext, before init. */
    public synchronized IFenreliaSDK sdk() {
        if (sdk == null) {
            sdk = new FenreliaSDK();
        }
        return sdk;
    }

    public Activity getActivity() {
        return activity;
    }

    // ---------------------------------------------------------------- game -> Android

    public String ucall(int type) {
        return ucall(type, "");
    }

    /**
     * Runs the handler registered for type (a new instance each call) and returns its answer; a
     * type without a handler goes to the bridge's customMethod when the bridge supports it, and
     * anything else answers "".
     */
    public String ucall(int type, String content) {
        Class<? extends H0000> handlerClass = handlerFor(type);
        if (handlerClass != null) {
            return newHandler(handlerClass).handle(content);
        }
        IFenreliaSDK bridge = sdk();
        if (Boolean.TRUE.equals(bridge.isSupport(type))) {
            return bridge.customMethod(type, content);
        }
        Log.w(TAG, "ucall: nothing handles type " + type);
        return "";
    }

    private static Class<? extends H0000> handlerFor(int type) {
        String suffix = "_" + String.format(Locale.ROOT, "%04d", type);
        for (Class<? extends H0000> handlerClass : HANDLERS) {
            if (handlerClass.getSimpleName().endsWith(suffix)) {
                return handlerClass;
            }
        }
        return null;
    }

    private static H0000 newHandler(Class<? extends H0000> handlerClass) {
        try {
            return handlerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Every listed handler is a public class with a public no-argument constructor.
            throw new IllegalStateException("cannot create handler " + handlerClass.getName(), e);
        }
    }

    // ---------------------------------------------------------------- Android -> game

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
        JSONArray array = null;
        if (value != null) {
            array = new JSONArray();
            for (String item : value) {
                array.put(item == null ? JSONObject.NULL : item);
            }
        }
        sendToUnity(code, array);
    }

    /** Sends {"type":code,"content":content} to KYPlatform.OnCallback in Unity. */
    private void sendToUnity(int code, Object content) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", code);
            message.put("content", content == null ? JSONObject.NULL : content);
        } catch (JSONException e) {
            // Only non-finite numbers are refused, and no overload takes one.
            throw new IllegalStateException(e);
        }
        ICallbackToUnity unity = callbackToUnity;
        if (unity == null) {
            Log.w(TAG, "no game to send to before init, dropped: " + message);
            return;
        }
        unity.callback(UNITY_OBJECT, UNITY_METHOD, message.toString());
    }

    /** Runs cb on the main thread. */
    public void runOnMain(Handler.Callback cb) {
        new Handler(Looper.getMainLooper(), cb).sendEmptyMessage(0);
    }

    // ---------------------------------------------------------------- the game activity

    public Context attachBaseContext(Context base) {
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
     * Hands the key to the bridge; the first down event of the BACK key (not its auto-repeats)
     * is also the bridge's back press, since the game activity has no other way to reach it.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        sdk().onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK && (event == null || event.getRepeatCount() == 0)) {
            sdk().onBackPressed();
        }
    }

    /** Whether the bridge handled the event. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return sdk().dispatchKeyEvent(event);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        sdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
        permission().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // ---------------------------------------------------------------- helpers, one of each

    public static synchronized XFVoice xfVoice() {
        if (xfVoice == null) {
            xfVoice = new XFVoice();
        }
        return xfVoice;
    }

    public static synchronized InputDialogHelper inputDialog() {
        if (inputDialog == null) {
            inputDialog = new InputDialogHelper();
        }
        return inputDialog;
    }

    public static synchronized PermissionUtils permission() {
        if (permission == null) {
            permission = new PermissionUtils();
        }
        return permission;
    }

    public static synchronized HubUtils hub() {
        if (hub == null) {
            hub = new HubUtils();
        }
        return hub;
    }

    public static synchronized StreamUtils stream() {
        if (stream == null) {
            stream = new StreamUtils();
        }
        return stream;
    }

    public static synchronized InfoUtils info() {
        if (info == null) {
            info = new InfoUtils();
        }
        return info;
    }
}
