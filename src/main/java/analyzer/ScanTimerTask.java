/*
 * Timer task that asks the given activity's WifiManager for a new scan each time the timer runs
 * it.
 */
package analyzer;

import com.selrafen.wifirouter.wifiana.Wifi_ana;

import java.util.TimerTask;

/**
 * Starts the analyzer's next scan.
 */
public class ScanTimerTask extends TimerTask {
    private final Wifi_ana activity;

    public ScanTimerTask(Wifi_ana activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.wifiManager.startScan();
    }
}
