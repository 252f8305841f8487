/*
 * Holds SDK configuration as string key/value pairs in one map; a later put for the same key
 * replaces the earlier value, and getString returns null for an absent key.
 */
package com.melmetor.elvatix;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK参数，值都是字符串
 */
public class SDKParams {

    private final Map<String, String> configs = new HashMap<>();

    public void put(String key, String value) {
        configs.put(key, value);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }
}
