/*
 * Starts game initialisation by queuing display-direction, voice and input-dialog setup on the UI
 * thread. It then hands the parameter to sdk().callInit, or reports code 2000 as "true" itself
 * when there is no sdk.
 */
package com.fenrelia.handlers.sdk2000;

import com.fenrelia.KYPlatform;
import com.fenrelia.handlers.H0000;
import com.fenrelia.thds.display.DisplayDirection;

public class InitGame_2000 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        // When tick runs off the UI thread, this block may still be pending when callInit runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化图片显示方向
                DisplayDirection.getInstance().init(getActivity());
                //科大讯飞语音sdk初始化
                KYPlatform.xfVoice().init();
                //初始化 InputDialog 处理器，在主线程调用
                KYPlatform.inputDialog().StartInputDialogHandler();
            }
        });

        if (sdk() != null) {
            return sdk().callInit(_parameter);
        } else {
            KYPlatform.getInstance().callback(2000, "true");
            return "";
        }
    }
}
