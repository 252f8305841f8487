/*
 * Adapts the JJYXSDK user interface onto the JJYOUSDK singleton. Constructing the adapter
 * initializes the channel with the given activity and JJYXSDK's SDK parameters. Each override then
 * forwards to the matching JJYOUSDK method with that stored activity. None of these methods
 * returns a result; answers reach JJYXSDK through JJYOUSDK's listeners.
 */
package com.elvaTix.plugins;

import android.app.Activity;
import android.util.Log;

import com.melmetor.elvatix.JJYXSDK;
import com.melmetor.elvatix.bean.RoleData;
import com.melmetor.elvatix.bean.UserExtraData;
import com.melmetor.elvatix.interfaces.IRealNameCallback;
import com.melmetor.elvatix.interfaces.IRedPacketCallback;
import com.melmetor.elvatix.interfaces.IUserExtraCallback;
import com.melmetor.elvatix.interfaces.IexitCallback;
import com.melmetor.elvatix.interfaces.JJYXUserAdapter;
import com.melmetor.elvatix.utils.Arrays;

public class MELMETORUser extends JJYXUserAdapter {
    /**
     * The names isSupportMethod looks up; there are eleven entries, and openWelfareCentre, though
     * overridden below, is not one of them.
     */
    private final String[] supportedMethods = {
            "login", "switchLogin", "logout", "exit", "submitExtraData", "RealName",
            "RealNameOpen", "redPacket", "redShare", "openService","setServiceMsgListener"};


    @Override
    public Object callAction(int code, Object... args) {
        // Returns null for every code; no action is handled here.
        return null;
    }

    Activity activity;

    public MELMETORUser(Activity act) {
        activity = act;
        Log.d(JJYOUSDK.TAG, "Init");
        // Creating this adapter is what runs JJYOUSDK.Init and the first getInstance, which every
        // later forwarded call depends on.
        JJYOUSDK.getInstance().Init(act, JJYXSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void login() {
        Log.d(JJYOUSDK.TAG, "login");
        JJYOUSDK.getInstance().onLogin(activity);
    }

    @Override
    public void switchLogin() {
        Log.d(JJYOUSDK.TAG, "switchLogin");
        JJYOUSDK.getInstance().onSwitchLogin(activity);
    }

    @Override
    public void logout() {
        Log.d(JJYOUSDK.TAG, "logout");
        JJYOUSDK.getInstance().onLogout();
    }

    @Override
    public void exit(IexitCallback eCallback) {
        Log.d(JJYOUSDK.TAG, "exit");
        // eCallback receives 108 once the channel's exit flow has finished.
        JJYOUSDK.getInstance().onExit(activity, eCallback);
    }

    @Override
    public void submitExtraData(UserExtraData data, IUserExtraCallback callback) {
        Log.d(JJYOUSDK.TAG, "submitExtraData");
        // Types other than 1 also replace the role that a later exit hands to the channel.
        JJYOUSDK.getInstance().onSubmitExtraData(activity, data, callback);
    }

    @Override
    public void openRealName() {
        JJYOUSDK.getInstance().onOpenRealName(activity);
    }

    @Override
    public void realName(IRealNameCallback realNameCallback) {
        JJYOUSDK.getInstance().onRealName(activity, realNameCallback);
    }

    @Override
    public void redPacket(IRedPacketCallback redCallback) {
        JJYOUSDK.getInstance().onRedPacket(activity, redCallback);
    }

    @Override
    public void redShare() {
        JJYOUSDK.getInstance().onRedShare(activity);
    }

    @Override
    public void openService(RoleData data) {
        Log.d(JJYOUSDK.TAG, "openService");
        JJYOUSDK.getInstance().openService(data);
    }

    @Override
    public void openWelfareCentre() {
        Log.d(JJYOUSDK.TAG, "openWelfareCentre");
        JJYOUSDK.getInstance().openWelfareCentre();
    }


}
