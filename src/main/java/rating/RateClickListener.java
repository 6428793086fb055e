/*
 * Opens the store page for this app's package name with an ACTION_VIEW intent, then dismisses the
 * rating dialog. openStorePage is shared with the star listener, so both paths build the same
 * link.
 */
package rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Rate us": opens the app's store page and closes the rating dialog.
 */
public class RateClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    public RateClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    static void openStorePage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    @Override
    public void onClick(View view) {
        openStorePage(activity);
        dialog.dismiss();
    }
}
