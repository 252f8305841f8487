/*
 * Runs one payment attempt. doPay posts the game order id, amount, voucher and pay type to the
 * create-pay endpoint, keeps the parsed SignUrl and payurl in fields, and routes the outcome to
 * the PayListener. The JJYXPayResult passed in is shared with the listener: doPay writes its order
 * id, and the result helpers write its result code before handing it back. webpay reads signUrl
 * and payurl, so it only has data once a response has been parsed in doPay's success callback.
 */
package com.melmetor.elvatix.pay.activitys;

import android.content.Context;

import com.melmetor.elvatix.interfaces.JJYXHttpListener;
import com.melmetor.elvatix.net.JJYXHttpManage;
import com.melmetor.elvatix.parseJson.JsonUtil;
import com.melmetor.elvatix.pay.beans.Urls;

import java.util.HashMap;
import java.util.Map;

public class PayModel {
    private Context mContext;
    private JJYXPayResult mPayResult;
    private PayListener mPayListener;
    /**
     * Set only in doPay's success callback; webpay reads its pay block for the callback url.
     */
    private SignUrl signUrl;
    /**
     * Taken from the same pay block as signUrl and passed to the listener as the page to load.
     */
    private String payurl;

    /**
     * 这里传递的是订单类 和 支付监听
     * @param context
     * @param mPayListener
     * @param mPayResult
     */
    public PayModel(Context context, PayListener mPayListener,JJYXPayResult mPayResult){
        this.mContext = context;
        this.mPayResult = mPayResult;
        this.mPayListener = mPayListener;
    }
    /**
     * 用户取消订单
     */
    private void cancelResultBack(){
        // The code is written before the null check, so the shared result object holds 104 even
        // when no listener is registered.
        mPayResult.setResultCode(104);
        if (mPayListener == null) {
            return;
        }
        mPayListener.payResultBack(mPayResult,"订单取消");
    }
    /**
     * 支付成功
     */
    private void completeResultBack(){
        // As with cancellation, the result code 103 is stored first, and only the callback depends
        // on a listener being present.
        mPayResult.setResultCode(103);
        if (mPayListener == null) {
            return;
        }
        mPayListener.payResultBack(mPayResult,"订单完成");
    }

    /**
     * 代金卷支付
     */
    private void vocherPay(){
        // A voucher payment makes no request here; it reports completion directly with code 103.
        completeResultBack();
    }
    /**
     * web支付，加载一个网页的本地界面，用webview 去跳转支付方式
     */
    private void webpay(){
        // Hands both the pay page and the callback url from the parsed response to the listener's
        // wap handler.
        String callbackurl = signUrl.getData().getPay().getCallbackurl();
        mPayListener.wap(payurl, callbackurl);
    }

    /**
     * 这里应该是先请求生成真实订单
     * @param orderid 游戏商订单号
     * @param cost 支付金额
     * @param voucher 代金券 号码
     * @param payid 支付id
     */

    public void doPay(String orderid, String cost, String voucher, String payid){
        Map<String,String> map =new HashMap<>();
        map.put("orderid",orderid);//游戏商订单号
        map.put("cost",cost);//支付金额
        map.put("voucher",voucher);//代金券号码，必须在有效期内，并且游戏一致
        map.put("payid",payid);//支付类型

        //游戏订单号存储存储入数据结构中
        mPayResult.setOrderid(orderid);

        // The post is asynchronous, so doPay returns at once, and every outcome reaches the caller
        // only through the listener calls in these callbacks.
        JJYXHttpManage.getInstance().post(Urls.createPayUrl, map, null, new JJYXHttpListener() {
            @Override
            public void fail(String mesage) {
                // On a transport failure the listener gets loadingDialog and then a toast with the
                // raw message, and mPayResult is left without a result code.
                if (mPayListener == null) {
                    return;
                }
                mPayListener.loadingDialog();
                mPayListener.toast(mesage);
            }

            @Override
            public void succeed(String response) {
                //解析订单请求 返回数据
                signUrl = JsonUtil.parseSignUrl(response);
                // Code 0 means the order was created. An iswap of 1 then selects the web flow
                // whatever the payid is. Otherwise a payid of "ali" only calls loadingDialog, and
                // any other payid gets no listener call.
                if (signUrl.code == 0){
                    String payid = signUrl.getData().getPay().getPayid();
                    int iswap = signUrl.getData().getPay().getIswap();
                    payurl = signUrl.getData().getPay().getPayurl();
                    if (iswap == 1){
                        //关闭loading
                        if (mPayListener != null) {
                            mPayListener.loadingDialog();
                        }
                        webpay();
                    }else if(payid.equals("ali")){
                        if (mPayListener != null) {
                            mPayListener.loadingDialog();
                        }
                    }
                }else{
                    if (mPayListener != null) {
                        mPayListener.loadingDialog();
                    }
                    // Codes 1 to 10 show a generic system error with the number, so code 3 gives
                    // 系统错误(3). Negative codes and codes above 10 show the server's msg instead.
                    if (signUrl.code > 0 && signUrl.code <= 10) {
                        if (mPayListener != null) {
                            mPayListener.toast(String.format("系统错误(%s)", signUrl.code));
                        }
                    } else {
                        if (mPayListener != null) {
                            mPayListener.toast(signUrl.msg);
                        }
                    }
                }
            }
        });
    }
}
