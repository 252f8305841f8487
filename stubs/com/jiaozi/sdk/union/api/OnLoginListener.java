// Stand-in for the channel SDK's OnLoginListener (登录结果); see JzUnionSDK.
package com.jiaozi.sdk.union.api;

import android.os.Bundle;

public interface OnLoginListener {

    void onLoginSuccess(Bundle data);

    void onLoginFailed(String message);
}
