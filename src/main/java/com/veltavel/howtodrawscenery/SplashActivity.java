/*
 * Shows a timed splash screen that leads to MainActivity, optionally after an app-open ad, while
 * subscribing to push messages and setting up ad SDKs. onCreate subscribes to a messaging topic
 * and, when the device is online and the flag allows, starts a network fetch of remote settings.
 * It then either shows the open ad or starts the delay timer, and picks an ad SDK setup from the
 * static SettingsAlien values. When the fetch's JSON answer arrives, loadUrlData overwrites those
 * shared static fields, repeats the SDK setup with the new values and calls openAds again. So
 * later screens may see the built-in values or the server's, depending on whether and when the
 * answer came. In this class MainActivity is only started from openMain, which owns the single
 * timer that onDestroy cancels along with releasing the sound player.
 */
package com.veltavel.howtodrawscenery;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AlienOpenAds;
import com.aliendroid.alienads.AliendroidInitialize;
import com.aliendroid.sdkads.config.AppPromote;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veltavel.howtodrawscenery.config.SettingsAlien;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Startup sound, played only when ON_OFF_SOUND_ON_SPLASH is "1"; it is created whatever that
     * flag says, and onDestroy releases it either way.
     */
    MediaPlayer player;
    /**
     * Delay before MainActivity opens; it stays null until openMain first runs, which is why both
     * openMain and onDestroy check it before cancelling.
     */
    CountDownTimer timer;
    TextView txtFlix, txtKim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every step below reads the static SettingsAlien fields as they are at this moment, which
        // are the built-in values, since the fetch started here cannot have answered yet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Subscribes this device to the topic named by the string resource so that topic messages
        // reach it; the call returns without waiting for the network.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic));
        // The remote fetch is tried only when checkConnectivity finds a connected, available
        // network and ON_OFF_ADS_MOREAPP is "1"; otherwise the built-in SettingsAlien values stay
        // in force here.
        if (checkConnectivity()) {
            if (SettingsAlien.ON_OFF_ADS_MOREAPP.equals("1")) {
                // Returns at once; the answer is delivered later on the main thread, after the
                // rest of onCreate has already run with the old values.
                loadUrlData();
            }
        }

        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic));

        AppPromote.initializeAppPromote(SplashActivity.this);

        // Uses the built-in switch value. openAds checks the same flag again, and if the server
        // later sets it to "1", the fetch callback calls openAds a second time.
        if (SettingsAlien.SWITCH_OPEN_ADS.equals("1")) {
            openAds();
        } else {
            openMain();
        }

        // Needs to run before the sound check below, which calls start on this player.
        player = MediaPlayer.create(this, R.raw.netflix_notifications);

        if (SettingsAlien.ON_OFF_SOUND_ON_SPLASH.equals("1")) {
            player.start();
        }

        // Sets up the ad SDKs for the main network named by SELECT_MAIN_ADS, passing the backup
        // choice along. Matching is exact and case-sensitive, so a value that equals no label sets
        // up nothing. Each "-NB" label calls the same setup as its plain form.
        switch (SettingsAlien.SELECT_MAIN_ADS){
            case "GOOGLE-ADS":
                AliendroidInitialize.SelectAdsGoogleAds(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "ADMOB":
                AliendroidInitialize.SelectAdsAdmob(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-D":
                AliendroidInitialize.SelectAdsApplovinDis(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-D-NB":
                AliendroidInitialize.SelectAdsApplovinDis(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-M":
                AliendroidInitialize.SelectAdsApplovinMax(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "APPLOVIN-M-NB":
                AliendroidInitialize.SelectAdsApplovinMax(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "MOPUB":
                // This label, like IRON, STARTAPP, UNITY and ALIEN-M, also passes
                // INITIALIZE_MAIN_SDK; the other labels pass only the backup values.
                AliendroidInitialize.SelectAdsMopub(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "IRON":
                AliendroidInitialize.SelectAdsIron(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "STARTAPP":
                AliendroidInitialize.SelectAdsStartApp(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "UNITY":
                AliendroidInitialize.SelectAdsUnity(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "FACEBOOK":
                AliendroidInitialize.SelectAdsFAN(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "ALIEN-M":
                AliendroidInitialize.SelectAdsAlienMediation(this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
            case "ALIEN-V":
                AliendroidInitialize.SelectAdsAlienView(this,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                break;
        }


        txtKim = findViewById(R.id.txtKim);
        txtFlix = findViewById(R.id.txtFlix);

        // Both labels fade in with the same animation resource, started in the same frame, so they
        // appear together.
        txtKim.startAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.fadein));
        txtFlix.startAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.fadein));



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left early (Back, rotation) opens no MainActivity, and the player is let go.
        if (timer != null) timer.cancel();
        if (player != null) player.release();
    }

    /**
     * Fetches the settings JSON from SettingsAlien.URL_DATA with a GET and copies it into the
     * static SettingsAlien fields. The expected shape is an object whose "Ads" key holds an array
     * of objects, each carrying every key read below.
     */
    private void loadUrlData() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, SettingsAlien.URL_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a JSON object, or that has no "Ads" array, throws
                            // JSONException here and goes to the catch before any field changes.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("Ads");

                            for (int i = 0; i < array.length(); i++) {
                                // Each get call throws if its key is missing; getInt and
                                // getBoolean also throw when the value can't be read as that type.
                                // Fields are therefore assigned in order up to the first bad key.
                                // The ones before it keep their new values and the ones after keep
                                // the old ones, and this entry's SDK setup and openAds are
                                // skipped.
                                JSONObject ads = array.getJSONObject(i);

                                //get data from json server
                                SettingsAlien.STATUS_APP = ads.getString("status_app");
                                SettingsAlien.LINK_REDIRECT = ads.getString("link_redirect");
                                SettingsAlien.API_KEY_YOUTUBE1 = ads.getString("api_key_youtube1");
                                SettingsAlien.API_KEY_YOUTUBE2 = ads.getString("api_key_youtube2");
                                SettingsAlien.API_KEY_YOUTUBE3 = ads.getString("api_key_youtube3");
                                SettingsAlien.API_KEY_YOUTUBE4 = ads.getString("api_key_youtube4");
                                SettingsAlien.API_KEY_YOUTUBE5 = ads.getString("api_key_youtube5");
                                SettingsAlien.YOUTUBE_PLAYLISTS = ads.getString("playlist_id");
                                SettingsAlien.SELECT_MAIN_ADS = ads.getString("select_main_ads");
                                SettingsAlien.SELECT_BACKUP_ADS = ads.getString("select_backup_ads");
                                SettingsAlien.ADMOB_OPENADS = ads.getString("open_ads_admob");
                                SettingsAlien.ALIEN_OPENADS = ads.getString("open_ads_alien");
                                SettingsAlien.SWITCH_OPEN_ADS = ads.getString("switch_open_ads");
                                SettingsAlien.MAIN_ADS_BANNER = ads.getString("main_ads_banner");
                                SettingsAlien.MAIN_ADS_INTERTITIAL = ads.getString("main_ads_intertitial");
                                SettingsAlien.MAIN_ADS_NATIVES = ads.getString("main_ads_native");
                                SettingsAlien.BACKUP_ADS_BANNER = ads.getString("backup_ads_banner");
                                SettingsAlien.BACKUP_ADS_INTERTITIAL = ads.getString("backup_ads_intertitial");
                                SettingsAlien.BACKUP_ADS_NATIVES = ads.getString("backup_ads_native");
                                SettingsAlien.INITIALIZE_MAIN_SDK = ads.getString("initialize_sdk");
                                SettingsAlien.INITIALIZE_SDK_BACKUP_ADS = ads.getString("initialize_sdk_backup_ads");
                                // getInt also accepts a number sent as a string, such as "3", as
                                // well as a plain JSON number.
                                SettingsAlien.INTERVAL = ads.getInt("interval_intertitial");
                                SettingsAlien.SWITCH_BANNER_NATIVES = ads.getString("switch_banner_natives");
                                SettingsAlien.ON_OFF_NATIVE_ON_LIST = ads.getString("on_off_native_listview");
                                SettingsAlien.INTERVAL_FOR_NATIVE = ads.getInt("interval_native");
                                SettingsAlien.HIGH_PAYING_KEYWORD1 = ads.getString("high_paying_keyword_1");
                                SettingsAlien.HIGH_PAYING_KEYWORD2 = ads.getString("high_paying_keyword_2");
                                SettingsAlien.HIGH_PAYING_KEYWORD3 = ads.getString("high_paying_keyword_3");
                                SettingsAlien.HIGH_PAYING_KEYWORD4 = ads.getString("high_paying_keyword_4");
                                SettingsAlien.HIGH_PAYING_KEYWORD5 = ads.getString("high_paying_keyword_5");
                                SettingsAlien.MAX_LAST_UPLOAD = ads.getInt("max_last_upload");
                                SettingsAlien.MAX_VIDEO = ads.getInt("max_video");
                                SettingsAlien.MODE_LIST = ads.getString("mode_list");
                                SettingsAlien.RANDOM_LIST = ads.getString("random_list");
                                SettingsAlien.MODE_MENU = ads.getString("mode_menu");
                                SettingsAlien.ON_OFF_MORE_APP = ads.getString("on_off_more_app");
                                SettingsAlien.ON_OFF_BANNER_ON_VIDEO = ads.getString("on_off_banner_on_video");

                                SettingsAlien.PRIVACY_POLICY = ads.getString("link_privacy");
                                SettingsAlien.LINK_MOREAPP =  ads.getString("link_moreapp");

                                //sdk gdpr
                                SettingsAlien.CHILD_DIRECT_GDPR = ads.getBoolean("child_direct_gdpr");
                                // getBoolean accepts a JSON boolean or the string "true" or
                                // "false".
                                SettingsAlien.PROTECT_APP = ads.getBoolean("on_off_protect_app");

                                SettingsAlien.BASE_64_LICENSE_KEY = ads.getString("license_key");

                                //assign id
                                switch (SettingsAlien.SELECT_MAIN_ADS){
                                    // Same selection as in onCreate, now driven by the server's
                                    // SELECT_MAIN_ADS and SDK values, so the SDK setup can run
                                    // twice in one launch and with different choices.
                                    case "GOOGLE-ADS":
                                        AliendroidInitialize.SelectAdsGoogleAds(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "ADMOB":
                                        AliendroidInitialize.SelectAdsAdmob(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "APPLOVIN-D":
                                        AliendroidInitialize.SelectAdsApplovinDis(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "APPLOVIN-D-NB":
                                        AliendroidInitialize.SelectAdsApplovinDis(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "APPLOVIN-M":
                                        AliendroidInitialize.SelectAdsApplovinMax(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "APPLOVIN-M-NB":
                                        AliendroidInitialize.SelectAdsApplovinMax(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "MOPUB":
                                        AliendroidInitialize.SelectAdsMopub(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "IRON":
                                        AliendroidInitialize.SelectAdsIron(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "STARTAPP":
                                        AliendroidInitialize.SelectAdsStartApp(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "UNITY":
                                        AliendroidInitialize.SelectAdsUnity(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "FACEBOOK":
                                        AliendroidInitialize.SelectAdsFAN(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "ALIEN-M":
                                        AliendroidInitialize.SelectAdsAlienMediation(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.INITIALIZE_MAIN_SDK,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                    case "ALIEN-V":
                                        AliendroidInitialize.SelectAdsAlienView(SplashActivity.this,SettingsAlien.SELECT_BACKUP_ADS,SettingsAlien.INITIALIZE_SDK_BACKUP_ADS);
                                        break;
                                }

                                // Runs once for each entry in the Ads array, after that entry's
                                // settings and SDK selection are applied. With several entries,
                                // each later entry overwrites the values from the earlier ones.
                                // An answer that comes once the splash is finishing or destroyed
                                // only applies the settings, and opens no ad and no MainActivity.
                                if (!isFinishing() && !isDestroyed()) openAds();

                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; the splash carries on with whatever
                            // onCreate already started, using the values set so far.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // A new queue is made on each call; loadUrlData runs at most once per onCreate, so each
        // splash creation sends one request through its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // function ini untuk mengecek koneksi jaringan
    private boolean checkConnectivity() {
        // Returns false when there is no active network; otherwise true only if that network
        // reports being both connected and available.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    public void openMain() {
        // onFinish fires after 6000 ms. The 2000 ms ticks do nothing, so only the total delay
        // matters. A later call cancels the timer of an earlier one, so MainActivity opens once.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(6000, 2000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                // finish after startActivity removes the splash from the back stack, so pressing
                // Back in MainActivity does not return here.
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        }.start();

    }

    /**
     * With SWITCH_OPEN_ADS at "1", loads the open ad using ADMOB_OPENADS and asks to show it,
     * moving on only when the ad library reports completion. With any other value it starts the
     * timer right away.
     */
    private void openAds() {
        if (SettingsAlien.SWITCH_OPEN_ADS.equals("1")){
            AlienOpenAds.LoadOpenAds(SettingsAlien.ADMOB_OPENADS,true);
            AlienOpenAds.AppOpenAdManager.showAdIfAvailable(SplashActivity.this, new AlienOpenAds.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    // The 6000 ms delay starts only after this callback, so an ad that is shown
                    // adds its own display time to the splash.
                    openMain();
                }
            });
        } else {
            openMain();
        }

    }

}
