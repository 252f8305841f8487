/*
 * Tests the remaining Unity call codes of MainGameActivity against the channel fake and
 * Robolectric's shadows: init, the lifecycle and back key, runtime permissions with and without a
 * tips dialog, exit, the SDK id and suffix, the user centre, the logic channel read from a package
 * file, and the text input dialog. ucall returns each synchronous answer, and the asynchronous
 * answers are read from what Unity received.
 */
package com.ky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.melmetor.elvatix.JJYXSDK;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PlatformTest extends GameTest {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Two permissions joined with "|" form one 117 call; the granted answer echoes the same joined
     * string.
     */
    private static final String CAMERA_AND_STORAGE = Manifest.permission.RECORD_AUDIO + "|" + STORAGE;

    @Test
    public void initGameAnswersTrue() {
        startGame();
        assertEquals("true", ucall(2000, ""));
        assertEquals("true", lastToUnity(2000).optString("content"));
    }

    @Test
    public void lifecycleKeysAndBackReachTheChannelSdk() {
        startGame();
        // The back key is sent to the activity directly; the channel fake logs each call under the
        // tag JzUnionSDK, so the expected order is startGame's calls followed by these steps.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.pause().resume();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JzUnionSDK")) {
            calls.add(item.msg);
        }
        // The back key also sends callback 182 with "true".
        assertEquals(List.of("onCreate", "onStart", "onResume", "onBackPressed", "onPause", "onResume"), calls);
        assertEquals("true", lastToUnity(182).optString("content"));
    }

    @Test
    public void permissionAlreadyGrantedIsReportedAtOnce() {
        startGame();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // An already granted permission is answered at once, as a JSON array holding that
        // permission.
        assertEquals("true", ucall(117, "{\"permission\":\"" + STORAGE + "\"}"));
        assertEquals(STORAGE, lastToUnity(117).optJSONArray("content").optString(0));
    }

    @Test
    public void permissionRequestedThenGranted() {
        startGame();
        assertEquals("true", ucall(117, "{\"permission\":\"" + CAMERA_AND_STORAGE + "\",\"showTips\":\"0\"}"));
        // Nothing is sent to Unity until the permission answers arrive.
        assertTrue(toUnity(117).isEmpty());
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        // Both permissions are granted, in the order they were asked.
        game.onRequestPermissionsResult(shadowOf(game).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(CAMERA_AND_STORAGE, lastToUnity(117).optString("content"));
    }

    @Test
    public void permissionWithTipsAsksAfterTheDescription() {
        startGame();
        ucall(117, "{\"permission\":\"" + STORAGE + "\",\"showTips\":\"1\",\"permissionDescription\":\"读取存档\"}");
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("读取存档", shadowOf(tips).getMessage().toString());
        // With showTips "1", nothing is requested until the tips dialog's positive button is
        // clicked.
        assertTrue(shadowOf(game).getLastRequestedPermission() == null);
        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the request the click posted can run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(STORAGE, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void permissionDeniedForGoodOffersTheSettings() {
        startGame();
        ucall(117, "{\"permission\":\"" + STORAGE + "\"}");
        // A denial with no rationale (the shadow's default) is treated as denied for good, so the
        // settings are offered.
        game.onRequestPermissionsResult(shadowOf(game).getLastRequestedPermission().requestCode,
                new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置", settings.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(game).getNextStartedActivityForResult().intent.getAction());
        // No 117 callback is sent while the settings are being offered.
        assertTrue(toUnity(117).isEmpty());
    }

    @Test
    public void permissionCallsWithoutPermissionOrWithUnknownTipsAreErrors() {
        startGame();
        // Empty content and showTips "2" both get "false".
        assertEquals("false", ucall(117, ""));
        assertEquals("false", ucall(117, "{\"permission\":\"" + STORAGE + "\",\"showTips\":\"2\"}"));
    }

    @Test
    public void notifyCallsAnswerError() {
        startGame();
        // Codes 300 through 308, each called with empty JSON, must all answer "false".
        for (int type = 300; type <= 308; type++) {
            assertEquals("notify " + type, "false", ucall(type, "{}"));
        }
    }

    @Test
    public void exitCodeFinishesTheGame() {
        startGame();
        ucall(102, "");
        assertTrue(game.isFinishing());
    }

    @Test
    public void sdkIdSuffixAndUserCentre() {
        startGame();
        assertEquals("99", ucall(2010, ""));
        // Call 2011 with ".png" answers "_jz", and call 2005 opens the user centre without
        // finishing the game.
        assertEquals("_jz", ucall(2011, ".png"));
        ucall(2005, "");
        assertFalse(game.isFinishing());
    }

    @Test
    public void logicChannelIsReadFromThePackage() throws Exception {
        startGame();
        // A small zip holding only the channel entry is written, and sourceDir is pointed at it,
        // so getLogicChannel reads "88" from the entry name.
        File apk = new File(game.getFilesDir(), "channel.apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("META-INF/jjychannel_88"));
        zip.close();
        JJYXSDK.getInstance().getApplication().getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("88", JJYXSDK.getInstance().getLogicChannel());
    }

    @Test
    public void inputDialogEventsReachUnity() {
        startGame();
        ucall(2000, "");
        // Opens the input dialog with starting text, a length limit, and a position and size.
        ucall(110, "{\"content\":\"hello\",\"maxLength\":\"20\",\"posx\":\"10\",\"posy\":\"20\",\"size\":\"30\",\"width\":\"300\",\"height\":\"80\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText box = findEditText(dialog.getWindow().getDecorView());
        assertEquals("hello", box.getText().toString());
        box.setText("hello world");
        // The done action should send "change" with the new text, followed by "commit"; call 111
        // then hides the dialog and sends "hide".
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ucall(111, "");
        JSONArray change = toUnity(110).get(0).optJSONArray("content");
        assertEquals("change", change.optString(0));
        assertEquals("hello world", change.optString(1));
        assertEquals("commit", toUnity(110).get(1).optJSONArray("content").optString(0));
        assertEquals("hide", lastToUnity(110).optJSONArray("content").optString(0));
        assertFalse(dialog.isShowing());
    }

    /**
     * Searches the view tree depth-first and returns the first EditText found, or null.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
