/*
 * Robolectric tests of the Wi-Fi analyzer. They cover the location-off dialog's buttons, the path
 * from a scan broadcast through the shared view model to each band page, where network labels are
 * drawn, and the channel table's arithmetic. One shared list of four fake networks spans all three
 * bands.
 */
package com.selrafen.wifirouter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.selrafen.wifirouter.wifiana.LevelDiagram24GHz;
import com.selrafen.wifirouter.wifiana.LevelDiagram5GHz;
import com.selrafen.wifirouter.wifiana.Wifi_ana;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import analyzer.ChannelTable;
import analyzer.LevelDiagramBase;

@RunWith(RobolectricTestRunner.class)
public class AnalyzerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Home is 2.4 GHz and Office and Near share 5180 MHz, channel 36. Lab at 6115 MHz is 6 GHz,
     * since it is at least 5925.
     */
    private final List<ScanResult> networks = Arrays.asList(
            net("Home", 2437, -40), net("Office", 5180, -60), net("Near", 5180, -40), net("Lab", 6115, -70));

    private static ScanResult net(String ssid, int frequency, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.frequency = frequency;
        result.level = level;
        return result;
    }

    private void location(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Test
    public void locationOffDialogCancelsOrOpensSettings() {
        // With GPS off, setting up Wifi_ana is expected to show the location dialog, making it the
        // latest dialog.
        location(false);
        Wifi_ana activity = Robolectric.buildActivity(Wifi_ana.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void scanResultsReachEachBandPage() {
        location(true);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(networks);
        ActivityController<Wifi_ana> controller = Robolectric.buildActivity(Wifi_ana.class).setup();
        Wifi_ana activity = controller.get();
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ProgressbarApp).getVisibility());
        String[] ssids = {"Home", "Office", "Lab"};
        // Expected per band: Home alone on 2.4 GHz, Office then Near on 5 GHz, and Lab alone on 6
        // GHz. Entries keep the list order, so the first 5 GHz entry is Office.
        int[] counts = {1, 2, 1};
        for (int band = 0; band < 3; band++) {
            ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(band, false);
            // Idling lets the pager create the page, whose observer then receives the results the
            // view model already holds.
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
            // is the position.
            LevelDiagramBase diagram = (LevelDiagramBase) activity.getSupportFragmentManager()
                    .findFragmentByTag("f" + band).requireView();
            assertEquals(counts[band], diagram.entries.size());
            assertEquals(ssids[band], diagram.entries.get(0).ssid);
        }

        controller.pause();
        // A cancelled timer takes no more tasks.
        assertThrows(IllegalStateException.class, () -> activity.scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }

    private static Map<String, float[]> labels(LevelDiagramBase diagram) {
        Map<String, float[]> labels = new HashMap<>();
        // Laying out at 1000 by 400 gives updateDimensions a real size before drawing.
        diagram.layout(0, 0, 1000, 400);
        // The canvas subclass records where each label is drawn instead of drawing it; a repeated
        // text keeps only its last position.
        diagram.draw(new Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.put(text, new float[]{x, y});
            }
        });
        return labels;
    }

    @Test
    public void diagramsDrawTheirBandsNetworksAtChannelAndLevel() {
        LevelDiagram5GHz diagram5 = new LevelDiagram5GHz(app, null);
        diagram5.setScanResults(networks, 1);
        Map<String, float[]> labels = labels(diagram5);
        assertEquals(diagram5.frequencyToX(5180), labels.get("Office (CH 36)")[0], 0.01);
        // At -40 dBm Near's top sits 60/80 of the plot height above the bottom, while Office at
        // -60 dBm reaches only 40/80, so Near's label has the smaller y.
        assertTrue(labels.get("Near (CH 36)")[1] < labels.get("Office (CH 36)")[1]);
        assertTrue(labels.containsKey("4915 - 5865 MHz"));
        // Home is on 2.4 GHz, so band 1 filtered it out.
        assertFalse(labels.containsKey("Home"));

        LevelDiagram24GHz diagram24 = new LevelDiagram24GHz(app, null);
        diagram24.setScanResults(networks, 0);
        labels = labels(diagram24);
        assertEquals(diagram24.frequencyToX(2437), labels.get("Home")[0], 0.01);
        // Channel 6 is (2437 - 2407) / 5, and its axis label is expected at the same x as the
        // network's label.
        assertEquals(diagram24.frequencyToX(2437), labels.get("6")[0], 0.01);
    }

    @Test
    public void channelNumbersAndBands() {
        // Each value follows channelNumber's arithmetic: (2412 - 2407) / 5 = 1, (5180 - 5000) / 5
        // = 36 and (5955 - 5950) / 5 = 1. 2484 and 5935 take the special cases.
        assertEquals(1, ChannelTable.channelNumber(2412));
        assertEquals(14, ChannelTable.channelNumber(2484));
        assertEquals(36, ChannelTable.channelNumber(5180));
        assertEquals(1, ChannelTable.channelNumber(5955));
        assertEquals(2, ChannelTable.channelNumber(5935));
        // 5925 is the first 6 GHz frequency, so 5885 just below it is still 5 GHz.
        assertEquals(1, ChannelTable.band(5885));
        assertEquals(2, ChannelTable.band(5925));
        // 8 channels from 36 to 64, 12 from 100 to 144 and 5 from 149 to 165.
        assertEquals(25, ChannelTable.channels5GHz.size());
    }
}
