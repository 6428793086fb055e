/*
 * Robolectric tests of the intro screen. On a first launch the splash view is visible, then gone
 * once the main looper runs for 500 ms, leaving a three-page onboarding pager with three tabs.
 * Pressing start opens the main activity, finishes the intro and stores "isIntroOpnend" in
 * "myPrefs". When that flag is written beforehand, the intro moves on to the main activity by
 * itself with the splash still shown. Both tests reach the same preferences through prefs().
 */
package com.selrafen.wifirouter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selrafen.wifirouter.Activity.IntroActivity;
import com.selrafen.wifirouter.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void firstLaunchShowsOnboardingAndStartOpensMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View splash = intro.findViewById(R.id.splash_screen);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Advancing the looper by 500 ms of simulated time runs the delayed work that hides the
        // splash; the check just before shows it is still visible right after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, splash.getVisibility());
        ViewPager2 pager = intro.findViewById(R.id.viewPager2_onBoarding);
        assertEquals(3, pager.getAdapter().getItemCount());
        // The tab count must match the adapter's three pages.
        assertEquals(3, ((TabLayout) intro.findViewById(R.id.TabLayout)).getTabCount());

        intro.findViewById(R.id.start_onboarding).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // The default passed is false, so this holds only if the click wrote true.
        assertTrue(prefs().getBoolean("isIntroOpnend", false));
    }

    @Test
    public void returningLaunchGoesOnToMain() {
        // commit writes at once, so the flag is in place before setup reads it.
        prefs().edit().putBoolean("isIntroOpnend", true).commit();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // On this path the splash is never hidden.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.splash_screen).getVisibility());
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }
}
