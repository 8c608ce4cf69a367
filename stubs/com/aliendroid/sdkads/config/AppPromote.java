package com.aliendroid.sdkads.config;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad SDK's own-app promotion (the Aliendroid ad SDK is not served here): promotes nothing, and logs the call. */
public class AppPromote {

    public static void initializeAppPromote(Context context) {
        Log.i("AppPromote", "initializeAppPromote");
    }
}
