package tasks;

import android.widget.TextView;

import netinfo.WifiInfoReader;

/**
 * Mode 0 fills the host IP, mode 1 the location, as the IP look-up service reports them.
 */
public class WifiInfoTask implements Runnable {
    private final WifiInfoReader reader;
    private final TextView view;
    private final int mode;

    public WifiInfoTask(WifiInfoReader reader, TextView view, int mode) {
        this.reader = reader;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 asks for location. Each run starts a new request thread.
        reader.lookUp(view, mode == 0 ? "ip" : "location");
    }
}
