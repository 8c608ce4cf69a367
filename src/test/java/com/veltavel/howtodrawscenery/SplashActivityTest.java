package com.veltavel.howtodrawscenery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.firebase.provider.FirebaseInitProvider;
import com.veltavel.howtodrawscenery.config.SettingsAlien;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + getApplication().getPackageName()
                + "/" + R.raw.netflix_notifications), new ShadowMediaPlayer.MediaInfo(300, 0));
        SettingsAlien.ON_OFF_ADS_MOREAPP = "0";
    }

    @Test
    public void bothTextsFadeIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Animation fadein = AnimationUtils.loadAnimation(splash, R.anim.fadein);
        for (View text : new View[] {splash.txtKim, splash.txtFlix}) {
            List<Animation> animations = shadowOf(text).getAnimations();
            assertEquals(1, animations.size());
            assertEquals(AlphaAnimation.class, animations.get(0).getClass());
            assertEquals(fadein.getDuration(), animations.get(0).getDuration());
        }
    }
}
