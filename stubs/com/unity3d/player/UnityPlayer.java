/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer: UnitySendMessage records each message as
 * "gameObject.method(message)" in sent, instead of handing it to the Unity scene.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        sent.add(gameObject + "." + method + "(" + message + ")");
    }
}
