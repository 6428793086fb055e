/*
 * Listens for a failed consent information request and logs the error's message as a warning under
 * the Consent tag.
 */
package helpers;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent info update failed: logs it.
 */
public class ConsentResultCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("Consent", error.getMessage());
    }
}
