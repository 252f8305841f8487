// Stand-in for the channel SDK's OnPayListener (支付结果); see JzUnionSDK.
package com.jiaozi.sdk.union.api;

import android.os.Bundle;

public interface OnPayListener {

    void onPaySuccess(Bundle bundle);

    void onPayFailed(String message);

    void onPayCancel();
}
