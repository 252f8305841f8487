/*
 * WebView that turns on JavaScript and injects a bridge under the name merge. A loaded page can
 * then call open(title, url) to launch WebActivity with those two strings in a PublicBean. Both
 * constructors go through init, so inflated views and views built in code behave the same.
 */
package com.melmetor.elvatix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.PublicBean;
import com.melmetor.elvatix.ui.activity.WebActivity;

/**
 * 打开了JavaScript的WebView，页面里可以通过 merge.open(标题, 地址) 打开 WebActivity
 */
public class MergeWebView extends WebView {

    public MergeWebView(Context context) {
        super(context);
        init();
    }

    public MergeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new MergeJsInterface(), "merge");
    }

    public static class MergeJsInterface {

        @JavascriptInterface
        public void open(String title, String url) {
            // Starts the page from JJYXSDK's context rather than this view's; the array order,
            // title then url, is the order WebActivity receives.
            WebActivity.start(JJYXSDK.getInstance().getContext(), new PublicBean<>(new String[]{title, url}));
        }
    }
}
