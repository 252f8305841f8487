package com.fenrelia.thds;

import android.app.Activity;
import android.util.Log;

import com.fenrelia.KYPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the platform's helpers, handlers and the channel bridge share: the game activity, a log line
 * and lenient JSON parsing.
 */
public abstract class BaseUtils {

    private static final String TAG = "Fenrelia";

    /** The game activity that KYPlatform was initialised with; null before init. */
    public Activity getActivity() {
        return KYPlatform.getInstance().getActivity();
    }

    /** Logs one info line, prefixed with the class that wrote it. */
    public void print(String msg) {
        Log.i(TAG, getClass().getSimpleName() + ": " + msg);
    }

    /** The text as a JSON object, or null when it is null, empty or not a JSON object. */
    public JSONObject str2Json(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            print("not a JSON object: " + json);
            return null;
        }
    }
}
