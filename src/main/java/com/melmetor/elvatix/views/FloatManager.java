/*
 * Keeps a single floating "账号" button in the top-left corner over an Activity's content. The first
 * getInstance call fixes the Activity for the life of the process, because later calls ignore
 * their Context. setClickListener builds and adds the button only when none exists, and after that
 * it only swaps the listener. dismisView removes the button and clears the field, so the next
 * setClickListener builds a fresh one.
 */
package com.melmetor.elvatix.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 悬浮的账号中心按钮，显示在游戏界面的左上角
 */
public class FloatManager {

    private static FloatManager instance;

    private Activity mActivity;

    private TextView mFloatView;

    private FloatManager(Context context) {
        // The cast requires an Activity Context; passing any other Context throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
    }

    public static FloatManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatManager(context);
        }
        return instance;
    }

    /**
     * 显示悬浮按钮并设置点击事件
     */
    public void setClickListener(View.OnClickListener listener) {
        if (mFloatView == null) {
            // The padding is 8dp truncated to whole pixels: at density 1.33 this is 10.64, which
            // becomes 10.
            int padding = (int) (8 * mActivity.getResources().getDisplayMetrics().density);
            mFloatView = new TextView(mActivity);
            mFloatView.setText("账号");
            mFloatView.setTextColor(Color.WHITE);
            mFloatView.setBackgroundColor(Color.parseColor("#1E88E5"));
            mFloatView.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
            // android.R.id.content is the FrameLayout that holds the Activity's layout, so the
            // gravity in lp places the button in that layout's top-left corner, added after the
            // existing children.
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mFloatView, lp);
        }
        mFloatView.setOnClickListener(listener);
    }

    /**
     * 移除悬浮按钮
     */
    public void dismisView() {
        if (mFloatView == null) {
            return;
        }
        ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        mFloatView = null;
    }
}
