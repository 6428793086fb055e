/*
 * Runs twice per showing, driven by the step counter. Starting from 0, the first run shows the
 * banner, slides it in and reposts itself 3000 ms later; the second run slides it out and hides
 * it. A starting step other than 0 makes the first run hide the banner at once.
 */
package toast;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/**
 * The status banner: the first run slides it in, the next one, 3 s later, slides it out.
 */
public class ToastRunnable implements Runnable {
    private final Handler handler;
    private final View banner;
    private final Animation slideIn;
    private final Animation slideOut;
    private int step;

    public ToastRunnable(Handler handler, View banner, Animation slideIn, Animation slideOut, int mode, int step) {
        this.handler = handler;
        this.banner = banner;
        this.slideIn = slideIn;
        this.slideOut = slideOut;
        this.step = step;
    }

    @Override
    public void run() {
        if (step++ == 0) {
            banner.setVisibility(View.VISIBLE);
            banner.startAnimation(slideIn);
            handler.postDelayed(this, 3000);
        } else {
            banner.startAnimation(slideOut);
            banner.setVisibility(View.GONE);
        }
    }
}
