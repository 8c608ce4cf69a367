/*
 * Every initializer here only logs its name and its string arguments, such as "SelectAdsIron
 * [ADMOB, main-id, backup-id]", as one line under this tag, which the tests read back. The
 * activity argument is ignored.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the ad SDK's initializer (the Aliendroid ad SDK is not served here): starts no ad network,
 * and logs which initializer was asked for, with its arguments.
 */
public class AliendroidInitialize {

    private static final String TAG = "AliendroidInitialize";

    private static void asked(String initializer, String... args) {
        Log.i(TAG, initializer + " " + Arrays.toString(args));
    }

    public static void SelectAdsGoogleAds(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        asked("SelectAdsGoogleAds", selectBackupAds, idInitializeBackupAds);
    }

    public static void SelectAdsAdmob(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        asked("SelectAdsAdmob", selectBackupAds, idInitializeBackupAds);
    }

    public static void SelectAdsApplovinDis(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        asked("SelectAdsApplovinDis", selectBackupAds, idInitializeBackupAds);
    }

    public static void SelectAdsApplovinMax(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        asked("SelectAdsApplovinMax", selectBackupAds, idInitializeBackupAds);
    }

    public static void SelectAdsMopub(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        asked("SelectAdsMopub", selectBackupAds, idInitialize, idInitializeBackupAds);
    }

    public static void SelectAdsIron(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        asked("SelectAdsIron", selectBackupAds, idInitialize, idInitializeBackupAds);
    }

    public static void SelectAdsStartApp(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        asked("SelectAdsStartApp", selectBackupAds, idInitialize, idInitializeBackupAds);
    }

    public static void SelectAdsUnity(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        asked("SelectAdsUnity", selectBackupAds, idInitialize, idInitializeBackupAds);
    }

    public static void SelectAdsFAN(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        asked("SelectAdsFAN", selectBackupAds, idInitializeBackupAds);
    }

    public static void SelectAdsAlienMediation(Activity activity, String selectBackupAds, String idInitialize, String idInitializeBackupAds) {
        asked("SelectAdsAlienMediation", selectBackupAds, idInitialize, idInitializeBackupAds);
    }

    public static void SelectAdsAlienView(Activity activity, String selectBackupAds, String idInitializeBackupAds) {
        asked("SelectAdsAlienView", selectBackupAds, idInitializeBackupAds);
    }
}
