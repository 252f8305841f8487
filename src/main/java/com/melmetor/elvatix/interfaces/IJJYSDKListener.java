/*
 * Callbacks that carry results to the game: InitResult for init, UToken for login and account
 * switching, PayResult for payments, a plain notice or a LogoutResult for logout, a debug text and
 * an unread count.
 */
package com.melmetor.elvatix.interfaces;

import com.melmetor.elvatix.bean.InitResult;
import com.melmetor.elvatix.bean.LogoutResult;
import com.melmetor.elvatix.bean.PayResult;
import com.melmetor.elvatix.bean.UToken;

/**
 * 融合SDK回调给游戏的监听
 */
public interface IJJYSDKListener {

    void debugMothod(String msg);

    void onInitResult(InitResult result);

    void onLoginResult(UToken result);

    void onPayResult(PayResult result);

    void sdkLogout();

    void cpLogout(LogoutResult result);

    void onSdkSwitchAccount(UToken result);

    void onNewMessageReminder(int total);
}
