/*
 * Application subclass whose onCreate only runs the base setup; it also holds a key constant and
 * two fields.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Application;

public class GameAppClass extends Application {
    public static final String AF_DEV_KEY = "YOUR_AF_DEV_KEY";
    Activity actForAdvertisingId = null;
    String gPlayServicesUserId = "";

    @Override
    public void onCreate() {
        // Android requires this call in onCreate, or it throws SuperNotCalledException.
        super.onCreate();

    }
}
