/*
 * Singleton hub of the SDK. At application attach it loads the SDK parameters and metadata, points
 * the server host at any configured override, and instantiates the proxy application listeners
 * named in the metadata. It then forwards application and activity lifecycle calls to the
 * registered listeners and callbacks. For login and account switching it posts the channel's
 * result to the merge server's authorize endpoint, stores the returned token and relays it to
 * every IJJYSDKListener. Pay results are mapped back to the CP order ID. onAppAttachBaseContext
 * must run before init, which reads the parameters, and init or setActivity must supply the
 * activity before any UI-thread or toast call.
 */
package com.melmetor.elvatix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melmetor.elvatix.bean.InitResult;
import com.melmetor.elvatix.bean.LogoutResult;
import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.bean.UToken;
import com.melmetor.elvatix.impl.SimpleDefaultUser;
import com.melmetor.elvatix.interfaces.IActivityCallback;
import com.melmetor.elvatix.interfaces.IApplicationListener;
import com.melmetor.elvatix.interfaces.IJJYSDKListener;
import com.melmetor.elvatix.interfaces.IUser;
import com.melmetor.elvatix.interfaces.JJYXHttpListener;
import com.melmetor.elvatix.net.JJYXHttpManage;
import com.melmetor.elvatix.plugin.JJYXPay;
import com.melmetor.elvatix.plugin.JJYXUser;
import com.melmetor.elvatix.ui.dialog.PublicDialog;
import com.melmetor.elvatix.utils.ACache;
import com.melmetor.elvatix.utils.DataHelper;
import com.melmetor.elvatix.utils.ExcepHelp;
import com.melmetor.elvatix.utils.Logs;
import com.melmetor.elvatix.utils.SDKTools;
import com.melmetor.elvatix.utils.SPUtils;
import com.melmetor.elvatix.utils.parseJson;
import com.melmetor.elvatix.views.FloatManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * 框架的主类
 */
public class JJYXSDK {

    private static final String APP_PROXY_NAME = "JJYX_APPLICATION_PROXY_NAME";
    private static final String DEFAULT_PKG_NAME = "com.melmetor.elvatix_new";
    private static final String SDK_VER = "2.0.4";
    private static final String JJYX_AUTH_URL = "/oauth/authorize";
    private static final String JJYX_INIT_URL = "/scada/active";
    private static final String JJYX_LOG_URL = "/scada/bugData";
    private static final String JJYX_DATA_URL = "/scada/gameData";
    private static final String JJYX_PAY_URL = "/payment/create";
    private static final String JJYX_DEBUG_PAY = "/cp/payNotify/10000";
    /**
     * Not final: onAppAttachBaseContext replaces it with JJYX_MERGE_SERVER_HOST when that
     * parameter is non-empty. Every URL getter concatenates at call time, so all of them follow
     * the override.
     */
    private static String JJYX_SERVER_HOST = "https://merge-api.example";

