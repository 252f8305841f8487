/*
 * Runs the user-agreement flow through the real app. The status param starts as "0"; agreeing in
 * the PublicDialog saves 1 through SPUtils; and a replayed application start reads the saved value
 * back as "1", so the next game start shows no new dialog. Another test follows the agreement link
 * from the dialog's web page into WebActivity and back out.
 */
package com.ky.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.elvaTix.plugins.MELMETORUser;
import com.melmetor.elvatix.*;
import com.melmetor.elvatix.plugin.JJYXUser;
import com.melmetor.elvatix.ui.activity.WebActivity;
import com.melmetor.elvatix.ui.dialog.PublicDialog;
import com.melmetor.elvatix.ui.widget.MergeWebView.MergeJsInterface;
import com.melmetor.elvatix.utils.SPUtils;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class AgreementTest extends GameTest {

    /**
     * Reads the agreement state as a string from the SDK params, which the application start fills
     * in; the tests expect "0" before agreeing and "1" after.
     */
    private static String status() {
        return JJYXSDK.getInstance().getSDKParams().getString("JJYX_AGREEMENT_STATUS");
    }

    @Test
    public void appStartLoadsParamsPluginsStatusAndLifecycleLog() {
        // This is checked before startGame, so the value comes from the application start that
        // Robolectric performs, not from the activity.
        assertEquals("0", status());
        startGame();
        assertEquals("10001", JJYXSDK.getInstance().getAppID());
        assertTrue(JJYXUser.getInstance().getUserPlugin() instanceof MELMETORUser);
        assertTrue(ShadowLog.getLogsForTag("JJYX").stream()
                .anyMatch(l -> l.msg.equals("Lifecycle onActivityCreated com.ky.game.MainGameActivity")));
    }

    @Test
    public void agreeingSavesOneAndTheNextStartShowsNone() {
        startGame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PublicDialog && dialog.isShowing());
        dialog.findViewById(R.id.merge_user_agreement_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, SPUtils.getInstance(game).getInt("JJYX_AGREEMENT_STATUS", 0));
        // Calling attachBaseContext by reflection on a fresh JJYXApplication replays an app start,
        // so the SDK params pick up the value that was just saved.
        ReflectionHelpers.callInstanceMethod(new JJYXApplication(), "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        assertEquals("1", status());
        startGame();
        // Only the dialog from the first start is counted, so the second start showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void agreementLinkOpensWebActivityAndBackClosesIt() {
        startGame();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.merge_user_agreement_dialog_webview);
        // The page's Java object registered under "merge" is called here just as the page's script
        // would call it, asking to open this asset page with a title.
        String url = "file:///android_asset/jjyx/user_agreement.html";
        ((MergeJsInterface) shadowOf(page).getJavascriptInterface("merge")).open("用户协议", url);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.jjyx_web_activity_layout_tv_title_trl)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.jjyx_web_activity_layout_webview)).getLastLoadedUrl());
        web.findViewById(R.id.jjyx_web_activity_layout_rl_back_jjyx).performClick();
        // Clicking the back control must finish WebActivity.
        assertTrue(web.isFinishing());
    }
}
