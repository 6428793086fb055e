/*
 * Listens for the ads SDK finishing its startup and writes a debug log entry under the Ads tag.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ads SDK has started.
 */
public class ConsentCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("Ads", "initialized");
    }
}
