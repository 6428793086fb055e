/*
 * Chains the consent flow. Once the consent information update succeeds, it loads the consent form
 * and shows it if required, listening for its dismissal. On dismissal it logs any form error and
 * starts the ads SDK if ads may be requested.
 */
package consent;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.selrafen.wifirouter.Activity.MainActivity;

/**
 * Consent info updated: shows the consent form when one is required, then starts the ads once
 * they may be requested.
 */
public class ConsentInfoCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentForm.OnConsentFormDismissedListener {
    private final MainActivity activity;

    public ConsentInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w("Consent", error.getMessage());
        }
        // getAndSet(true) on the shared initialized flag lets only the first caller through, so
        // the SDK is initialized at most once even if this runs again.
        if (activity.consentManager.canRequestAds() && !activity.initialized.getAndSet(true)) {
            MobileAds.initialize(activity);
        }
    }
}
