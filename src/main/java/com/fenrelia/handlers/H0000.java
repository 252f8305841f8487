package com.fenrelia.handlers;

import com.fenrelia.IFenreliaSDK;
import com.fenrelia.KYPlatform;
import com.fenrelia.thds.BaseUtils;

import org.json.JSONObject;

/**
 * Base of every ucall handler. A handler's class name ends in "_" and its ucall type as 4 digits
 * (InitGame_2000, RequestPermission_0117); KYPlatform lists the classes and creates one per call.
 */
public abstract class H0000 extends BaseUtils {

    /** Runs the handler on the game's parameter and returns its answer for the game. */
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
        return value != null && !value.isEmpty();
    }

    /** The key's value as text; def when the object is null or lacks the key (or holds JSON null). */
    protected String getJValue(JSONObject jsonObject, String key, String def) {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return def;
        }
        return jsonObject.optString(key, def);
    }

    /** This handler's ucall type: the digits after the last '_' of its class name. */
    protected int code() {
        String name = getClass().getSimpleName();
        return Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
    }

    /** Sends value to the game under this handler's own type. */
    protected void callback(String value) {
        KYPlatform.getInstance().callback(code(), value);
    }

    /** Sends values to the game, as a JSON array, under this handler's own type. */
    protected void callback(String[] values) {
        KYPlatform.getInstance().callback(code(), values);
    }

    protected IFenreliaSDK sdk() {
        return KYPlatform.getInstance().sdk();
    }
}
