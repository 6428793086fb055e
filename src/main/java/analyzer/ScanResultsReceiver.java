/*
 * Forwards every broadcast it receives to Wifi_ana.handleScanResults for the activity given at
 * construction. It never reads the intent, so it acts on whatever it was registered for.
 */
package analyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrafen.wifirouter.wifiana.Wifi_ana;

/**
 * SCAN_RESULTS: hands the new results to the analyzer.
 */
public class ScanResultsReceiver extends BroadcastReceiver {
    private final Wifi_ana activity;

    public ScanResultsReceiver(int mode, Wifi_ana activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Wifi_ana.handleScanResults(activity);
    }
}
