// Stand-in for the channel SDK's OnExitListener (玩家确认退出); see JzUnionSDK.
package com.jiaozi.sdk.union.api;

public interface OnExitListener {

    void onSdkExit();
}
