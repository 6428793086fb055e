/*
 * Hosts the main screen: a toolbar, a drawer and a ViewPager2 of scan pages kept in step with a
 * bottom navigation bar in both directions. onCreate may show a one-time rating dialog driven by
 * the START and END preferences. It also asks the User Messaging Platform for a consent update and
 * initializes Mobile Ads at most once, using an AtomicBoolean. The static mainLayout and
 * drawerLayout let the static showStatusToast reach the live layout; onDestroy clears them. A
 * denied result for permission request 556 sends the user to this app's system settings page.
 */
package com.selrafen.wifirouter.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.selrafen.wifirouter.R;

import navigation.BottomNavPageCallback;

import toast.ToastRunnable;

import rating.RateClickListener;
import rating.RatingChangeListener;

import callbacks.ConsentCallback;
import callbacks.PrivacyMenuListener;
import callbacks.ToastButtonListener;

import java.util.concurrent.atomic.AtomicBoolean;

import adapter.ScanPagerAdapter;

import helpers.BottomNavListener;
import helpers.ConsentResultCallback;
import helpers.PreferencesHelper;

import consent.ConsentInfoCallback;

import files.FileUtils;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set in onCreate and nulled in onDestroy; while it is null, showStatusToast does nothing.
     */
    public static View mainLayout;
    public static DrawerLayout drawerLayout;
    /**
     * When true, showStatusToast still sets up the banner text and button but does not post the
     * show runnable.
     */
    public static boolean toastPaused;
    /**
     * Shared by both Mobile Ads checks in onCreate; getAndSet(true) lets only the first passing
     * check call initialize.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public MenuItem menuItem;
    public PreferencesHelper preferencesHelper;
    /**
     * Assigned in onCreate, which must have run before onCreateOptionsMenu reads it.
     */
    public ConsentInformation consentManager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        preferencesHelper = new PreferencesHelper(this);
        // The dialog appears only when START is true and END is false. With START=true and
        // END=false it shows and writes END=true, so the next onCreate skips it.
        if (((SharedPreferences) preferencesHelper.preferences).getBoolean("START", false)
                && !((SharedPreferences) preferencesHelper.preferences).getBoolean("END", false)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogLayout = inflater.inflate(R.layout.rate_app, null);
            dialog.setContentView(R.layout.rate_app);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With outside taps disabled, the dialog closes only through its own controls or the
            // back key.
            dialog.setCanceledOnTouchOutside(false);

            dialog.create();
            // The window layout is set after create() so the dialog spans the full width and wraps
            // its height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView startRate = dialog.findViewById(R.id.startRate);
            RatingBar ratingBar = dialog.findViewById(R.id.rate_us);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, dialog));
            startRate.setOnClickListener(new RateClickListener(this, dialog));

            dialog.show();
            ((SharedPreferences.Editor) preferencesHelper.editor).putBoolean("END", true);
            ((SharedPreferences.Editor) preferencesHelper.editor).apply();
        }

        BottomNavigationView bottomNavigationView = findViewById(R.id.BottomNav);

        ViewPager2 vp2 = findViewById(R.id.viewpagerMain);
        ScanPagerAdapter sc = new ScanPagerAdapter(MainActivity.this, 0);
        vp2.setAdapter(sc);

        drawerLayout = findViewById(R.id.drawer_layout);
        mainLayout = findViewById(R.id.layout_main);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState draws the toggle icon to match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(R.id.nav_versionApp)
                .setTitle("1.3.5");

        navigationView.setNavigationItemSelectedListener(this);


        final ConsentCallback adsConsentCallback = new ConsentCallback();

        // This check uses the consent status cached from an earlier session, so ads can start
        // before the new update returns.
        if (UserMessagingPlatform.getConsentInformation(this).canRequestAds() && !initialized.getAndSet(true)) {
            MobileAds.initialize(MainActivity.this, adsConsentCallback);
        }


        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavListener(this, vp2, 15));

        BottomNavPageCallback bottomNavPageCallback = new BottomNavPageCallback(this, bottomNavigationView);
        // The bottom listener moves the pager on taps, and this callback reports pager swipes back
        // to the bottom bar.
        vp2.registerOnPageChangeCallback(bottomNavPageCallback);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(null)
                .build();

        consentManager = UserMessagingPlatform.getConsentInformation(this);
        // The request is asynchronous: ConsentInfoCallback handles success and
        // ConsentResultCallback handles failure.
        consentManager.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInfoCallback(this),
                new ConsentResultCallback()
        );

        // Initialize the Mobile Ads SDK.
        if (consentManager.canRequestAds() && !initialized.getAndSet(true)) {
            MobileAds.initialize(this);
        }
    }



    /**
     * Fills the shared banner for code a: 1 gives the Wi-Fi-off text, 2 the no-internet text and 3
     * the hotspot-off text. Any other code shows an "error" Toast and leaves the old banner text,
     * but the banner is still built and posted.
     */
    public static void showStatusToast(int a, FragmentActivity mainActivity, boolean autoHide) {
        if (mainLayout != null) {
            Animation animationSlideIn;
            Animation animationSlideOut;
            try {
                animationSlideIn = AnimationUtils.loadAnimation(mainActivity, R.anim.slide_down);
                animationSlideOut = AnimationUtils.loadAnimation(mainActivity, R.anim.slide_up);
                // If the layout lacks the toast view, the next lookup throws a
                // NullPointerException, which the catch below swallows, so nothing is shown.
                View toastLayout = mainLayout.findViewById(R.id.layout_toast);

                MaterialButton enableBtn = toastLayout.findViewById(R.id.Enable);
                Handler handler = new Handler();
                TextView toastTV = toastLayout.findViewById(R.id.toast_name);
                switch (a) {
                    case 1: //WIFI_OFF
                        String temp = mainActivity.getString(R.string.WIFI_OFF);
                        toastTV.setText(temp);
                        break;
                    case 3:
                        String hotspotOff = mainActivity.getString(R.string.HotSpot_off);
                        toastTV.setText(hotspotOff);
                        break;
                    case 2: //NO INTERNET
                        String noInternet = mainActivity.getString(R.string.NO_INTERNET);
                        toastTV.setText(noInternet);
                        break;
                    default:
                        Toast.makeText(mainActivity, "error", Toast.LENGTH_SHORT).show();
                }
                ToastRunnable toastRunnable = new ToastRunnable(handler, toastLayout, animationSlideIn, animationSlideOut, 9, 0);

                // The button listener receives the same handler, runnable and slide-out animation
                // as the timed show, plus the autoHide flag.
                enableBtn.setOnClickListener(new ToastButtonListener(toastLayout, handler, toastRunnable, animationSlideOut, autoHide, mainActivity));

                // The banner starts after a 2 ms delay on the calling thread's looper.
                if (!toastPaused)
                    handler.postDelayed(toastRunnable, 2L);
            } catch (RuntimeException e) {

            }
        }
    }



    @Override
    public final void onBackPressed() {
        DrawerLayout drawer = drawerLayout;
        // Back closes an open drawer first; only a second press goes to the default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public final void onDestroy() {

        super.onDestroy();
        // The static view fields would otherwise keep this destroyed activity alive.
        mainLayout = null;
        drawerLayout = null;
        Context context = getApplicationContext();
        try {
            // The whole cache directory is deleted on every destroy; any failure is ignored.
            FileUtils.deleteRecursive(context.getCacheDir());

        } catch (Exception ignored) {

        }

    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The privacy item is visible only when the cached status is REQUIRED; any other status,
        // such as before the first update finishes, hides it.
        menu.findItem(R.id.menu_Privacy_policy).setVisible(
                consentManager.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        MenuItem item = menu.findItem(R.id.menu_Privacy_policy);
        item.setOnMenuItemClickListener(new PrivacyMenuListener(this));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The privacy item's listener is attached in onCreateOptionsMenu, so its first tap opens
        // the form; default handling covers the rest.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer lists the bottom navigation's pages under the same ids, plus the version.
        ViewPager2 pager = findViewById(R.id.viewpagerMain);
        // page_info selects page 0 and page_analyzer selects page 1; any other id, such as the
        // version entry, leaves the page unchanged. Every id still closes the drawer and returns
        // true.
        if (item.getItemId() == R.id.page_info) {
            pager.setCurrentItem(0);
        } else if (item.getItemId() == R.id.page_analyzer) {
            pager.setCurrentItem(1);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This acts only on request code 556 when the first result is -1, the denied value. An
        // empty result array, as from a cancelled request, is skipped.
        if (requestCode == 556 && grantResults.length > 0 && grantResults[0] == -1) {
            try {
                Intent intent;

                // Both branches show the same Toast and open this package's details settings with
                // request code 1. When ORDER is false, resetPermissionState runs first.
                if (((SharedPreferences) preferencesHelper.preferences).getBoolean("ORDER", false)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Permission_Denied), Toast.LENGTH_SHORT).show();
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1);
                } else {
                    (preferencesHelper).resetPermissionState();
                    Toast.makeText(getApplicationContext(), getString(R.string.Permission_Denied), Toast.LENGTH_SHORT).show();
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1);
                }
            } catch (RuntimeException ignored) {
            }
        }
    }



}
