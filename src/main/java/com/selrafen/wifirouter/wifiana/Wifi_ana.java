/*
 * Runs repeated Wi-Fi scans and publishes each batch of ScanResult objects to a WifiScanViewModel
 * behind a tabbed ViewPager2. onResume registers ScanResultsReceiver for the SCAN_RESULTS
 * broadcast and starts a scan. handleScanResults refills the result list, passes it to the view
 * model and schedules a ScanTimerTask five seconds later. onPause unregisters the receiver and
 * cancels the latest timer.
 */
package com.selrafen.wifirouter.wifiana;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selrafen.wifirouter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import adapter.ScanPagerAdapter;

import analyzer.LocationDialogListener;
import analyzer.ScanResultsReceiver;
import analyzer.ScanTimerTask;
import analyzer.WifiScanViewModel;

import tabs.TabConfigurationStrategy;

public class Wifi_ana extends AppCompatActivity {

    public WifiManager wifiManager;
    public ScanResultsReceiver scanReceiver;
    public ProgressBar progressBar;
    /**
     * Holds the latest scan batch; the same ArrayList instance is cleared, refilled and passed to
     * setScanResults on every round.
     */
    public final ArrayList scanResultList = new ArrayList();
    public final ArrayList scanResultListCopy = new ArrayList();
    /**
     * Replaced in onCreate by the ViewModelProvider instance, which is retained across
     * configuration changes.
     */
    public WifiScanViewModel viewModel = new WifiScanViewModel();
    public Timer scanTimer;

    public static void handleScanResults(Wifi_ana activity) {
        List<ScanResult> scanResults = activity.wifiManager.getScanResults();

        activity.scanResultList.clear();

        activity.scanResultListCopy.clear();

        activity.scanResultList.addAll(scanResults);

        // The progress bar is hidden on the first non-empty batch, and nothing in this class sets
        // it visible again.
        if (activity.scanResultList.size() > 0) {
            Log.e("TAG", "onReceivedScanResults: " + ((ScanResult) activity.scanResultList.get(0)).BSSID);


            ProgressBar progressBar2 = activity.progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.GONE);
            }
        } else {
            Log.e("TAG", "onReceivedScanResults: scanResultListOrig.get(0).BSSID");
        }


        WifiScanViewModel wifiScanViewModel = activity.viewModel;
        wifiScanViewModel.scanResults.setScanResults(activity.scanResultList);

        if (activity.wifiManager == null) {
            activity.wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        activity.wifiManager.setWifiEnabled(true);


        // The stored scan delay is read but not applied; the next scan is scheduled after a fixed 5 s
        activity.getPreferences(MODE_PRIVATE).getFloat("PREF_SETTING_SCAN_DELAY", Build.VERSION.SDK_INT >= 28 ? 30500 : 500);

        // A new Timer is created for every batch; only the latest is kept in scanTimer, so that is
        // the one onPause cancels.
        Timer timer = new Timer();
        activity.scanTimer = timer;
        timer.schedule(new ScanTimerTask(activity), 5000L);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_ana);

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        progressBar = findViewById(R.id.ProgressbarApp);

        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewPager2 viewPager2 = findViewById(R.id.viewPager);


        viewModel = new ViewModelProvider(this).get(WifiScanViewModel.class);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        LocationManager locMgr = (LocationManager) getSystemService(LOCATION_SERVICE);

        boolean isOn = locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The dialog appears only on API 27 and above with the GPS provider off. It cannot be
        // dismissed by back or an outside touch, so the user must pick a button;
        // LocationDialogListener gets 1 for the settings button and 0 for Cancel.
        if (Build.VERSION.SDK_INT >= 27) {

            if (isOn == false) {

                // Not enabled, ask the user to open the location settings
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(R.string.gps_network_not_enabled);
                dialog.setPositiveButton(R.string.open_location_settings, new LocationDialogListener(this, 1));
                dialog.setNegativeButton(R.string.Cancel, new LocationDialogListener(this, 0));
                dialog.setCancelable(false);
                Dialog dialog2 = dialog.create();
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.show();

            }
        }
        // Any RuntimeException from action-bar setup is swallowed so the tabs and receiver below
        // are still created; this includes the NullPointerException requireNonNull throws when
        // there is no action bar.
        try {

            Objects.requireNonNull(getSupportActionBar()).setElevation(0f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        }
        catch (RuntimeException e)
        {

        }


        ScanPagerAdapter scanPagerAdapter = new ScanPagerAdapter(this,1);

        viewPager2.setAdapter(scanPagerAdapter);

        // attach must come after setAdapter, because TabLayoutMediator.attach requires the
        // ViewPager2 to already have an adapter.
        new TabLayoutMediator(tabLayout, viewPager2,
                new TabConfigurationStrategy(15, this)).attach();

        // Created here but registered only in onResume and unregistered in onPause, so broadcasts
        // arrive only while the activity is in the foreground.
        scanReceiver = new ScanResultsReceiver(9, this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The catch covers unregistering a receiver that is not registered, and calling cancel on
        // scanTimer while it is still null because no batch has arrived.
        try {
            unregisterReceiver(scanReceiver);
            scanTimer.cancel();
        } catch (RuntimeException unused) {

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering before startScan ensures the SCAN_RESULTS broadcast from this scan is not
        // missed.
        registerReceiver(scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));

        if (wifiManager == null) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        wifiManager.startScan();
    }
}
