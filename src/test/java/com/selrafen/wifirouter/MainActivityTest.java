/*
 * Robolectric tests of the main screen: the drawer and back handling, the two-page pager tied to
 * bottom navigation, the location permission path, the Wi-Fi status banner, cache clearing on
 * destroy, the one-time rating dialog, and ad start-up under consent. The helpers build the
 * activity and run its looper (start), take the next started intent (started), step the drawer's
 * slide (settle) and reach a page's button through its fragment tag (page). Some state outlives a
 * single test: flags in the "GO" preferences, and the one static consent object that
 * UserMessagingPlatform hands out. For that reason the tests that change consent set it back in
 * finally blocks.
 */
package com.selrafen.wifirouter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.UserMessagingPlatform;
import com.selrafen.wifirouter.Activity.MainActivity;
import com.selrafen.wifirouter.Activity.Wifi_Info;
import com.selrafen.wifirouter.wifiana.Wifi_ana;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import rating.RatingChangeListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks that fall due within ms of simulated time; no real time passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup takes the activity through create, start and resume; the extra 100 ms lets work posted
     * during start-up run before any assertion.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity, or
     * null when none is left.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Thirty rounds of 20 ms give 600 ms of looper time, with one scroll step per round.
     */
    private static void settle(DrawerLayout drawer) {
        // The drawer slides as it is drawn: computeScroll stands in for the frames.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll();
            idle(20);
        }
    }

    @Test
    public void drawerOpensMovesThePagerAndClosesOnBack() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the toolbar, so clicking every such child
        // opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals("1.3.5", menu.findItem(R.id.nav_versionApp).getTitle().toString());

        // Choosing the analyzer item from the drawer must move the pager to index 1 and close the
        // drawer; both are checked once the slide settles.
        menu.performIdentifierAction(R.id.page_analyzer, 0);
        settle(drawer);
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.viewpagerMain)).getCurrentItem());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Opened without animation (false), so the drawer is open at once. The first back press
        // only closes it and the activity keeps running; the second finishes the activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesFollowBottomNavAndOpenTheWifiScreens() {
        MainActivity activity = start();
        BottomNavigationView nav = activity.findViewById(R.id.BottomNav);
        ViewPager2 pager = activity.findViewById(R.id.viewpagerMain);
        // Selection is checked both ways: navigation moves the pager, and paging moves the
        // selected navigation item.
        nav.setSelectedItemId(R.id.page_analyzer);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        assertEquals(R.id.page_info, nav.getSelectedItemId());
        page(activity, 0).performClick();
        assertEquals(Wifi_Info.class.getName(), started(activity).getComponent().getClassName());

        pager.setCurrentItem(1, false);
        // Running the looper after the page change lets the fragment for page 1 be created before
        // page() looks it up.
        idle(100);
        page(activity, 1).performClick();
        // Without location permission the click asks for it with request code 556 and starts
        // nothing. Once the permission is granted, the same click opens Wifi_ana.
        assertEquals(556, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        page(activity, 1).performClick();
        assertEquals(Wifi_ana.class.getName(), started(activity).getComponent().getClassName());
    }

    private static View page(MainActivity activity, int position) {
        // FragmentStateAdapter tags each fragment "f" plus its item id, which is the position by
        // default.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position).requireView()
                .findViewById(R.id.page_button);
    }

    @Test
    public void deniedLocationShowsToastAndAppSettings() {
        MainActivity activity = start();
        // -1 is PackageManager.PERMISSION_DENIED. A denial shows a toast, opens the app-details
        // settings and sets "ORDER" in "GO".
        activity.onRequestPermissionsResult(556, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals(app.getString(R.string.Permission_Denied), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(activity).getAction());
        assertTrue(app.getSharedPreferences("GO", Context.MODE_PRIVATE).getBoolean("ORDER", false));
    }

    @Test
    public void statusBannerShowsHidesAndEnableOpensSettings() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        MainActivity activity = start();
        View banner = activity.findViewById(R.id.layout_toast);
        TextView text = activity.findViewById(R.id.toast_name);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(app.getString(R.string.WIFI_OFF), text.getText().toString());
        idle(3000);
        assertEquals(View.GONE, banner.getVisibility());

        // Status 2 with true shows NO_INTERNET, as the next assertion reads.
        MainActivity.showStatusToast(2, activity, true);
        idle(100);
        assertEquals(app.getString(R.string.NO_INTERNET), text.getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Enable hides the banner and opens the wireless settings.
        activity.findViewById(R.id.Enable).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(activity).getAction());
    }

    @Test
    public void destroyEmptiesTheCache() throws Exception {
        // The controller is kept so that destroy can be driven by hand. The file sits in a
        // subdirectory, so the test shows that nested content is removed too.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        File cached = new File(app.getCacheDir(), "dir/file");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        controller.destroy();
        assertFalse(cached.exists());
    }

    @Test
    public void ratingShowsOnceAfterWifiInfoAndActs() {
        // Wifi_Info sets "START" in "GO" (WifiInfoTest checks this). With the flag set, starting
        // the main screen shows the rating dialog.
        app.getSharedPreferences("GO", Context.MODE_PRIVATE).edit().putBoolean("START", true).commit();
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.startRate).performClick();
        assertEquals(Intent.ACTION_VIEW, started(activity).getAction());
        assertFalse(dialog.isShowing());
        // A second start shows no new dialog, so the rating prompt appears only once.
        start();
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // A separate dialog is passed to the listener so its dismissal can be seen. A rating of 2
        // shows the thanks toast and dismisses the dialog; a rating of 5 opens a URI that ends in
        // the app's package id.
        Dialog other = new Dialog(activity);
        other.show();
        RatingChangeListener stars = new RatingChangeListener(activity, other);
        stars.onRatingChanged((RatingBar) dialog.findViewById(R.id.rate_us), 2, true);
        assertEquals(app.getString(R.string.thanks), ShadowToast.getTextOfLatestToast());
        assertFalse(other.isShowing());
        stars.onRatingChanged((RatingBar) dialog.findViewById(R.id.rate_us), 5, true);
        assertTrue(started(activity).getData().toString().endsWith("id=com.selrafen.wifirouter"));
    }

    @Test
    public void noAdsStartWithoutConsent() {
        // With ads not allowed, initialized stays false and nothing is logged under "Ads". The
        // consent object is shared, so finally puts the default back.
        UserMessagingPlatform.getConsentInformation(app).setCanRequestAds(false);
        try {
            assertFalse(start().initialized.get());
            assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        } finally {
            UserMessagingPlatform.getConsentInformation(app).setCanRequestAds(true);
        }
    }

    @Test
    public void consentStartsAdsAndPrivacyItemOpensTheForm() {
        MainActivity activity = start();
        assertTrue(activity.initialized.get());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // With the default NOT_REQUIRED status, the privacy item stays hidden.
        assertFalse(menu.findItem(R.id.menu_Privacy_policy).isVisible());

        UserMessagingPlatform.getConsentInformation(app)
                .setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus.REQUIRED);
        try {
            // Rebuilding the menu reads the new REQUIRED status. Selecting the item then calls
            // showPrivacyOptionsForm, which here shows an AlertDialog.
            activity.invalidateOptionsMenu();
            idle(100);
            assertTrue(menu.findItem(R.id.menu_Privacy_policy).isVisible());
            menu.performIdentifierAction(R.id.menu_Privacy_policy, 0);
            assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        } finally {
            UserMessagingPlatform.getConsentInformation(app)
                    .setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus.NOT_REQUIRED);
        }
    }
}
