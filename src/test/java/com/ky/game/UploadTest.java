package com.ky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melmetor.elvatix.JJYXSDK;

import java.io.File;
import java.io.FileOutputStream;

import mergeserver.MergeServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * What the merge SDK uploads at init: the device activation and a kept error log.
 */
public class UploadTest extends GameTest {

    @Test
    public void activationSetsTheMixpayAnswer() {
        // Set before startGame because the activation request goes out during start, and later
        // changes would not be seen.
        MergeServer.setIsMixpay("1");
        startGame();
        assertEquals("1", JJYXSDK.getInstance().getIs_mixpay());
    }

    @Test
    public void aKeptErrorLogIsUploadedAndDropped() throws Exception {
        // Planted in the app's files directory before start so that the init upload finds it. The
        // third test expects the app to write a file of this same name.
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "jjyx_crash.log");
        FileOutputStream out = new FileOutputStream(log);
        out.write("java.lang.IllegalStateException: boom".getBytes("UTF-8"));
        out.close();
        startGame();
        assertEquals("java.lang.IllegalStateException: boom", MergeServer.bugData.get(0).get("log"));
        assertFalse(log.exists());
    }

    @Test
    public void anUncaughtExceptionIsKeptForTheNextStart() throws Exception {
        startGame();
        // The exception is thrown on a separate thread, so it goes to the uncaught-exception
        // handler instead of failing the test. The join makes sure the file is looked for only
        // after that thread has died.
        Thread crash = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        crash.start();
        crash.join();
        File log = new File(game.getFilesDir(), "jjyx_crash.log");
        assertTrue(log.exists());
    }
}
