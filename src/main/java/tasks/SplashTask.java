package tasks;

import android.app.Activity;
import android.view.View;

/**
 * Hides the splash view so the onboarding under it shows.
 */
public class SplashTask implements Runnable {
    private final View splashScreen;

    /**
     * activity and mode are not kept.
     */
    public SplashTask(Activity activity, int mode, View splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.setVisibility(View.GONE);
    }
}
