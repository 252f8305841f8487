/*
 * Handles crash logs in two halves. upToServer installs an ExcepHelp as the default
 * uncaught-exception handler, then uploads any log file left by an earlier crash and deletes it
 * only after a successful post. uncaughtException writes the stack trace to that file, replacing
 * its previous content, then passes the crash on to the handler that was installed before. A
 * failed upload leaves the file, so the next call to upToServer retries it.
 */
package com.melmetor.elvatix.utils;

import android.content.Context;

import com.melmetor.elvatix.interfaces.JJYXHttpListener;
import com.melmetor.elvatix.net.JJYXHttpManage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 未捕获的异常写入错误日志；下次启动时把留下的日志上传到服务器
 */
public class ExcepHelp implements Thread.UncaughtExceptionHandler {

    private static final String LOG_NAME = "jjyx_crash.log";

    private final File logFile;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private ExcepHelp(File logFile, Thread.UncaughtExceptionHandler defaultHandler) {
        this.logFile = logFile;
        this.defaultHandler = defaultHandler;
    }

    public static void upToServer(Context context, String url) {
        final File logFile = new File(context.getFilesDir(), LOG_NAME);
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If an ExcepHelp is already installed, keep its saved handler instead, so repeated calls
        // never nest one ExcepHelp inside another and a crash is written once.
        if (current instanceof ExcepHelp) {
            current = ((ExcepHelp) current).defaultHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(new ExcepHelp(logFile, current));
        if (!logFile.exists()) {
            return;
        }
        try {
            FileInputStream in = new FileInputStream(logFile);
            byte[] bytes = new byte[(int) logFile.length()];
            int length = in.read(bytes);
            in.close();
            Map<String, String> params = new HashMap<>();
            // Math.max turns a -1 from read into an empty log rather than an exception from the
            // String constructor.
            params.put("log", new String(bytes, 0, Math.max(length, 0), "UTF-8"));
            JJYXHttpManage.getInstance().post(url, params, null, new JJYXHttpListener() {
                @Override
                public void succeed(String message) {
                    logFile.delete();
                }

                @Override
                public void fail(String error) {
                    Logs.i("错误日志上传失败", error);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // FileOutputStream without append overwrites the file, so only the newest crash is
            // kept until it is uploaded.
            PrintStream out = new PrintStream(new FileOutputStream(logFile), true, "UTF-8");
            ex.printStackTrace(out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Forwarding lets the earlier handler still run, which on Android normally ends the
        // process; with no earlier handler the crash is only written to the file.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
