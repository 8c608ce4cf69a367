package com.veltavel.howtodrawscenery;

import static android.os.Looper.getMainLooper;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.veltavel.howtodrawscenery.config.SettingsAlien;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Paths;
import java.time.Duration;

import server.SettingsServer;

/**
 * Starts the app on Robolectric as a device would: mvn -q test -Dtest=Start [-Dsettings=PATH]. It does the host's
 * part, with the settings server's stand-in serving stubs/server/settings.json or PATH, and prints what a user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static final String SETTINGS = "stubs/server/settings.json";
    static SettingsServer server;

    /** Serves the settings file at URL_DATA, starts Firebase as Android would, and gives the player the sound's length. */
    static void host(String settings) throws Exception {
        server = new SettingsServer(Paths.get(settings));
        SettingsAlien.URL_DATA = server.url();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getApplication().getPackageName()
                + "/" + R.raw.netflix_notifications), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Launches the activity that the manifest's launcher intent names. */
    static SplashActivity launch() throws Exception {
        Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (SplashActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper for a while of real time, so that what Volley's threads deliver is handled. */
    static void runMainLooper(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the settings server has been asked and its answer has been handled. */
    static void awaitSettings() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; server.requests == 0 && System.currentTimeMillis() < end; ) {
            runMainLooper(10);
        }
        runMainLooper(1000);
    }

    /** The topics queued for Firebase, read where Firebase wrote them: the context it started with, maybe an earlier test's. */
    static String topicQueue() {
        return FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        host(System.getProperty("settings", SETTINGS));
        SplashActivity splash = launch();
        for (TextView text : new TextView[] {splash.txtKim, splash.txtFlix}) {
            Animation fade = shadowOf(text).getAnimations().get(0);
            System.out.println("Splash shows \"" + text.getText() + "\", fading in by " + fade.getClass().getSimpleName()
                    + " of " + fade.getDuration() + " ms");
        }
        System.out.println("Sound player: " + shadowOf(splash.player).getState()
                + " (ON_OFF_SOUND_ON_SPLASH=" + SettingsAlien.ON_OFF_SOUND_ON_SPLASH + ")");

        awaitSettings();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));

        System.out.println("Topic queued for Firebase: " + topicQueue());
        System.out.println("Settings now: SELECT_MAIN_ADS=" + SettingsAlien.SELECT_MAIN_ADS + " SELECT_BACKUP_ADS="
                + SettingsAlien.SELECT_BACKUP_ADS + " SWITCH_OPEN_ADS=" + SettingsAlien.SWITCH_OPEN_ADS
                + " INTERVAL=" + SettingsAlien.INTERVAL + " MAX_LAST_UPLOAD=" + SettingsAlien.MAX_LAST_UPLOAD
                + " MAX_VIDEO=" + SettingsAlien.MAX_VIDEO + " MODE_LIST=" + SettingsAlien.MODE_LIST
                + " CHILD_DIRECT_GDPR=" + SettingsAlien.CHILD_DIRECT_GDPR);
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            System.out.println("Splash opened " + started.getComponent().getClassName());
        }
        System.out.println("Splash finished: " + splash.isFinishing());
    }
}
