/*
 * For type 0102, finishes the game activity and answers "true". It needs init first, because
 * getActivity is null before that.
 */
package com.fenrelia.handlers.sys0100;

import com.fenrelia.handlers.H0000;

/**
 * 退出游戏：关闭游戏Activity（渠道确认退出后 FenreliaSDK.PressBack 调用）
 */
public class ExitGame_0102 extends H0000 {

    @Override
    protected String tick(String _parameter) {
        getActivity().finish();
        return success();
    }
}
