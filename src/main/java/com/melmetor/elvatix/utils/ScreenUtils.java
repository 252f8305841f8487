/*
 * Converts dp to whole pixels using the display density and rounds to the nearest value: 3dp at
 * density 1.5 gives 4.5, adding 0.5 gives 5.0, and the cast yields 5.
 */
package com.melmetor.elvatix.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
