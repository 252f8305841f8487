// Stand-in for the channel SDK's OnLogoutListener (渠道注销); see JzUnionSDK.
package com.jiaozi.sdk.union.api;

import android.os.Bundle;

public interface OnLogoutListener {

    void onLogout(Bundle bundle);
}
