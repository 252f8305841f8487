package com.fenrelia.thds;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the app's asset files. */
public class StreamUtils extends BaseUtils {

    /** The asset's whole text as UTF-8, exactly as stored; "" when it is missing or unreadable. */
    public String loadFileContent(String name) {
        Activity activity = getActivity();
        if (activity == null || name == null) {
            return "";
        }
        try (InputStream in = activity.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            print("no asset " + name);
            return "";
        }
    }
}
