// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here).
// UnitySendMessage writes what the app tells the game to the log, under the tag "UnityPlayer".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + arg + ")");
    }
}
