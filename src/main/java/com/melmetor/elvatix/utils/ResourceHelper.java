/*
 * Finds resource ids by name and type in the app's own package through Resources.getIdentifier,
 * which returns 0 when nothing matches, so callers must check for 0 before using the id.
 */
package com.melmetor.elvatix.utils;

import android.content.Context;

/**
 * 按名字查找资源id
 */
public class ResourceHelper {

    public static int id(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int layout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int color(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int style(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
