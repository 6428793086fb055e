package com.selrafen.wifirouter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.selrafen.wifirouter.Activity.Wifi_Info;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;

import lookup.IpLookupServer;

@RunWith(RobolectricTestRunner.class)
public class WifiInfoTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** WifiManager's int for a.b.c.d: little-endian. */
    private static int ip(int a, int b, int c, int d) {
        // The first octet goes in the low byte. For ip(192, 168, 1, 1): 192 + 168·256 + 1·65536 +
        // 1·16777216 = 16885952 (0x0101A8C0). A last octet of 128 or more gives a negative int
        // with the same bits.
        return a | b << 8 | c << 16 | d << 24;
    }

    /**
     * bssid may be null. Connection and DHCP values are set on the shadows before the activity is
     * built, so they are in place when it reads them during setup.
     */
    private Wifi_Info start(String bssid) throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = ip(192, 168, 1, 1);
        dhcp.dns1 = ip(8, 8, 4, 4);
        dhcp.dns2 = ip(1, 1, 1, 1);
        dhcp.netmask = ip(255, 255, 255, 0);
        dhcp.serverAddress = ip(192, 168, 1, 254);
        shadowOf(wifi).setDhcpInfo(dhcp);
        return Robolectric.buildActivity(Wifi_Info.class).setup().get();
    }

    /**
     * Polls up to 100 times. Each round advances the looper by 50 ms and sleeps 20 ms of real
     * time, so work on other threads can finish and post back. After that it returns whatever text
     * is there, which may be empty.
     */
    private static String text(Wifi_Info activity, int id) throws InterruptedException {
        TextView view = activity.findViewById(id);
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return view.getText().toString();
    }

    @Test
    public void showsAddressesHostIpAndLocation() throws Exception {
        HttpServer server = IpLookupServer.start(8765);
        try {
            Wifi_Info activity = start("a4:2b:b0:11:22:33");
            assertEquals("192.168.1.23", text(activity, R.id.ip_Device));
            assertEquals("a4:2b:b0:11:22:33", text(activity, R.id.mac_Wifi));
            assertEquals("192.168.1.1", text(activity, R.id.ip_Wifi));
            assertEquals("8.8.4.4", text(activity, R.id.Dns1_Wifi));
            assertEquals("1.1.1.1", text(activity, R.id.Dns2_Wifi));
            assertEquals("255.255.255.0", text(activity, R.id.Subnet_Mask_Wifi));
            assertEquals("192.168.1.254", text(activity, R.id.Server_Wifi));
            // The device MAC is only checked for shape: six uppercase hex pairs joined by colons.
            assertTrue(text(activity, R.id.mac_Device).matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
            assertEquals("127.0.0.1", text(activity, R.id.Host_ip_Wifi));
            assertEquals("Loopback, this machine", text(activity, R.id.Location));
            // Opening this screen sets "START" in "GO", the flag the rating test in
            // MainActivityTest depends on.
            assertTrue(app.getSharedPreferences("GO", Context.MODE_PRIVATE).getBoolean("START", false));
            activity.onSupportNavigateUp();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void missingRouterMacAndServiceDown() throws Exception {
        // A null BSSID shows "00:00:00". With no lookup server running, host IP and location fall
        // back to R.string.unknown.
        Wifi_Info activity = start(null);
        assertEquals("00:00:00", text(activity, R.id.mac_Wifi));
        assertEquals(app.getString(R.string.unknown), text(activity, R.id.Host_ip_Wifi));
        assertEquals(app.getString(R.string.unknown), text(activity, R.id.Location));
    }

    @Test
    public void eachCopyButtonCopiesItsValue() throws Exception {
        Wifi_Info activity = start("a4:2b:b0:11:22:33");
        // Each pair is a copy button id followed by the id of the field it copies.
        int[][] pairs = {{R.id.Copy_mac_Device, R.id.mac_Device}, {R.id.Copy_Ip_Device, R.id.ip_Device},
                {R.id.Copy_mac_Wifi, R.id.mac_Wifi}, {R.id.Copy_Ip_Wifi, R.id.ip_Wifi},
                {R.id.Copy_Dns1_Wifi, R.id.Dns1_Wifi}, {R.id.Copy_Dns2_Wifi, R.id.Dns2_Wifi},
                {R.id.Copy_Subnet_Mask_Wifi, R.id.Subnet_Mask_Wifi}, {R.id.Copy_Server_Wifi, R.id.Server_Wifi},
                {R.id.Copy_Host_ip_Wifi, R.id.Host_ip_Wifi}, {R.id.Location_Copy, R.id.Location}};
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int[] pair : pairs) {
            // Reading the field first waits until it is filled, so the clipboard and the "Copied "
            // toast can be compared with its final text.
            String value = text(activity, pair[1]);
            activity.findViewById(pair[0]).performClick();
            assertEquals(value, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied " + value, ShadowToast.getTextOfLatestToast());
        }
    }
}
