/*
 * Acts as the process-wide entry point for payments: it picks a channel payment plugin at init and
 * decides on each pay call which ordering flow to run. When the SDK's is_mixpay value is "0", a
 * loaded channel plugin first gets an order id from the SDK's pay URL through createOrderId and
 * then pays with it, while the SimpleDefaultPay fallback pays directly. Any other value posts to
 * Urls.createOrder and opens PayActivity with the returned Order. init must run first, because pay
 * and isSupport do nothing while payPlugin is null. Results reach the game through
 * JJYXSDK.onPayResult or as tips.
 */
package com.melmetor.elvatix.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.PluginFactory;
import com.melmetor.elvatix.bean.Order;
import com.melmetor.elvatix.bean.PayParams;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.bean.UToken;
import com.melmetor.elvatix.impl.SimpleDefaultPay;
import com.melmetor.elvatix.interfaces.IPay;
import com.melmetor.elvatix.interfaces.JJYXHttpListener;
import com.melmetor.elvatix.net.JJYXHttpManage;
import com.melmetor.elvatix.parseJson.JsonUtil;
import com.melmetor.elvatix.pay.activitys.PayActivity;
import com.melmetor.elvatix.pay.beans.Urls;
import com.melmetor.elvatix.utils.SDKTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JJYXPay {
    /**
     * Created lazily on the first getInstance call, without locking.
     */
    private static JJYXPay instance;

    private IPay payPlugin;

    private JJYXPay() {

    }

    public static JJYXPay getInstance() {

        if (instance == null) {
            instance = new JJYXPay();
        }
        return instance;
    }

    public void init() {
        // Asks the factory for the plugin with id 2, cast to IPay. If that comes back null, the
        // built-in SimpleDefaultPay is used, so after init payPlugin is never null.
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
        if (payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }

    public boolean isSupport(String funcName) {

        if (payPlugin == null) {
            return false;
        }
        return payPlugin.isSupportMethod(funcName);
    }

    public void pay(final PayParams data) {
        if (payPlugin == null) {
            return;
        }
        //存入当前用户的Sdk-UserID 这个是sdk登录成功之后返回的用户id
        data.setSdkUserID(JJYXSDK.getInstance().getSDKUserID());
        //对于不进行创建订单号的 使用老的支付方式
        String is_mixpay = JJYXSDK.getInstance().getIs_mixpay();
        // Only the exact string "0" selects this path; null or any other value goes to the new
        // order flow below.
        if ("0".equals(is_mixpay)) {
            // A channel plugin other than the default gets a server order id first, while
            // SimpleDefaultPay pays with the params exactly as given.
            if (payPlugin != null && !(payPlugin instanceof SimpleDefaultPay)) {//包含了一个默认渠道 和 多个渠道
                //这个非默认的会进行 融合id的请求
                createOrderId(data);
            } else {
                payPlugin.pay(data);
            }
        } else {
            //新的融合sdk 进行下单逻辑
            Map<String, String> map = new HashMap<>();
            String appID = JJYXSDK.getInstance().getAppID();
            UToken uToken = JJYXSDK.getInstance().getUToken();
            Activity context = JJYXSDK.getInstance().getContext();
            // The token and the user id must both be non-empty. Otherwise the game gets a
            // PayResult with code -2 and no request is sent.
            if (uToken == null ||
                    TextUtils.isEmpty(uToken.getToken()) ||
                    TextUtils.isEmpty(uToken.getUserID())) {
                JJYXSDK.getInstance().onPayResult(new PayResult(-2, data.getCporderID(), "融合:未登录成功"));
                return;
            }
            map.put("appid", appID);//appID
            // uid comes from the pay params; the token's user id is only checked for presence.
            map.put("uid", data.getUserID());
            map.put("token", uToken.getToken());
            map.put("cporder", data.getCporderID());
            map.put("sid", data.getServerId());
            map.put("amount", String.valueOf(data.getPrice()));
            map.put("item_id", data.getProductId());
            map.put("item_name", data.getProductName());
            map.put("extra", data.getExtension());
            map.put("role_id", data.getRoleId());
            map.put("plat", "0");
            map.put("devid", SDKTools.getAndroidId(context));
            map.put("version", JJYXSDK.getInstance().getSDKVersionCode());
            // The request is asynchronous, and its result is delivered either by opening
            // PayActivity or as a tip.
            JJYXHttpManage.getInstance().post(Urls.createOrder, map, null, new JJYXHttpListener() {
                @Override
                public void fail(String mesage) {
                    // A transport failure only shows a tip, and no PayResult is delivered to the
                    // game on this path.
                    JJYXSDK.getInstance().tip(mesage);
                }

                @Override
                public void succeed(String response) {
                    //解析 下单 返回数据
                    Order order = JsonUtil.parseOrder(response);
                    if (order.code == 0) {
                        // Copies the game's order id into the response data before the Order is
                        // passed to PayActivity under the extra key "date", so the activity
                        // receives it together with the order.
                        order.getData().setCporder(data.getCporderID());
                        Intent intent = new Intent(JJYXSDK.getInstance().getContext(), PayActivity.class);
                        intent.putExtra("date", order);
                        JJYXSDK.getInstance().getContext().startActivity(intent);
                    } else {
                        // Codes 1 to 10 become a generic system error. Any other non-zero code
                        // shows the message with its code, so code 20 with msg X gives "X(20)".
                        if (order.code > 0 && order.code <= 10) {
                            JJYXSDK.getInstance().tip(String.format("系统错误(%s)", order.code));
                        } else {
                            JJYXSDK.getInstance().tip(String.format("%s(%s)", order.msg, order.code));
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs the same login check and sends the same request fields as the non-"0" branch of pay,
     * but posts to the URL from JJYXSDK.getPayURL. On success the returned orderid and extend are
     * stored on the params, the params are registered with addPayParams, and that same params
     * object is passed to the plugin's pay.
     */
    private void createOrderId(final PayParams data) {
        Map<String, String> map = new HashMap<>();
        String appID = JJYXSDK.getInstance().getAppID();
        UToken uToken = JJYXSDK.getInstance().getUToken();
        Activity context = JJYXSDK.getInstance().getContext();
        if (uToken == null ||
                TextUtils.isEmpty(uToken.getToken()) ||
                TextUtils.isEmpty(uToken.getUserID())) {
            JJYXSDK.getInstance().onPayResult(new PayResult(-2, data.getCporderID(), "融合:未登录成功"));
            return;
        }
        map.put("appid", appID);//appID
        map.put("uid", data.getUserID());
        map.put("token", uToken.getToken());
        map.put("cporder", data.getCporderID());
        map.put("sid", data.getServerId());
        map.put("amount", String.valueOf(data.getPrice()));
        map.put("item_id", data.getProductId());
        map.put("item_name", data.getProductName());
        map.put("extra", data.getExtension());
        map.put("role_id", data.getRoleId());
        map.put("plat", "0");
        map.put("devid", SDKTools.getAndroidId(context));
        map.put("version", JJYXSDK.getInstance().getSDKVersionCode());
        String payURL = JJYXSDK.getInstance().getPayURL();
        //请求融合sdk 创建订单号，然后返回给 游戏逻辑内部， 游戏需要重写游戏内部的下单工作，传参需要增加 融合订单号：
        JJYXHttpManage.getInstance().post(payURL, map, null, new JJYXHttpListener() {
            @Override
            public void fail(String s) {
                // Code -103 covers both transport failures and responses that fail to process, and
                // the message carries the failure text.
                JJYXSDK.getInstance().onPayResult(new PayResult(-103, data.getCporderID(), "融合返回：" + s));
            }

            @Override
            public void succeed(String response) {
                //解析 下单 返回数据
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw if code or msg is missing; that lands in the
                    // catch below and yields -103.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // A non-zero code both shows a tip and is forwarded as the PayResult code
                    // itself.
                    if (code != 0) {
                        JJYXSDK.getInstance().tip(String.format("%s(%s)", msg, code));
                        JJYXSDK.getInstance().onPayResult(new PayResult(code, data.getCporderID(), "融合:" + msg));
                    } else {
                        JSONObject jObject = jsonObject.getJSONObject("data");
                        // optString returns an empty string rather than throwing when orderid or
                        // extend is absent, so a response without them still reaches the plugin.
                        String orderid = jObject.optString("orderid");
                        String extend = jObject.optString("extend");
                        //存入融合的id 和融合的 额外扩展
                        data.setOrderID(orderid);
                        data.setExtend(extend);
                        // The params, now carrying the order id, are registered with the SDK
                        // before the plugin's pay call starts.
                        JJYXSDK.getInstance().addPayParams(data);
                        payPlugin.pay(data);
                    }
                } catch (Exception e) {
                    // Any exception in the try block, including one thrown from addPayParams or
                    // the plugin's pay, is reported as a JSON parse error with -103.
                    JJYXSDK.getInstance().onPayResult(new PayResult(-103, data.getCporderID(), "融合 获取订单解析Json出错"));
                }

            }
        });
    }
}
