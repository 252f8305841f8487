/*
 * Receives the outcome of the exit flow as one int code.
 */
package com.melmetor.elvatix.interfaces;

/**
 * 退出回调：107 继续游戏，108 退出游戏
 */
public interface IexitCallback {

    void onExitFinish(int code);
}
