/*
 * On a click of its menu item, opens the UMP privacy options form over the given activity, ignores
 * any form error and returns true to mark the click handled.
 */
package callbacks;

import android.view.MenuItem;

import com.google.android.ump.UserMessagingPlatform;
import com.selrafen.wifirouter.Activity.MainActivity;

/**
 * The privacy item: shows the privacy options form.
 */
public class PrivacyMenuListener implements MenuItem.OnMenuItemClickListener {
    private final MainActivity activity;

    public PrivacyMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> { });
        return true;
    }
}
