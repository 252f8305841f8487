/*
 * Shows an order's details and its enabled payment rows, lets the user pick one, and starts
 * payment through PayModel, whose callbacks arrive in MyPayListener. The order comes from the
 * intent extra "date" or from orderDataBack. showData stores it in mOrder and picks a default
 * payType, which the row clicks then change. For web payments, wap or hftPay load a page into the
 * WebView and store the callback addresses in mCallbackurl; webviewClient watches navigation,
 * hands weixin, alipays and .apk links to other apps, and calls payBack on a callback address.
 * payBack queries the order by id, reports a PayResult to JJYXSDK and closes the activity, and
 * payResultBack closes it after a 500 ms delay; load failures put a retry TextView over the page.
 */
package com.melmetor.elvatix.pay.activitys;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.Order;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.interfaces.JJYXHttpListener;
import com.melmetor.elvatix.net.JJYXHttpManage;
import com.melmetor.elvatix.pay.beans.Urls;
import com.melmetor.elvatix.utils.Logs;
import com.melmetor.elvatix.utils.ResourceHelper;
import com.melmetor.elvatix.views.LoadingProgressDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout mRlzhifubao;
    RelativeLayout mRlyinlian;
    RelativeLayout mRlweixin;
    TextView mTvordernum;
    TextView mTvordername;
    TextView mTvorderamount;
    TextView mTotalamount;
    RelativeLayout mRlguanbi;
    ImageView mIvzhifubao;
    ImageView mIvyinlian;
    ImageView mIvweixin;
    /**
     * Payid of the selected payment row, passed to doPay. showData sets the default and the three
     * row clicks replace it; showData leaves it unset when no row is enabled.
     */
    String payType;
    RelativeLayout mRlpay;
    ImageView mBtColse;
    private TextView tv_pay_pay_platform_seletor_hint;


    private double mAoumt;
    private View mViewde1;
    private View mViewde2;

    /**
     * Callback addresses from the last wap or hftPay call, split on '|'; isContains matches page
     * URLs against them.
     */
    private String[] mCallbackurl;
    private WebView mWebview;
    public static boolean mMiniProgramPay = false;
    private LoadingProgressDialog mLoadingProgressDialog;
    private MyPayListener mMyPayListener;
    TextView mTvyes_no;

    private View mSucessView;
    private String mVochid;
    /**
     * The order being shown. showData replaces it, and the pay click, the close button and the
     * WebView callbacks read its order id from it.
     */
    Order mOrder;
    /**
     * Built in initView around this activity's listener; pay clicks go through its doPay.
     */
    PayModel payModel;
    private TextView mTverror;
    public static boolean isHfbAilPay = false;

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    private boolean webLoadError;
    /**
     * Looks up every view by resource name through ResourceHelper, so the layout set in onCreate
     * must already be in place. onCreate calls it before initOnclick, which uses these fields.
     */
    public void initView() {
        //右上角的关闭键
        mRlguanbi = findViewById(ResourceHelper.id(this, "rl_guanbi_trl"));
        //订单号
        mTvordernum = findViewById(ResourceHelper.id(this, "tv_order_num_trl"));
        //商品名
        mTvordername = findViewById(ResourceHelper.id(this, "tv_order_name_trl"));
        //钱数
        mTvorderamount = findViewById(ResourceHelper.id(this, "tv_order_amount_trl"));
        //关闭键
        mBtColse = findViewById(ResourceHelper.id(this, "bt_colse_trl"));
        //关闭键下面的按钮
        mTvyes_no = findViewById(ResourceHelper.id(this, "tv_yes_no_trl"));
        //支付宝
        mRlzhifubao = findViewById(ResourceHelper.id(this, "rl_zhifubao_trl"));
        //支付宝的对号
        mIvzhifubao = findViewById(ResourceHelper.id(this, "iv_zhifubao_trl"));
        //银联
        mRlyinlian = findViewById(ResourceHelper.id(this, "rl_yinlian_trl"));
        //银联的对号
        mIvyinlian = findViewById(ResourceHelper.id(this, "iv_yinlian_trl"));
        //微信
        mRlweixin = findViewById(ResourceHelper.id(this, "rl_weixin_trl"));
        //微信下面的对号
        mIvweixin = findViewById(ResourceHelper.id(this, "iv_weixin_trl"));
        //总商品的总计钱数
        mTotalamount = findViewById(ResourceHelper.id(this, "tv_total_amount_trl"));

        mRlpay = findViewById(ResourceHelper.id(this, "rl_pay_trl"));

        mViewde1 = findViewById(ResourceHelper.id(this, "view_devide1"));
        mViewde2 = findViewById(ResourceHelper.id(this, "view_devide2"));
        tv_pay_pay_platform_seletor_hint = findViewById(ResourceHelper.id(this,"tv_pay_pay_platform_seletor_hint"));

        mWebview = findViewById(ResourceHelper.id(this, "web_webview_trl"));
        // One dialog serves both the WebView page loads and the order query in payBack.
        mLoadingProgressDialog = new LoadingProgressDialog(this);

        // Transparent, so the layout behind shows until a page draws.
        mWebview.setBackgroundColor(Color.TRANSPARENT);
        mSucessView = findViewById(ResourceHelper.id(this, "rl_sucess_trl"));
        mMyPayListener = new MyPayListener();
        // The listener is created first so PayModel gets a non-null callback.
        payModel = new PayModel(this, mMyPayListener, new JJYXPayResult());
    }

    //点击事件写在这,先初始化点击监听事件;
    private void initOnclick() {
        // The close row, the pay row and the close button share onClick with the method rows; the
        // retry views register this listener themselves when they are created.
        mRlzhifubao.setOnClickListener(this);
        mRlyinlian.setOnClickListener(this);
        mRlweixin.setOnClickListener(this);
        mRlguanbi.setOnClickListener(this);
        mRlpay.setOnClickListener(this);
        mBtColse.setOnClickListener(this);
    }

    private boolean isLand = false;

    @Override
    public void onClick(View v) {
        // Ids are compared one by one; a view not matched by the first five branches falls through
        // to the retry-view and close-button checks at the end.
        int id = v.getId();
        // Each method row shows its own check mark, hides the other two, and takes its payid from
        // the matching entry of the order's paylist.
        if (id == mRlzhifubao.getId()){
            mIvzhifubao.setVisibility(View.VISIBLE);
            payType = mOrder.getData().getPaylist().getAli().getPayid();
            mIvyinlian.setVisibility(View.GONE);
            mIvweixin.setVisibility(View.GONE);
        }else if (id == mRlyinlian.getId()){
            mIvyinlian.setVisibility(View.VISIBLE);
            payType = mOrder.getData().getPaylist().getBank().getPayid();
            mIvzhifubao.setVisibility(View.GONE);
            mIvweixin.setVisibility(View.GONE);
        }else if (id == mRlweixin.getId()){
            mIvweixin.setVisibility(View.VISIBLE);
            payType = mOrder.getData().getPaylist().getWx().getPayid();
            mIvzhifubao.setVisibility(View.GONE);
            mIvyinlian.setVisibility(View.GONE);
        }else if (id == mRlguanbi.getId()) {
            onBackPressed();
        }else if (id == mRlpay.getId()){
            // Pay needs a loaded order; payType is whichever row was chosen last or was defaulted
            // by showData.
            if (mOrder == null)
                return;
            payModel.doPay(mOrder.getData().getOrderid(), "0", "", payType);
        } else {
            if (receivedErrorView!=null){
                if (id == receivedErrorView.getId()){
                    moveErrorViewFormWindow();
                    if (mWebview!=null){
                        // The tag holds the address that failed, set by addErrorToWindow, so retry
                        // reloads that same page.
                        mWebview.loadUrl((String) receivedErrorView.getTag());
                    }
                    return;
                }
            }
            // Closing the web page does not report a result directly. payBack queries the order
            // and reports it; the WebView is destroyed with the activity.
            if (id == mBtColse.getId()){
                if (mLoadingProgressDialog.isShowing()){
                    mLoadingProgressDialog.dismiss();
                }
                payBack(mOrder.getData().getOrderid());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        setContentView(ResourceHelper.layout(this, "merge_pay_port_layout"));
        initView();
        initOnclick();
        // The order arrives as a Serializable extra under the key "date"; showData returns early
        // on null and leaves the rows unfilled.
        Order order = (Order) getIntent().getSerializableExtra("date");
        showData(order);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so it is released together with the
        // activity.
        mWebview.destroy();
        super.onDestroy();
    }

    //webview内容的初始化
    protected void setmWebviewProperty() {
        // Applied on every wap or hftPay call. Installing webviewClient is what routes navigation
        // through shouldOverrideUrlLoading.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.setWebViewClient(webviewClient);
    }

    /**
     * 处理支付结果回调
     */
    private class MyPayListener implements PayListener {

        /**
         * Reports the result to the SDK first, then posts finish 500 ms later on the calling
         * thread's looper, so the report goes out before the activity closes.
         */
        @Override
        public void payResultBack(JJYXPayResult payResult,String msg) {
            JJYXSDK.getInstance().onPayResult(new PayResult(payResult.getResultCode(),payResult.getOrderid(),msg));
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

        @Override
        public void orderDataBack(Order order) {
            showData(order);
            showContent(true,"");
        }

        @Override
        public void error(String errorMsg) {
            showContent(false,errorMsg);
        }

        /**
         * Without a network only a tip is shown and nothing loads. Example: appCallBackUrl "a|b"
         * gives mCallbackurl {"a", "b"}. The pipe is escaped because split takes a regex.
         */
        @Override
        public void wap(String url, String appCallBackUrl) {
            //判断网络
            if (!JJYXHttpManage.isNetworkAvailable(getApplicationContext())){
                JJYXSDK.getInstance().tip("网络异常");
                return;
            }
            mCallbackurl = appCallBackUrl.split("\\|");
            setmWebviewProperty();
            webLoadError = false;
            mWebview.setVisibility(View.VISIBLE);
            mBtColse.setVisibility(View.VISIBLE);
            mWebview.loadUrl(url);
        }

        /**
         * Follows the same steps as wap: network check, callback list, WebView setup, then the
         * load.
         */
        @Override
        public void hftPay(String url,String appCallBackUrl){
            //判断网络
            if (!JJYXHttpManage.isNetworkAvailable(getApplicationContext())){
                JJYXSDK.getInstance().tip("网络异常");
                return;
            }
            mCallbackurl = appCallBackUrl.split("\\|");
            setmWebviewProperty();
            webLoadError = false;
            mWebview.setVisibility(View.VISIBLE);
            mBtColse.setVisibility(View.VISIBLE);
            mWebview.loadUrl(url);
        }

        /**
         * Only dismisses the loading dialog; it never shows it.
         */
        @Override
        public void loadingDialog() {
            if (mLoadingProgressDialog.isShowing()){
                mLoadingProgressDialog.dismiss();
            }
        }

        @Override
        public void toast(String msg) {
            JJYXSDK.getInstance().tip(msg);
        }
    }

    WebViewClient webviewClient = new WebViewClient() {
        // The dialog shown in shouldOverrideUrlLoading for certain cashier addresses is dismissed
        // here once one of these two fixed addresses finishes loading.
        @Override
        public void onPageFinished(WebView view, String url) {
            if (url.contains("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx") || url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                mLoadingProgressDialog.dismiss();
            }
        }

        // Older error callback: marks the load failed, shows the retry view with the code and
        // description, and greys the WebView.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            addErrorToWindow(description,errorCode,failingUrl);
            webLoadError = true;
            mLoadingProgressDialog.dismiss();
            mWebview.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the page itself counts: a failed image or script leaves the page as it is.
            if (!request.isForMainFrame()) {
                return;
            }
            // The description and code come from WebResourceError, read only on Android M and
            // later; below that, only the background and the dialog change.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                addErrorToWindow(error.getDescription().toString(),error.getErrorCode(),request.getUrl().toString());
            }
            mWebview.setBackgroundColor(Color.parseColor("#E6E6E6"));
            webLoadError = true;
            mLoadingProgressDialog.dismiss();
        }

        // Order matters: callback addresses are checked first, so they never load in the WebView
        // and always lead to payBack.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (isContains(url)) {
                payBack(mOrder.getData().getOrderid());
                return true;
            }
            // These addresses show the loading dialog and then still load in the WebView through
            // the super call below.
            if (url.startsWith("https://zhongxin.junka.com/MSite/Cashier/WeixinQRCodePay.aspx") ||
                    url.startsWith("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx") ||
                    url.startsWith("https://zhongxin.junka.com/MSite/Cashier/PayResult.aspx") ||
                    url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                mLoadingProgressDialog.show();
            }
            // weixin and alipays links go to whatever app handles them. Returning true keeps the
            // WebView from loading them, even when no app is found and only a tip is shown.
            if (url.startsWith("weixin") || url.startsWith("alipays")) {
                if (url.startsWith("weixin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        JJYXSDK.getInstance().tip("请先安装微信客户端");
                    }
                } else if (url.startsWith("alipays")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        JJYXSDK.getInstance().tip("请先安装支付宝客户端");
                    }
                }
                return true;
            } else if (url.endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                // Every other address gets the default handling, which lets the WebView load it.
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }
    };

    //加载错误的控键
    private TextView receivedErrorView;

    /**
     * Creates the full-size grey retry view once and reuses it; its tag and text are filled in for
     * each error.
     */
    private void initReceivedErrorView() {
        if (receivedErrorView != null) return;
        receivedErrorView = new TextView(this);
        ViewGroup.LayoutParams receivedErrorLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        receivedErrorView.setBackgroundColor(Color.parseColor("#E6E6E6"));
        receivedErrorView.setLayoutParams(receivedErrorLp);
        receivedErrorView.setGravity(Gravity.CENTER);
        ColorStateList csl = getResources().getColorStateList(ResourceHelper.color(this, "merge_color_abc_list_selector_holo_light"));
        receivedErrorView.setTextColor(csl);
    }

    /**
     * Takes the retry view out of the WebView's parent, cast to RelativeLayout, before the page is
     * reloaded.
     */
    private void moveErrorViewFormWindow() {
        if (receivedErrorView == null || mWebview == null) return;
        ((RelativeLayout)mWebview.getParent()).removeView(receivedErrorView);
    }

    /**
     * Called from the close button and from callback addresses. It shows the confirming dialog,
     * then sends a GET to Urls.queryOrder with the order id.
     */
    public void payBack(final String orderid) {
        mLoadingProgressDialog.setMessage("订单确认中");
        mLoadingProgressDialog.show();
        Map<String, String> obj = new HashMap<>();
        obj.put("orderid", orderid);
        JJYXHttpManage.getInstance().get(Urls.queryOrder, obj, null, new JJYXHttpListener() {
            @Override
            public void succeed(String object) {
                mLoadingProgressDialog.dismiss();
                try {
                    JSONObject result = new JSONObject(object);
                    int code = result.optInt("code");
                    // Only code 0 is read further: data.status 2 reports PayResult 103 and any
                    // other status reports 104. Example: {"code":0,"data":{"status":1}} reports
                    // 104.
                    if (code == 0) {
                        JSONObject res = result.getJSONObject("data");
                        int status = res.optInt("status");
                        if (status == 2) {
                            JJYXSDK.getInstance().onPayResult(new PayResult(103,orderid,""));
                        }else {
                            JJYXSDK.getInstance().onPayResult(new PayResult(104,orderid,""));
                        }
                    }
                    // Closes the activity for any body that parses as JSON; a JSONException only
                    // prints its stack trace.
                    PayActivity.this.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String msg) {
                // On a failed request the message is shown and the activity stays open, so the
                // close button can query again.
                mLoadingProgressDialog.dismiss();
                JJYXSDK.getInstance().tip(msg);
            }
        });

    }

    //添加加载错误的提示控件
    private void addErrorToWindow(String description, final int errorCode, String failingUrl) {
        Logs.i("失败的请求=="+failingUrl);
        initReceivedErrorView();
        if (receivedErrorView == null || mWebview == null) return;
        // The failing address is kept on the view so onClick can reload it.
        receivedErrorView.setTag(failingUrl);
        receivedErrorView.setText(String.format("请求异常,请检查网络后点击重试\n错误信息：%s(%s)",description,errorCode));
        RelativeLayout parent = ((RelativeLayout)mWebview.getParent());
        parent.removeView(receivedErrorView);
        int childCount = parent.getChildCount();
        // The count is read after removeView, so a repeated error puts the view in the same place:
        // with 5 other children it goes in at index 4, below the child that is last. Removing it
        // first avoids adding a view that still has a parent, which Android rejects.
        parent.addView(receivedErrorView, childCount - 1);
        receivedErrorView.setOnClickListener(this);
    }

    /**
     * Fills the order fields and payment rows, and keeps the order in mOrder for later clicks.
     */
    private void showData(Order order) {
        if (order == null) return;
        mOrder = order;

        mTvordernum.setText(order.getData().getOrderid());
        mTvordername.setText(order.getData().getItem_name());
        // The amount is divided by 100 and shown with two decimals: 1999 becomes ￥19.99 and 5
        // becomes ￥0.05.
        double orderamount = order.getData().getAmount() / 100.0;
        DecimalFormat df = new DecimalFormat("0.00");
        String amountFormat = df.format(orderamount);
        mTvorderamount.setText("￥" + amountFormat);
        mTotalamount.setText("￥" + amountFormat);

        // A row is hidden only when its enabled flag is "0". The first divider shows when the
        // getAli row is shown and a later row has "1"; the second shows when the getBank row is
        // shown and the getWx row has "1".
        if (order.getData().getPaylist().getAli().getEnabled().equals("0")) {
            mRlzhifubao.setVisibility(View.GONE);
            mViewde1.setVisibility(View.GONE);
        } else {
            mRlzhifubao.setVisibility(View.VISIBLE);
            if (order.getData().getPaylist().getBank().getEnabled().equals("1") || order.getData().getPaylist().getWx().getEnabled().equals("1")) {
                mViewde1.setVisibility(View.VISIBLE);
            }
        }
        if (order.getData().getPaylist().getBank().getEnabled().equals("0")) {
            mRlyinlian.setVisibility(View.GONE);
            mViewde2.setVisibility(View.GONE);
        } else {
            mRlyinlian.setVisibility(View.VISIBLE);
            if (order.getData().getPaylist().getWx().getEnabled().equals("1")) {
                mViewde2.setVisibility(View.VISIBLE);
            }
        }
        if (order.getData().getPaylist().getWx().getEnabled().equals("0")) {
            mRlweixin.setVisibility(View.GONE);
        } else {
            mRlweixin.setVisibility(View.VISIBLE);
        }

        // The default is the first of getAli, getBank and getWx whose flag is exactly "1", so a
        // row with some other non-"0" value is shown but never preselected.
        if (order.getData().getPaylist().getAli().getEnabled().equals("1")) {
            payType = mOrder.getData().getPaylist().getAli().getPayid();
            mIvzhifubao.setVisibility(View.VISIBLE);
        } else if (order.getData().getPaylist().getBank().getEnabled().equals("1")) {
            payType = mOrder.getData().getPaylist().getBank().getPayid();
            mIvyinlian.setVisibility(View.VISIBLE);
        } else if (order.getData().getPaylist().getWx().getEnabled().equals("1")) {
            payType = mOrder.getData().getPaylist().getWx().getPayid();
            mIvweixin.setVisibility(View.VISIBLE);
        } else {
            // With no row enabled, the hint turns red and the pay row is disabled and dimmed, so
            // doPay cannot run.
            tv_pay_pay_platform_seletor_hint.setTextColor(Color.parseColor("#ff5b5b"));
            tv_pay_pay_platform_seletor_hint.setText("由于第三方支付平台支付风险管控！您的支付金额过大！请联系人工客服");
            mRlpay.setEnabled(false);
            mRlpay.setBackgroundColor(Color.parseColor("#42000000"));
        }
    }

    /**
     * Styles msg around 有 and 张 when 有 is present. Example: in "ab有12张cd", 有 is at 2 and 张 at 5,
     * so trl_text_style covers "ab有" (0 to 3), trl_text_style2 covers "12张" (3 to 6), and
     * trl_text_style covers "张cd" from 5 on. The ranges assume 张 comes after 有.
     */
    public void setText(String msg) {
        if (msg.contains("有")) {
            int index = msg.indexOf("有");
            int index2 = msg.indexOf("张");
            SpannableString ss = new SpannableString(msg);
            int style = ResourceHelper.style(this, "trl_text_style");
            int style1 = ResourceHelper.style(this, "trl_text_style2");
            TextAppearanceSpan color = new TextAppearanceSpan(this,style);
            TextAppearanceSpan numCol = new TextAppearanceSpan(this, style1);
            ss.setSpan(color, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(numCol, index + 1, index2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, style), index2, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvyes_no.setText(ss, TextView.BufferType.SPANNABLE);
        } else {
            Logs.i("2:" + msg);
            mTvyes_no.setText(msg);
        }
    }

    @Override
    protected void emptyViewLoadind() {

    }

    /**
     * 判断url是否包含回调地址
     */
    private boolean isContains(String data){
        for (int i = 0; i < mCallbackurl.length;i++){
            if (data.contains(mCallbackurl[i])){
                return true;
            }
        }
        return false;
    }

    /**
     * true shows the order content and hides the retry text; false hides the content and shows
     * errorMsg followed by the retry prompt.
     */
    private void showContent(boolean visit,String errorMsg) {
        if (visit) {
            mSucessView.setVisibility(View.VISIBLE);
            if (mTverror!=null){
                mTverror.setVisibility(View.GONE);
            }
        } else {
            // A ViewStub can be inflated only once, so the inflated TextView is kept in mTverror
            // and reused.
            if (mTverror == null){
                ViewStub viewStub = findViewById(ResourceHelper.id(this,"viewstub"));
                mTverror = (TextView) viewStub.inflate();
                mTverror.setOnClickListener(this);
            }
            if (mSucessView.getVisibility()==View.VISIBLE){
                mSucessView.setVisibility(View.GONE);
            }
            mTverror.setVisibility(View.VISIBLE);
            mTverror.setText(String.format("%s，点击重试", errorMsg));
        }
    }

}
