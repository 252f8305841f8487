/*
 * Adapts the game-facing IFenreliaSDK contract to the JJYX SDK singletons, and reports results
 * back through KYPlatform callback codes. onCreate must run first: it initialises the SDK and
 * installs the one listener that receives login, switch-account, logout and pay results. A
 * successful login stores userId and token in fields, which sendData and showPay later copy into
 * role and payment data. loginSuccess then assembles a URL-encoded query string from those
 * credentials and lazily cached channel settings, some read from text files. Role snapshots from
 * sendData are kept in userExtraData so that onDestroy can submit the last one again.
 */
package com.fenrelia.jjy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.InitResult;
import com.melmetor.elvatix.bean.LogoutResult;
import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.bean.UToken;
import com.melmetor.elvatix.bean.UserExtraData;
import com.melmetor.elvatix.interfaces.DefaultJJYSDKListener;
import com.melmetor.elvatix.interfaces.IRealNameCallback;
import com.melmetor.elvatix.interfaces.IUserExtraCallback;
import com.melmetor.elvatix.interfaces.IexitCallback;
import com.melmetor.elvatix.plugin.JJYXPay;
import com.melmetor.elvatix.plugin.JJYXUser;
import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges IFenreliaSDK calls onto the JJYX merge SDK. Calls that drive SDK UI are posted through
 * runOnMain, so their results arrive later through the listener set in onCreate or through
 * per-call callbacks, never as return values.
 */
public class FenreliaSDK extends IFenreliaSDK {

    private static final String TAG = "channel_99y";

    private String sdk_uid = "";
    private String sdk_name = "";
    private String token = "";
    private String userId = "";
    private boolean isCreateRole = false;
    /**
     * Caches filled lazily by the getSdk* and getChannelAppid helpers; an empty string means the
     * value has not been loaded yet.
     */
    private String sdkchannelId = "";
    private String sdkgameId = "";
    private String sdkidConfig = "";
    private String sdkappid = "";

