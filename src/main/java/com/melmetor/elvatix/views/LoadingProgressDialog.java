/*
 * A ProgressDialog subtype that only passes its Context to the parent and adds no behaviour of its
 * own.
 */
package com.melmetor.elvatix.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框
 */
public class LoadingProgressDialog extends ProgressDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
    }
}
