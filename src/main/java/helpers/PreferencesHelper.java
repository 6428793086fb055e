package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "GO" preferences: START (Wifi_Info was opened), END (the rating dialog was shown) and
 * ORDER (a location permission denial was already handled).
 */
public class PreferencesHelper {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("GO", Context.MODE_PRIVATE);
        // One editor is shared by every writer. apply() writes to disk asynchronously.
        editor = preferences.edit();
    }

    public void resetPermissionState() {
        // Sets ORDER to true.
        editor.putBoolean("ORDER", true);
        editor.apply();
    }
}
