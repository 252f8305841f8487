/*
 * Stand-in for the Unity engine: com.unity3d.player.UnityPlayer. There is no engine, so it takes no
 * input event; what the app sends to Unity with UnitySendMessage is printed to System.out and kept in
 * messages, so a run or a test can read what Unity received.
 */
package com.unity3d.player;

import android.content.Context;
import android.view.InputEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    /** Every message Unity received, in order: {gameObject, methodName, parameter}. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    /**
     * An empty body here, whereas Unity's own UnityPlayer constructor loads and starts the engine.
     */
    public UnityPlayer(Context context) {
    }

    /** No engine to take the event. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String parameter) {
        System.out.println("Unity <- " + gameObject + "." + methodName + ": " + parameter);
        messages.add(new String[]{gameObject, methodName, parameter});
    }
}
