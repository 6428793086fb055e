/*
 * Handles the status banner's button. It first removes the pending ToastRunnable from the handler,
 * so the scheduled slide-out cannot run after this click. It then starts the slide-out animation,
 * marks the banner gone and opens the system wireless settings.
 */
package callbacks;

import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import toast.ToastRunnable;

/**
 * The banner's "Enable": stops its pending hide, hides it and opens the network settings.
 */
public class ToastButtonListener implements View.OnClickListener {
    private final View banner;
    private final Handler handler;
    private final ToastRunnable toastRunnable;
    private final Animation slideOut;
    private final FragmentActivity activity;

    public ToastButtonListener(View banner, Handler handler, ToastRunnable toastRunnable, Animation slideOut,
                               boolean autoHide, FragmentActivity activity) {
        this.banner = banner;
        this.handler = handler;
        this.toastRunnable = toastRunnable;
        this.slideOut = slideOut;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only works if this is the same handler and runnable instance that posted the hide;
        // otherwise removeCallbacks matches nothing.
        handler.removeCallbacks(toastRunnable);
        banner.startAnimation(slideOut);
        banner.setVisibility(View.GONE);
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
