/*
 * Shows a splash view and a three-page onboarding pager with tab dots, then chooses what runs next
 * from a "myPrefs" flag. On a launch where the flag is false, it posts SplashTask with the splash
 * view after 500 ms. Otherwise it posts StartupTask after the same delay. The Start button opens
 * MainActivity and writes the flag, so later launches take the StartupTask branch. The key
 * "isIntroOpnend" must be spelled the same in onCreate and onClick.
 */
package com.selrafen.wifirouter.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selrafen.wifirouter.R;

import adapter.OnboardingAdapter;

import callbacks.StartupTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.OnboardingPage;

import tabs.TabConfigurationStrategy;

import tasks.SplashTask;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Night mode is set before super.onCreate so the delegate creates this activity in light
        // mode without a recreate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.intro_activity);
        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        //splashScreen
        View splashScreen = findViewById(R.id.splash_screen);

        //onBoarding setup
        View onBoardingScreen = findViewById(R.id.onboarding_screen_layout);
        ViewPager2 onBoardingViewPager = findViewById(R.id.viewPager2_onBoarding);
        TabLayout tabLayout = findViewById(R.id.TabLayout);
        MaterialButton buttonStart = findViewById(R.id.start_onboarding);
        buttonStart.setOnClickListener(this);

        // The list order is the page order, and the mediator builds one tab per page.
        List<OnboardingPage> pages = new ArrayList<>();
        pages.add(new OnboardingPage(getString(R.string.check_wifi_connect), R.drawable.ic_family));
        pages.add(new OnboardingPage(getString(R.string.check_test_speed), R.drawable.ic_speed_test));
        pages.add(new OnboardingPage(getString(R.string.info_wifi_anathilys), R.drawable.ic_wifi2));

        OnboardingAdapter onboardingAdapter = new OnboardingAdapter(pages,1);
        onBoardingViewPager.setAdapter(onboardingAdapter);
        TabLayoutMediator mediator =
                new TabLayoutMediator(tabLayout, onBoardingViewPager, new TabConfigurationStrategy(12, this));
        // Without attach() the TabLayout stays empty and does not follow swipes.
        mediator.attach();
        //onBoarding setup

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        // On a fresh install the key is absent, so the false default sends control to the splash
        // branch.
        boolean isIntroOpend = sharedPref.getBoolean("isIntroOpnend",false);

        if (isIntroOpend) {
            // The Handler binds to the calling thread's looper, which here is the main thread, so
            // both tasks run on the UI thread.
            new Handler().postDelayed(new StartupTask(0, this), 500);
        }else {
            new Handler().postDelayed(new SplashTask(this, 3, splashScreen), 500);
        }


    }

    @Override
    public void onClick(View v) {

        // Only buttonStart registers this listener, so every call comes from the Start button.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isIntroOpnend", true);
        // commit() writes synchronously before finish(), so the flag is on disk for the next
        // launch; its boolean result is not checked.
        editor.commit();
        finish();

    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
