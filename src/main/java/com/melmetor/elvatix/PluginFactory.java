/*
 * Reads two properties files from assets. The plugin file maps plugin types to class names and is
 * loaded into the singleton by loadPluginInfo. The developer file is copied into a new SDKParams
 * on each getSDKParams call. initPlugin looks up a type and builds the named class through its
 * Activity constructor, passing JJYXSDK's context. loadPluginInfo must run before initPlugin, or
 * every type yields null.
 */
package com.melmetor.elvatix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.melmetor.elvatix.utils.Logs;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 assets 中的插件列表和SDK参数，并按插件类型创建插件
 */
public class PluginFactory {

    //插件列表：键为插件类型（1 用户，2 支付），值为类名
    private static final String PLUGIN_CONFIG = "jjyx_plugin_config.properties";
    private static final String DEVELOPER_CONFIG = "jjyx_developer_config.properties";

    private static PluginFactory instance;

    /**
     * Starts empty, so initPlugin returns null for every type until loadPluginInfo runs. A missing
     * file also leaves it empty.
     */
    private Properties supportedPlugins = new Properties();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        supportedPlugins = loadAssets(context, PLUGIN_CONFIG);
    }

    public SDKParams getSDKParams(Context context) {
        Properties configs = loadAssets(context, DEVELOPER_CONFIG);
        SDKParams params = new SDKParams();
        for (String key : configs.stringPropertyNames()) {
            params.put(key, configs.getProperty(key));
        }
        return params;
    }

    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty Bundle stands in for missing metadata, so callers never receive null.
        return new Bundle();
    }

    /**
     * 用当前的Activity创建该类型的插件；没有配置或创建失败时返回 null
     */
    public Object initPlugin(int type) {
        // The type is looked up as a string key; type 2, for example, is found under "2".
        String pluginName = supportedPlugins.getProperty(String.valueOf(type));
        if (pluginName == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(pluginName);
            // The class needs a constructor taking exactly an Activity, and JJYXSDK's context is
            // passed to it. If that context is not an Activity, or the class or constructor is
            // missing, the exception is printed and null is returned.
            return clazz.getDeclaredConstructor(Activity.class).newInstance(JJYXSDK.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Properties loadAssets(Context context, String name) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(name);
            // Read through a UTF-8 reader, because loading from the raw stream would decode as
            // ISO-8859-1 and garble non-ASCII values.
            properties.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (IOException e) {
            // A missing file is logged and yields empty properties rather than an error.
            Logs.i("没有找到配置文件", name);
        }
        return properties;
    }
}
