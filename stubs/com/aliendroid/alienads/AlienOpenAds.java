package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK's app-open ad (the Aliendroid ad SDK is not served here): loads no ad and has none
 * to show, so the show call completes at once. It logs what it was asked, with the arguments.
 */
public class AlienOpenAds {

    private static final String TAG = "AlienOpenAds";

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public static void LoadOpenAds(String idOpenAds, boolean load) {
        Log.i(TAG, "LoadOpenAds " + idOpenAds + " " + load);
    }

    public static class AppOpenAdManager {

        public static void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            Log.i(TAG, "showAdIfAvailable: no ad to show");
            onShowAdCompleteListener.onShowAdComplete();
        }
    }
}
