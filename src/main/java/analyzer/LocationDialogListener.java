/*
 * Handles a button of the location-off dialog. One class serves both buttons: the mode given at
 * construction decides whether a click opens the system location settings or cancels the dialog.
 */
package analyzer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The location-off dialog: mode 1 opens the location settings, mode 0 cancels.
 */
public class LocationDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int mode;

    public LocationDialogListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            dialog.cancel();
        }
    }
}
