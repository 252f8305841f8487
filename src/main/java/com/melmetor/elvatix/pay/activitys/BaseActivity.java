/*
 * Abstract base that makes each checkout page supply a content view and an empty view, and define
 * how the empty view shows loading.
 */
package com.melmetor.elvatix.pay.activitys;

import android.app.Activity;
import android.view.View;

/**
 * 收银台页面的基类
 */
public abstract class BaseActivity extends Activity {

    protected abstract View getContentView();

    protected abstract View getEmptyView();

    protected abstract void emptyViewLoadind();
}
