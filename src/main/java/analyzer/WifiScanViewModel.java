/*
 * Holds the latest scan results as LiveData. setScanResults publishes a copy of the list, so later
 * changes to the caller's list don't reach observers.
 */
package analyzer;

import android.net.wifi.ScanResult;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The analyzer's latest scan results, shared with its band pages.
 */
public class WifiScanViewModel extends ViewModel {
    public final ScanResults scanResults = new ScanResults();

    public static class ScanResults extends MutableLiveData<List<ScanResult>> {
        public void setScanResults(List<ScanResult> results) {
            setValue(new ArrayList<>(results));
        }
    }
}
