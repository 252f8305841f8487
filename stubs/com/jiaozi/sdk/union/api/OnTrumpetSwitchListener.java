// Stand-in for the channel SDK's OnTrumpetSwitchListener (切换小号); see JzUnionSDK.
package com.jiaozi.sdk.union.api;

import android.os.Bundle;

public interface OnTrumpetSwitchListener {

    void onTrumpetSwitch(Bundle bundle);
}
