/*
 * Tests login and related calls made through Unity codes: 2002 logs in, 2004 switches account,
 * 2003 logs out, and 2013 and 2015 open and query real-name state. Results are read from the
 * callbacks Unity received. A channel-side account switch and server or parsing failures are
 * covered as well.
 */
package com.ky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.melmetor.elvatix.JJYXSDK;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import mergeserver.MergeServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTest {

    @Test
    public void loginSendsLoginStateThenLoginDataAndKeepsTheToken() {
        startGame();
        String data = login();
        // After login, callback 2006 must carry showLogin 0, and it must be the very first message
        // Unity received.
        assertEquals(0, lastToUnity(2006).optJSONObject("content").optInt("showLogin"));
        assertTrue(UnityPlayer.messages.get(0)[2].contains("\"type\":2006"));
        // Each fragment must appear in the login data; passing data as the message prints the
        // whole string on failure.
        for (String part : new String[]{"uid=jjyx_jz", "token=", "appid=10001", "game_id=1001", "gcid=1201", "sdk_id=99", "ky_code="}) {
            assertTrue(data, data.contains(part));
        }
        // The token is also kept in a file under the cache directory.
        assertTrue(new File(game.getCacheDir(), "JJYX/token").exists());
    }

    @Test
    public void switchAccountLogsInAgainWithAFreshToken() {
        startGame();
        String first = login();
        ucall(2004, "");
        String second = lastToUnity(2001).optString("content");
        assertEquals(2, toUnity(2001).size());
        // A second 2001 callback with different content shows that the switch produced a new
        // login.
        assertNotEquals(first, second);
    }

    @Test
    public void channelSideSwitchReportsTheOtherAccount() {
        startGame();
        login();
        // switchTrumpet makes the channel fake switch account by itself; the new uid must end in
        // _2.
        JzUnionSDK.switchTrumpet(game);
        settle();
        assertEquals(2, toUnity(2001).size());
        assertTrue(lastToUnity(2001).optString("content").matches(".*uid=jjyx_jz\\w+_2.*"));
    }

    @Test
    public void aLoginTheServerCannotAnswerOrThatIsUnreadableFailsWithATip() {
        startGame();
        MergeServer.setDown(true);
        ucall(2002, "");
        assertEquals("merge:服务器异常", ShadowToast.getTextOfLatestToast());
        MergeServer.setDown(false);
        // The extra field is not valid JSON here, so parsing fails, the tip is shown, and no 2001
        // callback is sent.
        JJYXSDK.getInstance().onLoginResult("{\"uid\":\"jz1\",\"token\":\"t1\",\"extra\":\"{channelid\"}");
        settle();
        assertEquals("merge:登录信息解析错误", ShadowToast.getTextOfLatestToast());
        assertTrue(toUnity(2001).isEmpty());
    }

    @Test
    public void logoutShowsTheLogin() {
        startGame();
        login();
        ucall(2003, "");
        assertEquals(1, lastToUnity(2006).optJSONObject("content").optInt("showLogin"));
    }

    @Test
    public void realNameOpensInTheChannelAndAnswersAfterLogin() {
        startGame();
        ucall(2013, "");
        boolean opened = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MergeDemo")) {
            // Whether the window opened is checked through the channel fake's log under the tag
            // MergeDemo.
            opened |= item.msg.contains("打开渠道实名认证窗口");
        }
        assertTrue(opened);
        ucall(2015, "");
        // Before login, call 2015 sends nothing; after login it answers 1.
        assertTrue(toUnity(2015).isEmpty());
        login();
        ucall(2015, "");
        assertEquals(1, lastToUnity(2015).optInt("content"));
    }
}
