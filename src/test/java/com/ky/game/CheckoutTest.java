/*
 * Tests the merge checkout PayActivity. openCheckout turns on mixed pay on the server, logs in,
 * asks to pay 600 and then builds the activity from the Intent that Robolectric recorded. Paying
 * loads the server's pay page, with the merge order id, into the checkout's WebView. Feeding the
 * /pay/return URL to the page's client makes the checkout query the order and end with a pay
 * result, or stay open when the query fails. Views are looked up by resource name through
 * ResourceHelper.
 */
package com.ky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.melmetor.elvatix.pay.activitys.PayActivity;
import com.melmetor.elvatix.utils.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

import mergeserver.MergeServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The merge checkout (is_mixpay "1" from the server's activation answer).
 */
public class CheckoutTest extends GameTest {

    /**
     * Set by openCheckout; every view helper reads from it, so each test must call openCheckout
     * first.
     */
    private PayActivity checkout;

    private void openCheckout() {
        MergeServer.setIsMixpay("1");
        startGame();
        login();
        showPay("600");
        // showPay only records the started Intent; the checkout activity is built and set up here
        // from that Intent.
        checkout = Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(String name) {
        return (T) checkout.findViewById(ResourceHelper.id(checkout, name));
    }

    /**
     * Chooses WeChat, pays, and returns the merge order id of the web page that opened.
     */
    private String payByWeChat() {
        // The payment option is selected before paying; the chosen option shows up as payid=wx in
        // the loaded page URL.
        view("rl_weixin_trl").performClick();
        view("rl_pay_trl").performClick();
        // settle waits for the order request and the UI update that follows it, after which
        // tv_order_num_trl holds the merge order id.
        settle();
        return ((TextView) view("tv_order_num_trl")).getText().toString();
    }

    private void returnFromThePayPage(String orderId) {
        WebView web = view("web_webview_trl");
        // The return URL is fed straight to the page's WebViewClient, as if the pay page had
        // navigated to it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, MergeServer.HOST + "/pay/return?orderid=" + orderId);
        settle();
    }

    @Test
    public void checkoutShowsTheOrderAndAnUnpaidReturnIsACancel() {
        openCheckout();
        assertEquals("60元宝", ((TextView) view("tv_order_name_trl")).getText().toString());
        // payNum "600" is shown as ￥6.00, so the price is given in hundredths of a yuan.
        assertEquals("￥6.00", ((TextView) view("tv_order_amount_trl")).getText().toString());
        // 银联 only from 10 yuan on
        assertEquals(View.GONE, view("rl_yinlian_trl").getVisibility());
        String orderId = payByWeChat();
        assertEquals(View.VISIBLE, view("iv_weixin_trl").getVisibility());
        assertEquals(View.GONE, view("iv_zhifubao_trl").getVisibility());
        WebView web = view("web_webview_trl");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(MergeServer.HOST + "/pay/page?orderid=" + orderId + "&payid=wx", shadowOf(web).getLastLoadedUrl());
        returnFromThePayPage(orderId);
        // A return for an unpaid order ends with code 104, the same code PayTest expects when the
        // player cancels.
        assertEquals(104, payResults.get(0).getCode());
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void aPaidOrderReturnsSuccess() {
        openCheckout();
        String orderId = payByWeChat();
        // markPaid makes the next order query report this order as paid, so the return ends with
        // 103 and carries the merge order id.
        MergeServer.markPaid(orderId);
        returnFromThePayPage(orderId);
        assertEquals(103, payResults.get(0).getCode());
        assertEquals(orderId, payResults.get(0).getOrderID());
    }

    @Test
    public void aPayPageThatFailsToLoadCanBeRetried() {
        openCheckout();
        payByWeChat();
        WebView web = view("web_webview_trl");
        String page = shadowOf(web).getLastLoadedUrl();
        ViewGroup parent = (ViewGroup) web.getParent();
        int children = parent.getChildCount();
        // A failed load that is not the main frame must leave the layout unchanged; only the
        // main-frame error below adds a retry view.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(MergeServer.HOST + "/logo.png", false), error());
        assertEquals(children, parent.getChildCount());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(page, true), error());
        // The retry text is expected to be the second-to-last child of the WebView's parent.
        TextView retry = (TextView) parent.getChildAt(parent.getChildCount() - 2);
        assertTrue(retry.getText().toString().startsWith("请求异常"));
        // Loading a different URL first proves that retry reloads the saved page URL and not the
        // WebView's latest one.
        web.loadUrl("about:blank");
        retry.performClick();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Clicking retry also takes the retry view out of the layout.
        assertNull(retry.getParent());
    }

    @Test
    public void aFailedOrderQueryKeepsTheCheckoutAndItsPage() {
        openCheckout();
        String orderId = payByWeChat();
        // With the server down, the order query fails; the checkout shows the server's toast and
        // keeps both the activity and its WebView.
        MergeServer.setDown(true);
        returnFromThePayPage(orderId);
        assertEquals("merge:服务器异常", ShadowToast.getTextOfLatestToast());
        assertFalse(checkout.isFinishing());
        assertFalse(shadowOf((WebView) view("web_webview_trl")).wasDestroyCalled());
    }

    /**
     * A minimal WebResourceRequest for calling onReceivedError directly; only the URL and the
     * main-frame flag vary between calls.
     */
    private static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /**
     * A fixed error object; the test checks only that a retry view appears, not these values.
     */
    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_FAILED";
            }
        };
    }

    @Test
    public void aFailingServerShowsItsMessage() {
        MergeServer.setIsMixpay("1");
        startGame();
        login();
        // The server refuses a price of "0" before any activity starts; its message arrives as a
        // toast prefixed with "merge:" and carrying code 20.
        showPay("0");
        assertEquals("merge:金额错误(20)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