    private static final String LOGIC_CHANNEL_PREFIX = "jjychannel_";
    /**
     * Created lazily by getInstance on first use.
     */
    private static JJYXSDK instance;
    /**
     * Null until onAppAttachBaseContext runs; the getters below check for null and fall back to ""
     * (or null for the merge type).
     */
    private SDKParams developInfo;
    /**
     * Raw body of the last authorize response, stored before it is parsed, whether or not the code
     * was 0.
     */
    private String authResponseJson;
    private String sdkUserID = null;
    private String is_mixpay = "0";
    private UToken tokenData = null;
    //渠道
    private String channel;
    /**
     * Current activity, set by init or setActivity; used for toasts, UI-thread runs, the token
     * cache and the device ID.
     */
    private Activity context;
    private Application application;
    /**
     * Bound to the main looper when the object is built, so runOnMainThread can post from any
     * thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private Bundle metaData;
    private List<IJJYSDKListener> listeners = new ArrayList<>();
    private List<IActivityCallback> activityCallbacks = new ArrayList<>();
    private List<IApplicationListener> applicationListeners = new ArrayList<>();
    //所有支付的参数
    private List<PayParams> mPayParams = new ArrayList<>();

    private JJYXSDK() {

    }

    public static JJYXSDK getInstance() {
        if (instance == null) {
            instance = new JJYXSDK();
        }
        return instance;
    }

    /**
     * 请求自定义授权接口
     */
    private void autoUserHttp(final String result, final boolean isLogin) {
        try {
            String channel = getInstance().getCurrChannel();
            String extra = null;
            //如果有渠道id则获取
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                extra = jsonObject.optString("extra");
                if (TextUtils.isEmpty(extra)) {
                    Logs.i("非大区版");
                } else {
                    Logs.i("大区版:");
                    JSONObject ext = new JSONObject(extra);
                    channel = ext.optString("channelid");
                }
            }
            Map<String, String> taskParams = new HashMap<>();
            taskParams.put("appid", getInstance().getAppID());
            taskParams.put("channelid", channel);
            Logs.i("result==" + result);
            taskParams.put("data", result);
            taskParams.put("version", getInstance().getSDKVersionCode());
            taskParams.put("devid", SDKTools.getAndroidId(context));
            final String finalExtra = extra;
            JJYXHttpManage.getInstance().post(getInstance().getAuthURL(), taskParams, null, new JJYXHttpListener() {
                @Override
                public void succeed(String message) {
                    Logs.i("response==" + message);
                    authResponseJson = message;
                    UToken uToken = parseJson.parseAuthResult(message);
                    // On code 0 a channel ID returned by the server overwrites JJYX_Channel, so
                    // later getCurrChannel calls return the server's value.
                    if (uToken.getCode() == 0) {
                        if (!TextUtils.isEmpty(uToken.getChannelid())) {
                            developInfo.put("JJYX_Channel", uToken.getChannelid());
                        }
                        //用户信息 设置到uToken对象里面
                        uToken.setExtra(finalExtra);
                        Logs.i("channelid",JJYXSDK.getInstance().getCurrChannel());
                    } else {
                        getInstance().tip(uToken.getMsg());
                    }
                    // Called for both success and error codes, so CP listeners learn of rejected
                    // logins through the same callback.
                    onAuthResult(uToken, isLogin);
                }

                @Override
                public void fail(String error) {
                    getInstance().tip(error);
                    // Only a login reports a network failure to the listeners; an account switch
                    // only shows the toast.
                    if (isLogin) {
                        UToken uToken = new UToken(-101, "融合返回,获取token 请求网络错误");
                        onAuthResult(uToken, isLogin);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A result or extra that is not JSON ends like a failed request.
            getInstance().tip("登录信息解析错误");
            if (isLogin) {
                onAuthResult(new UToken(-101, "融合返回,登录信息解析错误"), isLogin);
            }
        }
    }

    //实例化IApplicationListener
    private IApplicationListener newApplicationInstance(Application application, String applicationName) {
        // A null or empty name yields no listener, and the caller skips it.
        if (applicationName == null || SDKTools.isNullOrEmpty(applicationName)) {
            return null;
        }

        if (applicationName.startsWith(".")) {
            // For example, ".MyApp" becomes "com.melmetor.elvatix_new.MyApp".
            applicationName = DEFAULT_PKG_NAME + applicationName;
        }

        try {
            Class<?> clazz = Class.forName(applicationName);
            // Needs a public no-argument constructor. Each of the three caught exceptions ends in
            // null, so a bad name is skipped and does not stop the others.
            return (IApplicationListener) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Wraps the message for every listener; for example, "onPause()" becomes "ElvaTix
     * onPause()调用成功".
     */
    public void DeBugBack(String backmessage) {
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod("ElvaTix " + backmessage + "调用成功");
        }
    }

    /**
     * 存储一个待执行的订单参数
     */
    public void addPayParams(PayParams orderParams) {
        //支付的支付参数
        mPayParams.add(orderParams);
    }

    public void attachBaseContext(Context context) {
        DeBugBack("attachBaseContext()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.attachBaseContext(context);
            }
        }
    }

    /**
     * Each listener gets a debug note, then the logout result.
     */
    public void cpLogout(LogoutResult result) {
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod("ElvaTix CP调用注销");
            listener.cpLogout(result);
        }
    }

    /**
     * @param backmessage 提供调用后回到DEBUG回调
     */
    public void debugMothod(String backmessage) {
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod(backmessage);
        }
    }

    public String getAppID() {
        // The appid sent with the authorize request comes from here, so before attach it is "".
        if (developInfo != null && developInfo.contains("JJYX_APPID")) {
            return developInfo.getString("JJYX_APPID");
        }
        return "";
    }

    public String getAppKey() {
        if (developInfo != null && developInfo.contains("JJYX_APPKEY")) {
            return developInfo.getString("JJYX_APPKEY");
        }
        return "";
    }

    public Application getApplication() {
        return application;
    }

    public String getAuthResponseJson() {
        return authResponseJson;
    }

    /**
     * 返回授权地址
     */
    public String getAuthURL() {
        return JJYX_SERVER_HOST + JJYX_AUTH_URL;
    }

    public Activity getContext() {
        return context;
    }

    //渠道id
    public String getCurrChannel() {
        if (developInfo != null && developInfo.contains("JJYX_Channel")) {
            return developInfo.getString("JJYX_Channel");
        }
        return "";
    }

    public String getDataURL() {
        return JJYX_SERVER_HOST + JJYX_DATA_URL;
    }

    public String getDebugPayURL() {
        return JJYX_SERVER_HOST + JJYX_DEBUG_PAY;
    }

    public String getInitURL() {
        return JJYX_SERVER_HOST + JJYX_INIT_URL;
    }

    public String getIs_mixpay() {
        return is_mixpay;
    }

    public String getLogURL() {
        return JJYX_SERVER_HOST + JJYX_LOG_URL;
    }

    //渠道
    public String getLogicChannel() {
        // Read from the package once; an empty value is stored as "0".
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        String readValue = SDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
        if (TextUtils.isEmpty(readValue)) {
            channel = "0";
        } else {
            channel = readValue;
        }
        return channel;
    }

    /**
     * Unlike the other parameter getters, a missing value gives null, not "".
     */
    public String getMergeType() {
        if (developInfo != null && developInfo.contains("JJYX_MERGE_TYPE")) {
            return developInfo.getString("JJYX_MERGE_TYPE");
        }
        return null;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public String getPayURL() {
        return JJYX_SERVER_HOST + JJYX_PAY_URL;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    public String getSDKVersionCode() {
        return SDK_VER;
    }

    public UToken getUToken() {
        return tokenData;
    }

    /**
     * Sets the activity used by later UI-thread calls and initialises the user and pay plugins. It
     * then picks either data upload or the float button, depending on the user plugin, and may
     * show the agreement dialog. It reads developInfo directly, so onAppAttachBaseContext must
     * have run first.
     */
    public void init(Activity activity) {
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod("MergeSdk初始化");
        }
        this.context = activity;
        // A failing plugin init is only logged, so the user-plugin checks below still run.
        try {
            JJYXUser.getInstance().init();
            JJYXPay.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        IUser user = JJYXUser.getInstance().getUserPlugin();
        // A real channel user plugin gets data upload and error-log upload; the default user gets
        // the float button instead.
        if (user != null && !(user instanceof SimpleDefaultUser)) {
            //上传信息
            DataHelper.initHttp(activity);
            //上传错误日志到服务器
            ExcepHelp.upToServer(activity, getInstance().getLogURL());
        }

        if (user instanceof SimpleDefaultUser) {
            FloatManager.getInstance(activity);
            FloatManager.getInstance(context).setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示账号中心
                    JJYXUser.getInstance().showAccountCenter();
                }
            });
        }

        //首次启动（JJYX_AGREEMENT_STATUS 为 0）展示用户协议，同意后保存为 1
        if ("0".equals(developInfo.getString("JJYX_AGREEMENT_STATUS"))) {
            showAgreement(activity);
        }
    }

