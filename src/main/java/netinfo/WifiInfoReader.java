package netinfo;

import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.widget.TextView;

import com.selrafen.wifirouter.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Scanner;

/**
 * The connected network's addresses from WifiManager, and the look-up of the public address and
 * its location from the IP look-up service (R.string.ip_lookup_url).
 */
public class WifiInfoReader {
    /**
     * Must be set before lookUp. Results are posted to this handler's looper.
     */
    public Handler handler;
    public WifiManager wifiManager;
    public WifiInfo connectionInfo;
    public DhcpInfo dhcpInfo;

    /**
     * The router's MAC address: the BSSID of the connection.
     */
    public String getMacAddress() {
        // connectionInfo must be set first.
        return connectionInfo.getBSSID();
    }

    /**
     * WifiManager's little-endian IPv4 int as a.b.c.d.
     */
    public static String formatIp(int ip) {
        // The low byte comes first. For example, 0x0101A8C0 gives 192.168.1.1. >>> keeps the top
        // byte unsigned.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }

    /**
     * The device's Wi-Fi MAC address, written into builder; Android's placeholder address when the
     * system hides it.
     */
    public static String deviceMacAddress(StringBuilder builder) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            for (int i = 0; mac != null && i < mac.length; i++) {
                // Each byte becomes two upper-case hex digits. Formatter treats a negative byte as
                // unsigned, so -1 gives FF.
                builder.append(i == 0 ? "" : ":").append(String.format("%02X", mac[i]));
            }
        } catch (SocketException ignored) {
        }
        // Pass an empty builder. Any text already in it counts as a found address.
        return builder.length() > 0 ? builder.toString() : "02:00:00:00:00:00";
    }

    /**
     * Off the main thread, reads field ("ip" or "location") from the look-up service's answer and
     * posts it to view through handler; "Unknown" when the service can't be read.
     */
    public void lookUp(TextView view, String field) {
        String url = view.getContext().getString(R.string.ip_lookup_url);
        String unknown = view.getContext().getString(R.string.unknown);
        // A new thread per call, because network I/O is not allowed on the main thread. The view
        // is touched only through handler.
        new Thread(() -> {
            String text;
            try (InputStream in = new URL(url).openStream()) {
                // The \A delimiter makes next() read the whole stream as one token. An empty body
                // throws NoSuchElementException, which is caught below.
                text = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getString(field);
            } catch (IOException | JSONException | RuntimeException e) {
                text = unknown;
            }
            // A final copy is needed for the lambda, because text is assigned twice.
            String shown = text;
            handler.post(() -> view.setText(shown));
        }).start();
    }
}
