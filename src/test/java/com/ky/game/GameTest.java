/*
 * startGame sets up MainGameActivity, then hooks a listener that collects pay results, then
 * settles. Each ucall settles again before the test reads back, through toUnity or lastToUnity,
 * what UnityPlayer.messages captured. settle is the only sync point between the main looper and
 * the HTTP executor, so every step that starts a request must be followed by it. The reflective
 * reset in dropSingletons depends on the exact static field names in the app and in the fakes.
 */
package com.ky.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvaTix.plugins.JJYOUSDK;
import com.fenrelia.KYPlatform;
import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.PluginFactory;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.interfaces.DefaultJJYSDKListener;
import com.melmetor.elvatix.net.JJYXHttpManage;
import com.melmetor.elvatix.plugin.JJYXPay;
import com.melmetor.elvatix.plugin.JJYXUser;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import mergeserver.MergeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as Android does, plays the Unity game's part through unityToAndroid, and waits
 * for the merge server stand-in's answers. The app's singletons are dropped after each test, so the
 * next test's application starts them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * Lets tests drive later lifecycle steps, such as pause and resume, on the same activity; both
     * fields stay null until startGame runs.
     */
    protected ActivityController<MainGameActivity> controller;
    protected MainGameActivity game;
    /**
     * Every pay result that reached the game's SDK listener.
     */
    protected final List<PayResult> payResults = new ArrayList<>();

    /**
     * The server starts once per test class; MergeServer.reset in dropSingletons clears its state
     * between tests.
     */
    @BeforeClass
    public static void startMergeServer() throws Exception {
        MergeServer.start();
    }

    @After
    public void dropSingletons() {
        // "instance" must match each class's static singleton field, otherwise ReflectionHelpers
        // throws here.
        for (Class<?> clazz : new Class<?>[]{JJYXSDK.class, JJYXUser.class, JJYXPay.class, PluginFactory.class}) {
            ReflectionHelpers.setStaticField(clazz, "instance", null);
        }
        ReflectionHelpers.setStaticField(JJYOUSDK.class, "sdk", null);
        // KYPlatform keeps sdk as a field of its singleton object, so it is cleared on that object
        // and not on the class.
        ReflectionHelpers.setField(KYPlatform.getInstance(), "sdk", null);
        ReflectionHelpers.setStaticField(KYPlatform.class, "inputDialog", null);
        ReflectionHelpers.setStaticField(KYPlatform.class, "permission", null);
        JzUnionSDK.reportedRoles.clear();
        JzUnionSDK.payments.clear();
        // Restores the default unpaid answer, because PayTest changes it.
        JzUnionSDK.setPayAnswer(JzUnionSDK.PAY_UNPAID);
        UnityPlayer.messages.clear();
        MergeServer.reset();
    }

    protected MainGameActivity startGame() {
        controller = Robolectric.buildActivity(MainGameActivity.class).setup();
        game = controller.get();
        // The listener is set after setup, so pay results produced while the activity is being
        // created are not collected; payResults keeps accumulating across startGame calls within
        // one test.
        JJYXSDK.getInstance().setSDKListener(new DefaultJJYSDKListener() {
            @Override
            public void onPayResult(PayResult result) {
                payResults.add(result);
            }
        });
        settle();
        return game;
    }

    /**
     * A call from the game, answered once the main looper and the requests it started are done.
     */
    protected String ucall(int type, String content) {
        // The returned string is the synchronous answer; asynchronous callbacks land in
        // UnityPlayer.messages, which is why settle runs before returning.
        String answer = game.unityToAndroid(type, content);
        settle();
        return answer;
    }

    /**
     * Logs in and returns the login data that callback 2001 carried.
     */
    protected String login() {
        // Call 2002 starts the login, and callback 2001 carries the login data back.
        ucall(2002, "");
        return lastToUnity(2001).optString("content");
    }

    protected void showPay(String price) {
        // payNum is the price in hundredths (PayTest sees "600" charged as 6), and billNO is
        // always cp-1.
        ucall(2008, "{\"payNum\":\"" + price + "\",\"payCount\":\"60\",\"billNO\":\"cp-1\",\"payName\":\"60元宝\","
                + "\"produceId\":\"p60\",\"roleId\":\"r1\",\"serverId\":\"7\",\"nick\":\"勇者\",\"level\":\"12\"}");
    }

    /**
     * Idles the main looper until no request of the merge SDK is running or waiting, twice in a row
     * (a request just taken from the queue is not yet counted as running).
     */
    public static void settle() {
        // Reads the private executor by reflection; the field name must match the one in
        // JJYXHttpManage.
        ThreadPoolExecutor requests = ReflectionHelpers.getField(JJYXHttpManage.getInstance(), "executor");
        int quiet = 0;
        // At most 1000 rounds with a 10 ms sleep each, so the wait gives up after at least ten
        // seconds of sleeping.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            // Any busy round resets the count to 0, so the two quiet rounds must be consecutive.
            quiet = idle ? quiet + 1 : 0;
            if (quiet == 2) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the merge server did not answer");
    }

    /**
     * Every message Unity received for this callback type, as {"type","content"}.
     */
    protected static List<JSONObject> toUnity(int type) {
        List<JSONObject> found = new ArrayList<>();
        // The list is iterated under its own monitor, so a writer that also synchronizes on the
        // list cannot change it in the middle of the scan.
        synchronized (UnityPlayer.messages) {
            for (String[] message : UnityPlayer.messages) {
                // message[2] must hold a JSON object; any other text makes the constructor throw
                // and fails the test.
                JSONObject json = ReflectionHelpers.callConstructor(JSONObject.class,
                        ReflectionHelpers.ClassParameter.from(String.class, message[2]));
                // optInt returns 0 when "type" is missing, so such messages match only type 0.
                if (json.optInt("type") == type) {
                    found.add(json);
                }
            }
        }
        return found;
    }

    protected static JSONObject lastToUnity(int type) {
        List<JSONObject> found = toUnity(type);
        if (found.isEmpty()) {
            // The message count shows whether Unity received anything at all.
            throw new AssertionError("Unity received no callback " + type + ": " + UnityPlayer.messages.size() + " messages");
        }
        // The latest message is the last match in list order.
        return found.get(found.size() - 1);
    }
}
