package com.veltavel.howtodrawscenery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.veltavel.howtodrawscenery.config.SettingsAlien;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void host() throws Exception {
        Start.host(Start.SETTINGS);
        SettingsAlien.ON_OFF_ADS_MOREAPP = "0";
    }

    @Test
    public void bothTextsFadeIn() throws Exception {
        SplashActivity splash = Start.launch();
        Animation fadein = AnimationUtils.loadAnimation(splash, R.anim.fadein);
        for (View text : new View[] {splash.txtKim, splash.txtFlix}) {
            List<Animation> animations = shadowOf(text).getAnimations();
            assertEquals(1, animations.size());
            assertEquals(AlphaAnimation.class, animations.get(0).getClass());
            assertEquals(fadein.getDuration(), animations.get(0).getDuration());
        }
    }
}
