package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt): UnitySendMessage prints
 * what the game object would receive and keeps it, in order, in {@link #sent}.
 */
public class UnityPlayer {

    public static final List<String> sent = new ArrayList<>();

    /**
     * Unity delivers this to the named object's method instead.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + ": " + message;
        System.out.println(line);
        sent.add(line);
    }
}
