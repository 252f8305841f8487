/*
 * Base class for ucall handlers. KYPlatform calls handle, which runs tick with the raw argument
 * and returns its string. A handler finds its own type code in its class name, so one name drives
 * both dispatch and callbacks. Simple outcomes are reported as the strings "true" and "false".
 */
package com.fenrelia.handlers;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;
import com.fenrelia.thds.BaseUtils;

import org.json.JSONObject;

/**
 * 所有 ucall 处理器的基类；类名最后的 "_" 后面是它的四位类型，例如 InitGame_2000
 */
public abstract class H0000 extends BaseUtils {

    public String handle(String parameter) {
        return tick(parameter);
    }

    protected abstract String tick(String _parameter);

    protected String error() {
        return "false";
    }

    protected String success() {
        return "true";
    }

    protected boolean notNullOrEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * 没有该键时返回 def
     */
    protected String getJValue(JSONObject jsonObject, String key, String def) {
        return jsonObject == null ? def : jsonObject.optString(key, def);
    }

    /**
     * 以本处理器的类型回调游戏
     */
    protected void callback(String value) {
        KYPlatform.getInstance().callback(code(), value);
    }

    protected void callback(String[] values) {
        KYPlatform.getInstance().callback(code(), values);
    }

    protected IFenreliaSDK sdk() {
        return KYPlatform.getInstance().sdk();
    }

    private int code() {
        String name = getClass().getSimpleName();
        // For example, InitGame_2000 gives "2000", parsed as 2000. A name with no number after its
        // last underscore throws NumberFormatException.
        return Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
    }
}
