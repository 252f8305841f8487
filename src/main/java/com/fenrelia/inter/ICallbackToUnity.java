package com.fenrelia.inter;

/**
 * The way back to Unity: KYPlatform sends every answer for the game through this. MainGameActivity
 * implements it with UnityPlayer.UnitySendMessage.
 */
public interface ICallbackToUnity {

    /**
     * Calls methodName on the Unity object gameObject with parameter as its one string argument.
     */
    void callback(String gameObject, String methodName, String parameter);
}
