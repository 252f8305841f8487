/*
 * Runs the app for a person to watch rather than to assert anything. It builds the launcher
 * activity and advances the main looper past the splash. It then builds the activity the launcher
 * started from that same intent and replays the script into it line by line. The looper is settled
 * after startup and after every call, so each printed result comes after the work that the call
 * posted.
 */
package com.ky.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import mergeserver.MergeServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app under Robolectric the way Android starts it, JJYXApplication then
 * the launcher IkkLaunchView, past its 3 s splash to the MainGameActivity that it starts, with the
 * merge server stand-in running. Then it plays the Unity game's part: each "type content" line of
 * the script named by -Dscript goes to unityToAndroid, and what it returned is printed once the
 * server's answers are in. The Unity stand-in prints every message sent to Unity. Not a test: the
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Runs once before the run method, so the server's TLS is set up before any app code runs.
     * MergeServer.start() returns at once if the server is already up.
     */
    @BeforeClass
    public static void startMergeServer() throws Exception {
        MergeServer.start();
    }

    @Test
    public void run() throws Exception {
        IkkLaunchView launch = Robolectric.buildActivity(IkkLaunchView.class).setup().get();
        // Advances the paused main looper's clock by 3 s so the launcher's splash ends and it
        // starts the next activity. Robolectric records that start instead of launching it, so
        // getNextStartedActivity hands back its intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // Built from the launcher's own intent, so the game activity sees exactly what the
        // launcher sent it.
        MainGameActivity game = Robolectric.buildActivity(MainGameActivity.class, next).setup().get();
        GameTest.settle();
        System.out.println("started " + next.getComponent().getClassName());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // Blank lines and lines starting with # are skipped. A # after leading spaces is not
            // skipped, because the check runs on the untrimmed line.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Splits at the first run of whitespace only. For example, "2007 {"a": 1}" gives type
            // 2007 and the JSON with its inner space kept, while "2009" alone gives empty content.
            // A type that is not a number makes parseInt throw and ends the run.
            String[] call = line.trim().split("\\s+", 2);
            String content = call.length > 1 ? call[1] : "";
            System.out.println("game -> unityToAndroid(" + call[0] + ", " + content + ")");
            String answer = game.unityToAndroid(Integer.parseInt(call[0]), content);
            // Settled after every call so that the server's answers and any posted work land
            // before the return value is printed.
            GameTest.settle();
            System.out.println("   returned: " + answer);
        }
        System.out.println("game activity finishing: " + game.isFinishing());
    }
}
