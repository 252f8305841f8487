/*
 * Tests the pay flow with mixed pay off. showPay asks for a merge order, the channel fake answers
 * with whatever JzUnionSDK.setPayAnswer chose, and pay reads the newest entry of payResults.
 */
package com.ky.game;

import static org.junit.Assert.assertEquals;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.melmetor.elvatix.bean.PayResult;

import org.junit.Test;

/**
 * The old pay flow (is_mixpay "0"): a merge order id from the server, then the channel's pay.
 */
public class PayTest extends GameTest {

    private PayResult pay(String price) {
        showPay(price);
        return payResults.get(payResults.size() - 1);
    }

    @Test
    public void payAnswersWhatThePlayerDidInTheChannel() {
        startGame();
        login();
        PayResult unpaid = pay("600");
        // The default answer is unpaid (-103), and the result carries the game's own bill number,
        // cp-1.
        assertEquals(-103, unpaid.getCode());
        assertEquals("cp-1", unpaid.getOrderID());
        // payNum "600" reaches the channel as 6.
        assertEquals(6, JzUnionSDK.payments.get(0).getMoney());
        JzUnionSDK.setPayAnswer(JzUnionSDK.PAY_PAID);
        assertEquals(103, pay("600").getCode());
        JzUnionSDK.setPayAnswer(JzUnionSDK.PAY_CANCEL);
        assertEquals(104, pay("600").getCode());
    }

    @Test
    public void payWithoutPayCountStillReachesTheChannel() {
        startGame();
        login();
        ucall(2008, "{\"payNum\":\"600\",\"billNO\":\"cp-2\",\"payName\":\"60元宝\"}");
        // The payment is still sent when payCount is missing.
        assertEquals(6, JzUnionSDK.payments.get(0).getMoney());
    }

    @Test
    public void payBeforeLoginAndServerErrorsNeverReachTheChannel() {
        startGame();
        // Before login, pay fails with -2; after login, a price the server refuses passes its code
        // 20 through, and no payment reaches the channel.
        assertEquals(-2, pay("600").getCode());
        login();
        PayResult refused = pay("0");
        assertEquals(20, refused.getCode());
        assertEquals(0, JzUnionSDK.payments.size());
    }
}
