/*
 * Reacts to any star change on the rating dialog. A rating of 4 or more, for example 4.5, sends
 * the user to the store through RateClickListener.openStorePage. Anything lower, such as 3.5,
 * shows a thank-you toast, and the dialog is dismissed either way.
 */
package rating;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RatingBar;
import android.widget.Toast;

import com.selrafen.wifirouter.R;

/**
 * Stars: four or five open the store page, fewer are thanked; either way the dialog closes.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final Activity activity;
    private final Dialog dialog;

    public RatingChangeListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating >= 4) {
            RateClickListener.openStorePage(activity);
        } else {
            Toast.makeText(activity, R.string.thanks, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
