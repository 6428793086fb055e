/*
 * Runnable that launches MainActivity from the given activity and then finishes that activity, so
 * pressing back in MainActivity does not return to it.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.selrafen.wifirouter.Activity.MainActivity;

/**
 * Opens MainActivity and ends the intro.
 */
public class StartupTask implements Runnable {
    private final Activity activity;

    public StartupTask(int mode, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
