/*
 * File cache: get makes a folder called name under the app cache directory if it is missing, and
 * put serializes one value per key into a file named after the key, replacing any earlier value.
 * I/O errors are only printed, never thrown.
 */
package com.melmetor.elvatix.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 缓存：每个键一个文件，放在应用缓存目录下的 name 文件夹里
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // The result of mkdirs is ignored; if the folder is missing, later puts fail with an
        // IOException that is only printed.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        try {
            // The key becomes a file name, so a key containing a path separator points into a
            // subfolder that put does not create.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, key)));
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