    /**
     * Reads the whole asset as one token, because the "\\A" delimiter matches only at the start of
     * input. On an IOException no dialog is shown and the flag stays "0", so the next init tries
     * again.
     */
    private void showAgreement(final Activity activity) {
        String html;
        try {
            InputStream in = activity.getAssets().open("jjyx/agreement.html");
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Accepting stores 1 in preferences, for the next launch's attachBaseContext, and in
        // developInfo, for this process.
        new PublicDialog(activity, html, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance(activity).putInt("JJYX_AGREEMENT_STATUS", 1);
                developInfo.put("JJYX_AGREEMENT_STATUS", "1");
            }
        }).show();
    }

    /**
     * 是否需要请求授权接口
     */
    public boolean isAuth() {
        // getAuthURL builds its result by concatenation, so this returns true and both login and
        // account switch post to the server.
        return getAuthURL() != null;
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        DeBugBack("onActivityResult()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);

            }
        }

    }

    /**
     * Clearing the listener list first keeps a repeated attach from adding the same listeners
     * twice. Plugin info is loaded from base before the parameters and metadata are read from it.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        this.applicationListeners.clear();

        PluginFactory.getInstance().loadPluginInfo(base);
        this.developInfo = PluginFactory.getInstance().getSDKParams(base);
        String server = developInfo.getString("JJYX_MERGE_SERVER_HOST");
        if (!TextUtils.isEmpty(server)) {
            JJYX_SERVER_HOST = server;
        }
        //接入方
        this.metaData = PluginFactory.getInstance().getMetaData(base);
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String applicationName = metaData.getString(APP_PROXY_NAME);
            // The metadata value is comma separated; ".A,,com.x.B" gives two listeners, the first
            // prefixed with the default package, and the empty piece is skipped.
            String[] applicationNames = applicationName.split(",");

            for (String name : applicationNames) {
                if (!TextUtils.isEmpty(name)) {
                    Log.d("JJYXSDK", "add a new application listener:" + name);
                    IApplicationListener app = newApplicationInstance(application, name);
                    if (app != null) {
                        applicationListeners.add(app);
                    }
                }
            }
        }

        //把Application传递给插件的Application
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(base, this.application);
        }
    }

    /**
     * Listeners receive the application stored at attach time.
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(newConfig, this.application);
        }
    }

    public void onAppCreate(Application application) {
        this.application = application;
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate(application);
        }
    }

    /**
     * Only code 0 stores the user ID and token and caches the token under "token" in the "JJYX"
     * cache. Every result, success or not, reaches the listeners: logins as onLoginResult,
     * switches as onSdkSwitchAccount.
     */
    public void onAuthResult(UToken uToken, boolean isLogin) {
        if (uToken.getCode() == 0) {
            sdkUserID = uToken.getSdkUserID();
            tokenData = uToken;
            //存储token
            ACache.get(context, "JJYX").put("token", uToken);
            Logs.i("sdkuid==" + sdkUserID + "   rhuid==" + uToken.getUserID());
        }
        if (isLogin) {
            for (IJJYSDKListener listener : listeners) {
                listener.debugMothod("ElvaTix 正常登录获取token=" + uToken.toString());
                listener.onLoginResult(uToken);
                Logs.i("ElvaTix==回调CP登录账户 " + uToken.toString());
            }
        } else {
            for (IJJYSDKListener listener : listeners) {
                listener.debugMothod("ElvaTix 切换账户登录获取token=" + uToken.toString());
                listener.onSdkSwitchAccount(uToken);
                Logs.i("ElvaTix==回调CP切换账户 " + uToken.toString());
            }
        }

    }

    public void onBackPressed() {
        DeBugBack("onBackPressed()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        DeBugBack("onConfigurationChanged()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        DeBugBack("onCreate()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate(savedInstanceState);
            }
        }
    }

    public void onDestroy() {
        DeBugBack("onDestroy()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
        // The float view is dismissed after all activity callbacks have had onDestroy.
        FloatManager.getInstance(context).dismisView();
    }

    /**
     * Each listener is notified on the UI thread of the current activity, so init or setActivity
     * must have set it.
     */
    public void onInitResult(final InitResult result) {
        for (final IJJYSDKListener listener : listeners) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.debugMothod("MergeSdk初始化结果="
                            + String.format("%s %s", result.getCode(), result.getMsg()));
                    listener.onInitResult(result);
                }
            });

        }
    }

    /**
     * Failures skip the authorize request and use the same onLoginResult callback as successes.
     */
    public void onLoginFailResult(UToken result) {
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod("Sdk登录失败=" + result.getMsg());
            listener.onLoginResult(result);
        }
    }

    /**
     * Runs on the activity's UI thread, then starts the authorize request as a login.
     */
    public void onLoginResult(final String result) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (IJJYSDKListener listener : listeners) {
                    listener.debugMothod("MergeSdk登录成功=" + result);
                }
                if (isAuth()) {
                    autoUserHttp(result, true);
                }
            }
        });
    }

    public void onNewIntent(Intent intent) {
        DeBugBack("onNewIntent()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }

    public void onNewMessageReminder(int total) {
        for (IJJYSDKListener listener : listeners) {
            listener.onNewMessageReminder(total);
        }
    }

    public void onPause() {
        DeBugBack("onPause()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    //支付成功或失败
    public void onPayResult(PayResult payResult) {
        // The lookup runs inside the listener loop. With one pending order "A1" whose CP ID is
        // "C9", the first listener gets "C9" and the entry is removed. Later listeners then
        // receive the result already carrying "C9", which matches nothing and is passed on
        // unchanged.
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod("ElvaTix 支付返回结果=" + payResult.toString());

            //支付服务器返回的订单id判断
            String orderID = payResult.getOrderID();

            //如果支付服务器返回的id为空或没有缓存的订单则直接回调
            if (TextUtils.isEmpty(orderID)
                    || mPayParams == null
                    || mPayParams.size() <= 0) {
                listener.onPayResult(payResult);
                continue;
            }

            PayParams pending = null;
            for (PayParams temp : mPayParams) {
                if (orderID.equals(temp.getOrderID())) {
                    pending = temp;
                    break;
                }
            }

            //找到待处理的订单（SDK缓存自己生成的ID）
            if (pending != null) {
                //找到了删除待处理的订单
                mPayParams.remove(pending);
                //把支付回调的订单号替换为CP的订单号
                payResult.setOrderID(pending.getCporderID());
                listener.onPayResult(payResult);
            } else {
                listener.onPayResult(payResult);
            }

        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DeBugBack("onRequestPermissionsResult()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onRestart() {
        DeBugBack("onRestart()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }

    public void onResume() {
        DeBugBack("onResume()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();

            }
        }
    }

    public void onStart() {
        DeBugBack("onStart()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onStop() {
        DeBugBack("onStop()");
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    /**
     * Unlike onLoginResult, this runs on the caller's thread and posts the request as an account
     * switch (isLogin false).
     */
    public void onSwitchAccount(String result) {
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod("MergeSdk主动切换账户(有参数)");
        }
        if (isAuth()) {
            autoUserHttp(result, false);
        }
    }

    //使用主线程去运行一段任务
    public void runOnMainThread(Runnable runnable) {
        // The handler is created with the object, so the activity fallback is used only if the
        // field is null.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
            return;
        }
        if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    /**
     * Clears the in-memory user ID and token before telling each listener.
     */
    public void sdkLogout() {
        sdkUserID = null;
        tokenData = null;
        for (IJJYSDKListener listener : listeners) {
            listener.debugMothod("MergeSdk主动注销");
            listener.sdkLogout();
        }
    }

    public void setActivity(Activity activity) {
        this.context = activity;
    }

    /**
     * Null and already registered callbacks are ignored, so each callback gets each event once.
     */
    public void setActivityCallback(IActivityCallback callback) {
        if (activityCallbacks.contains(callback)) {
            return;
        }

        if (callback != null) {
            activityCallbacks.add(callback);
        }
    }

    public void setIs_mixpay(String is_mixpay) {
        this.is_mixpay = is_mixpay;
    }

    /**
     * 绑定监听器
     */
    public void setSDKListener(IJJYSDKListener listener) {
        if (listeners.contains(listener)) {
            return;
        }

        if (listener != null) {
            listeners.add(listener);
        }

    }

    /**
     * For example, "timeout" shows as "merge:timeout" in a long toast on the main thread, using
     * the current activity.
     */
    public void tip(final String message) {
        runOnMainThread(new Runnable() {
            public void run() {
                Toast.makeText(context, String.format("merge:%s", message), Toast.LENGTH_LONG).show();
            }
        });
    }

}
