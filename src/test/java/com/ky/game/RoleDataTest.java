package com.ky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        ucall(2007, "{\"cmd\":\"" + cmd + "\",\"serverId\":\"7\",\"roleId\":\"r1\",\"nick\":\"勇者\",\"level\":\"12\",\"yb\":\"30\"}");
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
        assertEquals(List.of(1, 2, 3, 2), channelTypes);
        assertEquals("r1", JzUnionSDK.reportedRoles.get(0).getRoleId());
        List<String> serverTypes = new ArrayList<>();
        for (Map<String, String> upload : MergeServer.gameData) {
            serverTypes.add(upload.get("type"));
            assertEquals("勇者", upload.get("role_name"));
        }
        assertEquals(List.of("2", "3", "4", "3"), serverTypes);
    }

    @Test
    public void nothingIsSentBeforeLogin() {
        startGame();
        sendData("createRole");
        assertTrue(JzUnionSDK.reportedRoles.isEmpty());
        assertTrue(MergeServer.gameData.isEmpty());
    }

    @Test
    public void exitEndsTheGameOnlyAfterARoleReport() {
        startGame();
        login();
        assertEquals("true", ucall(2009, ""));
        assertFalse(game.isFinishing());
        sendData("enterGameServer");
        ucall(2009, "");
        assertTrue(game.isFinishing());
    }
}
