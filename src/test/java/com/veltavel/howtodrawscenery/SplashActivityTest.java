/*
 * Robolectric tests of the launcher splash. Each test launches it through Start, which points
 * SettingsAlien.URL_DATA at a local SettingsServer. The tests check the fade-in, the sound, the
 * Firebase topic, the ad initializers and the timed opening of MainActivity through shadows and
 * the log lines of the ad classes. SettingsAlien's static fields are shared by every test, so they
 * are snapshotted before each test and restored after it. Tests that need the remote settings
 * switch ON_OFF_ADS_MOREAPP back on and call Start.awaitSettings, which runs the main looper in
 * real time until the answer is handled.
 */
package com.veltavel.howtodrawscenery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.veltavel.howtodrawscenery.config.SettingsAlien;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Maps each public SettingsAlien field to its value before the test. The values are strings,
     * ints and booleans, so keeping the references is enough to restore them.
     */
    private final Map<Field, Object> settings = new HashMap<>();

    @Before
    public void host() throws Exception {
        // getFields gives only public fields, and every one that SettingsAlien declares is static,
        // so get(null) reads it. The snapshot comes before host, so the URL_DATA that host sets is
        // undone afterwards.
        for (Field field : SettingsAlien.class.getFields()) {
            settings.put(field, field.get(null));
        }
        Start.host(Start.SETTINGS);
        // Only the tests of the remote settings fetch them, and wait for them: a late answer would reach the next test.
        SettingsAlien.ON_OFF_ADS_MOREAPP = "0";
    }

    @After
    public void restoreSettings() throws Exception {
        // Each field is set on its own, so the HashMap's iteration order does not matter.
        for (Map.Entry<Field, Object> field : settings.entrySet()) {
            field.getKey().set(null, field.getValue());
        }
    }

    /**
     * Returns the messages logged under this tag, oldest first, across every launch in the test.
     */
    private static List<String> asked(String stub) {
        return ShadowLog.getLogsForTag(stub).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Takes the next started intent off the shadow's queue, so a second call sees the one after
     * it. If nothing was started, the result is null and getComponent throws.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bothTextsFadeIn() throws Exception {
        SplashActivity splash = Start.launch();
        // The same resource is loaded here only to compare durations with the animation each view
        // received.
        Animation fadein = AnimationUtils.loadAnimation(splash, R.anim.fadein);
        for (View text : new View[] {splash.txtKim, splash.txtFlix}) {
            List<Animation> animations = shadowOf(text).getAnimations();
            // Exactly one animation per text, so a repeated startAnimation would fail here.
            assertEquals(1, animations.size());
            assertEquals(AlphaAnimation.class, animations.get(0).getClass());
            assertEquals(fadein.getDuration(), animations.get(0).getDuration());
        }
    }

    @Test
    public void soundPlaysOnlyWhenSwitchedOn() throws Exception {
        // With the default "1" the player has completed, because Start.host gave the sound a
        // length of 300 ms. With "0" it stays prepared.
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(Start.launch().player).getState());
        SettingsAlien.ON_OFF_SOUND_ON_SPLASH = "0";
        assertEquals(State.PREPARED, shadowOf(Start.launch().player).getState());
    }

    @Test
    public void topicIsQueuedForFirebase() throws Exception {
        SplashActivity splash = Start.launch();
        String queue = Start.topicQueue();
        // Firebase may keep an earlier test's queue, so this checks containment rather than
        // equality.
        assertTrue(queue, queue.contains("S!" + splash.getString(R.string.topic)));
    }

    @Test
    public void servedSettingsLandAndStartTheRemoteAds() throws Exception {
        SettingsAlien.ON_OFF_ADS_MOREAPP = "1";
        Start.launch();
        Start.awaitSettings();
        // These served values differ from the defaults ADMOB, 3 and false, so matching them proves
        // the answer was applied.
        assertEquals("UNITY", SettingsAlien.SELECT_MAIN_ADS);
        assertEquals(7, SettingsAlien.INTERVAL);
        assertTrue(SettingsAlien.CHILD_DIRECT_GDPR);
        List<String> initialized = asked("AliendroidInitialize");
        // Only the last line is checked, since the settings applied after the answer arrives come
        // last.
        assertEquals("SelectAdsUnity [STARTAPP, unity-game-id, startapp-app-id]", initialized.get(initialized.size() - 1));
        assertTrue(asked("AlienOpenAds").contains("LoadOpenAds open-ad-unit true"));
    }

    @Test
    public void settingsLackingALaterKeyApplyTheKeysBeforeIt() throws Exception {
        // Serves a copy of the settings file whose first Ads entry lacks max_video.
        JSONObject file = new JSONObject(Files.readString(Paths.get(Start.SETTINGS)));
        file.getJSONArray("Ads").getJSONObject(0).remove("max_video");
        Path lacking = Files.writeString(Files.createTempFile("settings", ".json"), file.toString());
        Start.host(lacking.toString());
        SettingsAlien.ON_OFF_ADS_MOREAPP = "1";
        Start.launch();
        Start.awaitSettings();
        // The file's 30 arrives because it is read before max_video. MAX_VIDEO keeps 50 and
        // MODE_LIST keeps "0", so nothing after the missing key is applied.
        assertEquals(30, SettingsAlien.MAX_LAST_UPLOAD);
        assertEquals(50, SettingsAlien.MAX_VIDEO);
        assertEquals("0", SettingsAlien.MODE_LIST);
    }

    @Test
    public void noRequestWithoutNetworkOrWithMoreAppOff() throws Exception {
        // This launch still has ON_OFF_ADS_MOREAPP at "0" from host. The next launch has the
        // switch on but no active network.
        Start.launch();
        SettingsAlien.ON_OFF_ADS_MOREAPP = "1";
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Start.launch();
        // Half a second of real time, so a request made on Volley's threads would already have
        // been counted.
        Start.runMainLooper(500);
        assertEquals(0, Start.server.requests);
    }

    @Test
    public void mainAdsNamePicksItsInitializer() throws Exception {
        SettingsAlien.SELECT_BACKUP_ADS = "ADMOB";
        SettingsAlien.INITIALIZE_MAIN_SDK = "main-id";
        SettingsAlien.INITIALIZE_SDK_BACKUP_ADS = "backup-id";
        // Three launches log only two lines: FACEBOOK passes the backup name and id, IRON adds
        // main-id, and NONE logs nothing.
        for (String name : new String[] {"FACEBOOK", "IRON", "NONE"}) {
            SettingsAlien.SELECT_MAIN_ADS = name;
            Start.launch();
        }
        assertEquals(List.of("SelectAdsFAN [ADMOB, backup-id]", "SelectAdsIron [ADMOB, main-id, backup-id]"),
                asked("AliendroidInitialize"));
    }

    @Test
    public void openAdSwitchLoadsTheOpenAdAndMainOpensEitherWay() throws Exception {
        SettingsAlien.ADMOB_OPENADS = "open-id";
        SettingsAlien.SWITCH_OPEN_ADS = "1";
        SplashActivity withAd = Start.launch();
        SettingsAlien.SWITCH_OPEN_ADS = "0";
        SplashActivity withoutAd = Start.launch();
        // Both launches log into one list: the load with the switch on, then a show call that
        // finds no ad and completes at once.
        assertEquals(List.of("LoadOpenAds open-id true", "showAdIfAvailable: no ad to show"), asked("AlienOpenAds"));
        // One six-second idle serves both splashes, since both posted their delay on the same main
        // looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), opened(withAd));
        assertEquals(MainActivity.class.getName(), opened(withoutAd));
    }

    @Test
    public void mainOpensOnceAfterSixSecondsAndTheSplashFinishes() throws Exception {
        SettingsAlien.ON_OFF_ADS_MOREAPP = "1";
        SplashActivity splash = Start.launch();
        Start.awaitSettings();
        // Nothing starts before the delay, even after the settings are handled.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), opened(splash));
        // A second call giving null proves that MainActivity started exactly once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashAnsweredLateOrTurnedOpensMainOnce() throws Exception {
        SettingsAlien.ON_OFF_ADS_MOREAPP = "1";
        // While the permit is held, the server's handler blocks, so the answer can only arrive
        // after the six-second delay has opened MainActivity.
        Start.server.answering.acquire();
        SplashActivity splash = Start.launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), opened(splash));
        Start.server.answering.release();
        Start.awaitSettings();
        SettingsAlien.ON_OFF_ADS_MOREAPP = "0";
        // recreate rebuilds the activity as a configuration change would. The new instance must
        // open MainActivity itself.
        ActivityController<SplashActivity> turned = Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // UNITY shows that the late answer was still applied after MainActivity had opened.
        assertEquals("UNITY", SettingsAlien.SELECT_MAIN_ADS);
        assertEquals(MainActivity.class.getName(), opened(turned.get()));
        // The first splash opens nothing more, even though its request was answered late.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