    @Override
    public String getSuffix(String suf) {
        // The argument is ignored; the suffix comes from sdkSuffix.txt and is cached after the
        // first non-empty read.
        return getSdkSuffix();
    }
    @Override
    public String callInit(String args) {
        print("callInit");
        // Reports code 2000 with "true" synchronously, without waiting for the SDK. The real SDK
        // init runs in onCreate, and its failures are only logged in onInitResult.
        KYPlatform.getInstance().callback(2000, "true");
        return "true";
    }
    @Override
    public String confirmUserName(String args) {
        return null;
    }
    @Override
    public Context attachBaseContext(Context base) {
        // The SDK receives the base context before the superclass handles it, and the superclass
        // result is what gets returned.
        JJYXSDK.getInstance().attachBaseContext(base);
        return super.attachBaseContext(base);
    }
    @Override
    public String customExtraData(String args) {
        return null;
    }
    @Override
    public String customMethod(Integer id, String args) {
        switch (id){
            case 2013:
                // Unlike 2015, this call is made directly on the calling thread rather than posted
                // through runOnMain.
                JJYXUser.getInstance().openRealName();
                break;
            case 2015:
                KYPlatform.getInstance().runOnMain(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        JJYXUser.getInstance().realName(new IRealNameCallback() {
                            @Override
                            public void onRealNameCallback(int code, UToken token) {

                                // Only 111 forwards data (the real-name value, as callback 2015).
                                // -111 is logged and any other code is dropped, so the caller
                                // hears nothing in those cases.
                                switch (code){
                                    case -111:
                                        print("获取实名认证信息失败");
                                        break;
                                    case 111:
                                        KYPlatform.getInstance().callback(2015, token.getRealName());
                                        break;
                                }
                            }
                        });
                        return false;
                    }
                });
                break;
        }
        // Both handled ids still fall through to the superclass, and its return value is used for
        // every id.
        return super.customMethod(id, args);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }
    @Override
    public String getSDKId() {
        return getSdkIdConfig();
    }
    @Override
    public Boolean isSupport(int function) {
        // Only ids 2013 and 2015, the two that customMethod handles, report true; every other id
        // reports false.
        boolean isSupport = false;
        switch (function){
            case 2013:
            case 2015:
                isSupport = true;
                break;
        }
        return isSupport;
    }
    @Override
    public String loginInfo(String args) {
        return null;
    }
    @Override
    public String loginOut(String args) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The result arrives later through cpLogout on the listener, which sends callback
                // 2006 with showLogin 1 when the code is 0.
                JJYXUser.getInstance().logout();
                return false;
            }
        });
        return null;
    }
    @Override
    public Boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        JJYXSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        return null;
    }
    @Override
    public Boolean onBackPressed() {
        JJYXSDK.getInstance().onBackPressed();
        // The back press goes to the SDK first, then code 182 is reported. Returning true no
        // matter what the SDK did.
        KYPlatform.getInstance().callback(182, "true");
        return true;
    }
    @Override
    public Boolean onConfigurationChanged(Configuration newConfig) {
        JJYXSDK.getInstance().onConfigurationChanged(newConfig);
        return null;
    }
    @Override
    public Boolean onCreate(Bundle args) {
        // init must come before onCreate and setSDKListener, because the listener below is the
        // only path by which login and pay results reach the game.
        JJYXSDK.getInstance().init(getActivity());
        JJYXSDK.getInstance().onCreate(args);
        JJYXSDK.getInstance().setSDKListener(new DefaultJJYSDKListener() {
            @Override
            public void debugMothod(String msg) {//获取SDK测试Log
                Log.i("MergeDemo", msg);
            }

            @Override
            public void onInitResult(InitResult result) {//获取SDK初始化结果
                // A non-zero code is only logged; no callback is sent, so the game is not told
                // that init failed.
                if (result.getCode() != 0) {
                    print("初始化失败  mag=" + result.getMsg() + "   code==" + result.getCode());
                }
            }

            @Override
            public void onLoginResult(UToken result) {//获取SDK登录结果
                // Code 0 saves the credentials in fields before anything else, so sendData and
                // showPay issued after this point carry the new userId.
                if (result.getCode() == 0) {
                    userId = result.getUserID();
                    token = result.getToken();
                    String channelid = result.getChannelid();
                    print("退出成功");
                    //展示游戏界面
                    JSONObject jsonObject = new JSONObject();
                    jsonPutKeyAndValue(jsonObject, "showLogin",0);
                    jsonPutKeyAndValue(jsonObject, "type","success");
                    // Callback 2006 (showLogin 0) is sent before callback 2001 from loginSuccess,
                    // so the game sees them in that order.
                    KYPlatform.getInstance().callback(2006, jsonObject);
                    // Both call sites pass true, so is_switch is always "true" in the login
                    // string.
                    loginSuccess(userId, token, true);
                    print("登录成功  userId==" + userId + "    channelid==" + channelid);
                } else {
                    print("登录失败  mag=" + result.getMsg() + "   code==" + result.getCode());
                }
            }

            /**
             * 获取SDK支付结果
             */
            @Override
            public void onPayResult(PayResult result) {

                // Every branch only logs. No pay result is passed back to the game through
                // KYPlatform.
                switch (result.getCode()) {
                    case 103://成功
                        print("支付完成  orderID==" + result.getOrderID());
                        break;
                    case 104://取消
                        print("支付取消  orderID==" + result.getOrderID());
                        break;
                    default://失败
                        print("失败   code==" + result.getCode() + "msg==" + result.getMsg() + "    orderID==" + result.getOrderID());
                        break;
                }
            }


            @Override
            public void sdkLogout() {//返回到SDK的登录状态
                print("用户点击注销，游戏需要清理数据并回到登录首页");
                //退出
                JSONObject jsonObject = new JSONObject();
                // Sends the same 2006 payload as a successful cpLogout (showLogin 1), so both
                // logout paths look the same to the game.
                jsonPutKeyAndValue(jsonObject, "showLogin",1);
                jsonPutKeyAndValue(jsonObject, "type","success");
                KYPlatform.getInstance().callback(2006, jsonObject);

            }

            @Override
            public void cpLogout(LogoutResult result) {//返回到SDK的登录状态
                // A non-zero code is only logged, so the game is not sent callback 2006 when
                // logout fails.
                if (result.getCode() == 0) {
                    print("退出成功");
                    //退出
                    JSONObject jsonObject = new JSONObject();
                    jsonPutKeyAndValue(jsonObject, "showLogin",1);
                    jsonPutKeyAndValue(jsonObject, "type","success");
                    KYPlatform.getInstance().callback(2006, jsonObject);
                } else {
                    print("退出失败  mag=" + result.getMsg() + "   code==" + result.getCode());

                }
            }

            @Override
            public void onSdkSwitchAccount(UToken result) {//SDK要求切换账号
                // Unlike onLoginResult, this path does not check result.getCode(): it always
                // overwrites userId and token and sends both 2006 and 2001.
                userId = result.getUserID();
                token = result.getToken();
                String channelid = result.getChannelid();
                print("退出成功");
                //展示游戏界面
                JSONObject jsonObject = new JSONObject();
                jsonPutKeyAndValue(jsonObject, "showLogin",0);
                jsonPutKeyAndValue(jsonObject, "type","success");
                KYPlatform.getInstance().callback(2006, jsonObject);
                loginSuccess(userId, token, true);
                print("SDK要求切换登录  userId==" + userId + "    channelid==" + channelid);
            }

        });
        return null;
    }
    @Override
    public Boolean onDestroy() {
        // The SDK is told about destroy first. The final submit is only posted here and may run
        // afterwards.
        JJYXSDK.getInstance().onDestroy();
        // Marks the last sendData snapshot with type 5 and submits it again. If sendData never
        // ran, this is the initial empty instance with only userId unset.
        userExtraData.setDataType(5);
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                JJYXUser.getInstance().submitExtraData(userExtraData, new IUserExtraCallback() {
                    @Override
                    public void onUserExtraCallback(int result) {
                        switch (result) {
                            case 105:
                                print("同步数据失败");
                                break;
                            case 106:
                                print("同步数据成功");
                                break;

                        }
                    }
                });
                return false;
            }
        });
        return null;
    }
    @Override
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        return null;
    }
    @Override
    public Boolean onNewIntent(Intent intent) {
        JJYXSDK.getInstance().onNewIntent(intent);
        return null;
    }
    @Override
    public Boolean onPause() {
        JJYXSDK.getInstance().onPause();
        return null;
    }
    @Override
    public Boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        JJYXSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Apart from onRequestPermissionsResult and onBackPressed, the lifecycle hooks return null
        // after forwarding; here the superclass result is returned instead.
        return super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Boolean onRestart() {
        JJYXSDK.getInstance().onRestart();
        return null;
    }
    @Override
    public Boolean onRestoreInstanceState(Bundle args) {
        return null;
    }
    @Override
    public Boolean onResume() {
        JJYXSDK.getInstance().onResume();
        return null;
    }
    @Override
    public Boolean onSaveInstanceState(Bundle args) {
        return null;
    }
    @Override
    public Boolean onStart() {
        JJYXSDK.getInstance().onStart();
        return null;
    }
    @Override
    public Boolean onStop() {
        JJYXSDK.getInstance().onStop();
        return null;
    }
    @Override
    public Boolean onWindowFocusChanged(boolean hasFocus) {
        return null;
    }

    /**
     * The data of the last sendData. Each sendData fills and posts a fresh instance, so a second
     * sendData before the posted job runs leaves the first submit as it was. onDestroy reuses
     * whatever the last sendData left here.
     */
    UserExtraData userExtraData = new UserExtraData();
    @Override
    public String sendData(String json) {
        // Each key that is missing, or the whole input failing to parse, falls back to the default
        // shown. For example, {"cmd":"levelChange","level":"12"} gives serverId "000", roleId "0"
        // and level "12".
        JSONObject jsonObject = str2Json(json);
        String cmd = getJValue(jsonObject, "cmd", "无");
        String serverId = getJValue(jsonObject, "serverId", "000");
        String roleId = getJValue(jsonObject, "roleId", "0");
        String nick = getJValue(jsonObject, "nick", "无");
        String level = getJValue(jsonObject, "level", "0");
        String yb = getJValue(jsonObject, "yb", "0");
        String serverName = getJValue(jsonObject, "serverName", "无");
        // The new object goes to both the field (for onDestroy) and a final local (for the posted
        // job), so a later sendData cannot change what this job submits.
        final UserExtraData userExtraData = this.userExtraData = new UserExtraData();
        userExtraData.setServerID(serverId);
        userExtraData.setServerName(serverName);
        userExtraData.setRoleID(roleId);
        userExtraData.setRoleName(nick);
        userExtraData.setRoleLevel(level);
        // The creation time is taken on every call, not just createRole, so each submitted
        // snapshot carries the time of its own sendData.
        userExtraData.setRoleCreatetimer(System.currentTimeMillis());
        // yb that is not an integer counts as 0.
        userExtraData.setMoneyNum(stringToInt(yb, 0));
        // userId is read now, so a sendData before any login submits the empty string.
        userExtraData.setUserId(userId);
        // Data types used are createRole 2, enterGameServer and selectServer 3, levelChange 4. Any
        // other cmd submits nothing but still replaces the field that onDestroy will reuse.
        switch (cmd) {
            case "createRole":
                userExtraData.setDataType(2);
                KYPlatform.getInstance().runOnMain(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        JJYXUser.getInstance().submitExtraData(userExtraData, new IUserExtraCallback() {
                            @Override
                            public void onUserExtraCallback(int result) {
                                // Results 106 and 105 only produce log lines; nothing is reported
                                // back to the game.
                                switch (result) {
                                    case 106:
                                        print("同步数据成功");
                                        break;
                                    case 105:
                                        print("同步数据失败");
                                        break;
                                }
                            }
                        });
                        return false;
                    }
                });
                break;
            case "enterGameServer":
                userExtraData.setDataType(3);
                KYPlatform.getInstance().runOnMain(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        JJYXUser.getInstance().submitExtraData(userExtraData, new IUserExtraCallback() {
                            @Override
                            public void onUserExtraCallback(int result) {
                                switch (result) {
                                    case 106:
                                        print("同步数据成功");
                                        break;
                                    case 105:
                                        print("同步数据失败");
                                        break;
                                }
                            }
                        });
                        return false;
                    }
                });
                break;
            case "levelChange":
                userExtraData.setDataType(4);
                KYPlatform.getInstance().runOnMain(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        JJYXUser.getInstance().submitExtraData(userExtraData, new IUserExtraCallback() {
                            @Override
                            public void onUserExtraCallback(int result) {
                                switch (result) {
                                    case 106:
                                        print("同步数据成功");
                                        break;
                                    case 105:
                                        print("同步数据失败");
                                        break;
                                }
                            }
                        });
                        return false;
                    }
                });
                break;
            case "selectServer":
                userExtraData.setDataType(3);
                KYPlatform.getInstance().runOnMain(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        JJYXUser.getInstance().submitExtraData(userExtraData, new IUserExtraCallback() {
                            @Override
                            public void onUserExtraCallback(int result) {
                                switch (result) {
                                    case 106:
                                        print("同步数据成功");
                                        break;
                                    case 105:
                                        print("同步数据失败");
                                        break;
                                }
                            }
                        });
                        return false;
                    }
                });
                break;
        }
        return null;
    }

    @Override
    public String showLogin(String args) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The outcome comes back through onLoginResult on the listener from onCreate.
                JJYXUser.getInstance().login();
                return false;
            }
        });
        return null;
    }
    @Override
    public String SetCallback(String s) {
        return null;
    }
    @Override
    public Boolean PressBack(String args) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The exit flow is posted, so PressBack returns true before the player has chosen
                // anything.
                JJYXUser.getInstance().exit(new IexitCallback() {
                    @Override
                    public void onExitFinish(int code) {
                        switch (code) {
                            //游戏继续，没有退出操作
                            case 107:
                                break;
                            case 108:
                                KYPlatform.getInstance().ucall(102);
                                break;
                        }
                    }
                });
                return false;
            }
        });
        return true;
    }


    @Override
    public String showPay(String json) {
        // Missing keys default to "". Numeric fields that are not whole integers become 0: a
        // payNum of "6.00" gives price 0, while "600" gives 600.
        JSONObject jsonObject = str2Json(json);
        String serverId = getJValue(jsonObject, "serverId", "");
        String roleId = getJValue(jsonObject, "roleId", "");
        String nick = getJValue(jsonObject, "nick", "");
        String level = getJValue(jsonObject, "level", "");
        final String payNum = getJValue(jsonObject, "payNum", "");
        String payName = getJValue(jsonObject, "payName", "");
        String payCount = getJValue(jsonObject, "payCount", "");
        final String billNO = getJValue(jsonObject, "billNO", "");
        String payUrl = getJValue(jsonObject, "payUrl", "");
        String serverName = getJValue(jsonObject, "serverName", "");
        String produceId = getJValue(jsonObject, "produceId", "");
        String descript = getJValue(jsonObject, "descript", "");
        final PayParams paydata = new PayParams();
        // 角色所购买商品的数量
        paydata.setBuyNum(1);
        // 所购买商品的单位数量
        paydata.setCoinNum(stringToInt(payCount, 0));
        // 透传参数
        paydata.setExtension(billNO);
        // 商品图标
        paydata.setIcon("http://static.game-host.example/images/800_480.png");
        // 游戏订单号
        paydata.setCporderID(billNO);
        // 游戏支付回调通知地址
        paydata.setPayNotifyUrl(payUrl);
        // 所购买商品的单位价格
        paydata.setPrice(stringToInt(payNum, 0));
        // 商品描述
        paydata.setProductDesc(descript);
        // 商品 id
        paydata.setProductId(produceId);
        // 商品名
        paydata.setProductName(payName);
        // 购买者的游戏角色 id
        paydata.setRoleId(roleId);
        // 购买者的游戏角色等级
        paydata.setRoleLevel(level);
        // 购买者的游戏角色昵称
        paydata.setRoleName(nick);
        // 购买者的游戏服务器 id
        paydata.setServerId(serverId);
        // 购买者的游戏服务器器名称
        paydata.setServerName(serverName);
        //支付请求发起的时间轴
        paydata.setTime(System.currentTimeMillis());
        // 用户 id
        paydata.setUserID(userId);
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // PayParams is fully built on the calling thread before posting; only the pay call
                // runs inside the job. Results reach onPayResult, which only logs.
                JJYXPay.getInstance().pay(paydata);
                return false;
            }
        });
        return null;
    }
    @Override
    public String switchAccount(String s) {
        KYPlatform.getInstance().runOnMain(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                JJYXUser.getInstance().switchLogin();
                return false;
            }
        });
        return null;
    }
    @Override
    public String userCenter(String s) {
        // Called directly, not posted through runOnMain like the other UI calls, so it runs on
        // whatever thread calls userCenter.
        JJYXUser.getInstance().showAccountCenter();
        return null;
    }

    /**
     * 获取sdk的id配置
     */
    private String getSdkIdConfig() {
        // An empty file result is not cached, so the file is read again on every call until it
        // returns text.
        if (sdkidConfig == null || "".equals(sdkidConfig)) {
            sdkidConfig = KYPlatform.stream().loadFileContent("sdkidConfig.txt");
        }
        return sdkidConfig;
    }

    /**
     * 获取sdk后缀
     */
    private String getSdkSuffix() {
        // sdkSuffix starts as null, not "", so the null check is what triggers the first load.
        if (sdkSuffix == null || "".equals(sdkSuffix)) {
            sdkSuffix = KYPlatform.stream().loadFileContent("sdkSuffix.txt");
        }
        return sdkSuffix;
    }

    /**
     * sdkgameid
     */
    private String getSdkGameId() {
        if (sdkgameId == null || "".equals(sdkgameId)) {
            sdkgameId = KYPlatform.stream().loadFileContent("sdkgameId.txt");
        }
        return sdkgameId;
    }

    /**
     * 渠道 唯一标识符
     */
    private String getSdkChannelId() {
        if (sdkchannelId == null || "".equals(sdkchannelId)) {
            // Appends "01" to the current channel: a channel of 25 becomes "2501". The
            // concatenation always yields text, so this runs at most once.
            sdkchannelId = JJYXSDK.getInstance().getCurrChannel() + "01";
        }
        return sdkchannelId + "";
    }

    private String sdkSuffix;
    private void loginSuccess(String userId, String token, boolean isSwitchLogin) {
        // HashMap has no fixed iteration order, so the order of keys in loginRet may differ from
        // the order of the put calls.
        HashMap<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("uid", userId);
        data.put("appid", getChannelAppid());
        data.put("is_switch", String.valueOf(isSwitchLogin));
        data.put("game_id", getSdkGameId());
        data.put("gcid", getSdkChannelId());
        data.put("sdk_id", getSDKId());
        data.put("url_original", "1");
        // Every value, this device id included, is URL-encoded by mapToUrl; the keys are written
        // as they are.
        data.put("ky_code", KYPlatform.info().getImei());
        // The query string is kept in loginRet and also sent as callback 2001. Example: token
        // "ab", uid "7" gives pairs like token=ab&uid=7, in map order.
        loginRet = mapToUrl(data);
        KYPlatform.getInstance().callback(2001, loginRet);
    }

    /**
     * map转url
     */
    private String mapToUrl(Map<String, String> map) {
        String key = "";
        String value = "";
        StringBuilder sb = new StringBuilder();
        // The first pair is written with no leading "&" and each later pair gets one, so an empty
        // map yields "".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            key = entry.getKey();
            value = urlEncode(entry.getValue());
            if (sb.length() > 0) {
                sb.append("&").append(key).append("=").append(value);
            } else {
                sb.append(key).append("=").append(value);
            }
        }
        return sb.toString();
    }

    private String loginRet;

    /**
     * url 编码
     */
    private String urlEncode(String string) {
        try {
            // A null value becomes an empty string, so a missing token still gives "token="
            // instead of "token=null".
            if (string == null) {
                return "";
            }
            // The single-argument URLEncoder.encode uses form encoding with the platform default
            // charset: "a b/c" becomes "a+b%2Fc".
            return URLEncoder.encode(string);
        } catch (Exception e) {
            // On any exception the raw, unencoded value is returned, so a failure can leave
            // reserved characters in the query string.
            return string;
        }
    }

    /**
     * 渠道实例化后返回的appid
     */
    private String getChannelAppid() {
        // Same lazy caching as the other getters, but the source is the SDK instance instead of a
        // file, so it is only valid once the SDK has been set up.
        if (sdkappid == null || "".equals(sdkappid)) {
            sdkappid = JJYXSDK.getInstance().getAppID();
        }
        return sdkappid;
    }

    private String getJValue(JSONObject jsonObject,String key,String def) {
        // The default is used only when the object is null or the key is absent. A key that is
        // present always goes through getJsonValue, even if its value cannot be read as a string.
        return jsonObject == null || !jsonObject.has(key) ? def : getJsonValue(jsonObject , key);
    }

    private String getJsonValue(JSONObject jsonObject , String key) {
        String json = null ;
        try {
            // If getString throws, the exception is printed and null is returned in place of the
            // default.
            json = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json ;
    }

    /**
     * jsonput 放置
     */
    private void jsonPutKeyAndValue(JSONObject jsonObject, String key, Object value) {
        try {
            // JSONException is printed and swallowed, so a failed put leaves the key out and the
            // caller still sends the object.
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 字符串转int 类型
     */
    private int stringToInt(String string, int def) {
        int num;
        try {
            // A null string also throws NumberFormatException here, so both null and text like
            // "12.5" or "abc" yield def; the stack trace is printed each time.
            num = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            num = def;
            e.printStackTrace();
        }

        return num;
    }

}
