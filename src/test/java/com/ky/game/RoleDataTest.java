package com.ky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.jiaozi.sdk.union.api.RoleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mergeserver.MergeServer;

import org.junit.Test;

public class RoleDataTest extends GameTest {

    private void sendData(String cmd) {
        ucall(2007, data(cmd, "r1"));
    }

    /**
     * Every field is fixed except cmd and roleId, so a test can vary the command and tell reports
     * apart by role id. The nick is compared unchanged on the server side, so the non-ASCII name
     * must survive the upload.
     */
    private static String data(String cmd, String roleId) {
        return "{\"cmd\":\"" + cmd + "\",\"serverId\":\"7\",\"roleId\":\"" + roleId + "\",\"nick\":\"勇者\",\"level\":\"12\",\"yb\":\"30\"}";
    }

    @Test
    public void roleDataReachesTheChannelAndTheMergeServer() {
        startGame();
        login();
        for (String cmd : new String[]{"createRole", "enterGameServer", "levelChange", "selectServer", "otherCmd"}) {
            sendData(cmd);
        }
        List<Integer> channelTypes = new ArrayList<>();
        for (RoleInfo role : JzUnionSDK.reportedRoles) {
            channelTypes.add(role.getType());
        }
        // Five commands go in and four channel reports come out: createRole gives 1,
        // enterGameServer and selectServer give 2, levelChange gives 3, and otherCmd reports
        // nothing.
        assertEquals(List.of(1, 2, 3, 2), channelTypes);
        assertEquals("r1", JzUnionSDK.reportedRoles.get(0).getRoleId());
        List<String> serverTypes = new ArrayList<>();
        for (Map<String, String> upload : MergeServer.gameData) {
            serverTypes.add(upload.get("type"));
            assertEquals("勇者", upload.get("role_name"));
        }
        // The merge server gets the same four commands with type numbers one higher: 2, 3, 4, 3.
        assertEquals(List.of("2", "3", "4", "3"), serverTypes);
    }

    @Test
    public void twoReportsBeforeTheMainThreadRunsKeepTheirOwnData() {
        startGame();
        login();
        // Both calls are made before settle(), so, as the test name says, both reports are sent
        // before the main thread runs. The role ids then show that each report kept its own
        // payload rather than the later one.
        game.unityToAndroid(2007, data("createRole", "r1"));
        game.unityToAndroid(2007, data("levelChange", "r2"));
        settle();
        assertEquals(1, JzUnionSDK.reportedRoles.get(0).getType());
        assertEquals("r1", JzUnionSDK.reportedRoles.get(0).getRoleId());
        assertEquals("r2", JzUnionSDK.reportedRoles.get(1).getRoleId());
    }

    @Test
    public void nothingIsSentBeforeLogin() {
        startGame();
        sendData("createRole");
        assertTrue(JzUnionSDK.reportedRoles.isEmpty());
        assertTrue(MergeServer.gameData.isEmpty());
    }

    @Test
    public void exitEndsTheGameEvenBeforeARoleReport() {
        startGame();
        login();
        // The exit call must answer the string "true" and leave the activity finishing, even
        // though no role was reported before it.
        assertEquals("true", ucall(2009, ""));
        assertTrue(game.isFinishing());
    }
}
