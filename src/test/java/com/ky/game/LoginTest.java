package com.ky.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends GameTest {

    @Test
    public void loginSendsLoginStateThenLoginData() {
        startGame();
        String data = login();
        assertEquals(0, lastToUnity(2006).optJSONObject("content").optInt("showLogin"));
        assertTrue(data, data.contains("uid=jjyx_jz"));
    }
}
