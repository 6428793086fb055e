/*
 * Shows the device's MAC and IP address and the current Wi-Fi network's MAC, gateway, DNS servers,
 * subnet mask and DHCP server, and lets the user copy each value. onCreate starts a native ad
 * request and builds a WifiInfoReader holding a main-looper Handler, the WifiManager and one
 * snapshot of connection and DHCP info. It then fills the text views from that snapshot through
 * WifiInfoReader.formatIp. The host IP and location views are handed to two WifiInfoTask runnables
 * posted 50 ms later. Every copy button uses the activity itself as click listener, and onClick
 * maps the clicked id to its text view.
 */
package com.selrafen.wifirouter.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.selrafen.wifirouter.R;

import java.util.Objects;

import netinfo.WifiInfoReader;

import tasks.WifiInfoTask;

public class Wifi_Info extends AppCompatActivity implements View.OnClickListener {
    public TextView macDeviceView;
    public TextView macWifiView;
    public TextView ipWifiView;
    public TextView ipDeviceView;
    public TextView dns1WifiView;
    public TextView dns2WifiView;
    public TextView subnetMaskWifiView;
    public TextView serverWifiView;
    public TextView hostIpWifiView;
    public TextView locationView;

    public ImageView copyMacDeviceButton;
    public ImageView copyMacWifiButton;
    public ImageView copyIpWifiButton;

    public ImageView copyIpDeviceButton;
    public ImageView copyDns1WifiButton;
    public ImageView copyDns2WifiButton;
    public ImageView copySubnetMaskWifiButton;
    public ImageView copyServerWifiButton;
    public ImageView copyHostIpWifiButton;
    public ImageView copyLocationButton;

    /**
     * Looked up once in onCreate; onClick checks it for null before each copy.
     */
    public ClipboardManager clipboardManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi__info);


        // The "GO" preferences are written only at the end of onCreate, where the START flag is
        // set; if any setup step before that throws, the flag is not written.
        SharedPreferences sharedPreferences = getSharedPreferences("GO", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        MobileAds.initialize(this);

        String adUnitId = getString(R.string.native_ad);

        // The native ad loader is built first; a loaded ad is not shown on this screen.
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAd -> { }).build();

        AdRequest.Builder adRequest = new AdRequest.Builder();
        // Marks the listed device id as a test device, so that device is served test ads instead
        // of live ones.
        adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader.loadAd(adRequest.build());


        // requireNonNull fails fast here if the action bar is missing, since the next two calls
        // use getSupportActionBar() without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(0f);

        clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // This local WifiManager is used only for the device IP below; the reader gets its own
        // reference from the same system service.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfoReader wifiInfoReader = new WifiInfoReader();

        // Initialize the Handler with the main looper
        wifiInfoReader.handler = new Handler(Looper.getMainLooper());
        wifiInfoReader.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Connection and DHCP info are read once here; the views filled below show this snapshot
        // and are not refreshed by this method.
        wifiInfoReader.connectionInfo = ((WifiManager) wifiInfoReader.wifiManager).getConnectionInfo();
        wifiInfoReader.dhcpInfo = ((WifiManager) wifiInfoReader.wifiManager).getDhcpInfo();

        macDeviceView = findViewById(R.id.mac_Device);
        ipDeviceView = findViewById(R.id.ip_Device);
        copyLocationButton = findViewById(R.id.Location_Copy);
        // The device MAC text comes from WifiInfoReader.deviceMacAddress, which starts from an empty StringBuilder.
        macDeviceView.setText(WifiInfoReader.deviceMacAddress(new StringBuilder()));
        // The device IP is the int from a fresh getConnectionInfo call rather than the reader's
        // snapshot, converted to text by formatIp.
        ipDeviceView.setText(WifiInfoReader.formatIp(wifiManager.getConnectionInfo().getIpAddress()));


        macWifiView = findViewById(R.id.mac_Wifi);
        ipWifiView = findViewById(R.id.ip_Wifi);
        serverWifiView = findViewById(R.id.Server_Wifi);
        subnetMaskWifiView = findViewById(R.id.Subnet_Mask_Wifi);
        hostIpWifiView = findViewById(R.id.Host_ip_Wifi);
        locationView = findViewById(R.id.Location);
        dns1WifiView = findViewById(R.id.Dns1_Wifi);
        dns2WifiView = findViewById(R.id.Dns2_Wifi);


        // Falls back to the literal "00:00:00" when the reader returns null or a value whose text
        // is empty; getMacAddress is called up to three times on this line.
        macWifiView.setText(wifiInfoReader.getMacAddress() != null && !wifiInfoReader.getMacAddress().toString().isEmpty() ? wifiInfoReader.getMacAddress() : "00:00:00");
        // Each DHCP field is an int passed through formatIp; the "IP Wi-Fi" view shows the DHCP
        // gateway, not the device's own address.
        dns1WifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).dns1));
        dns2WifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).dns2));
        ipWifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).gateway));
        subnetMaskWifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).netmask));
        serverWifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).serverAddress));
        // new Handler() without a looper binds to the calling thread's looper, here the main
        // thread; after 50 ms each WifiInfoTask receives the shared reader, its target view and a
        // mode: 0 for the host IP view, 1 for the location view.
        new Handler().postDelayed(new WifiInfoTask(wifiInfoReader, hostIpWifiView, 0), 50);
        new Handler().postDelayed(new WifiInfoTask(wifiInfoReader, locationView, 1), 50);

        copyMacDeviceButton = findViewById(R.id.Copy_mac_Device);
        copyMacWifiButton = findViewById(R.id.Copy_mac_Wifi);
        copyIpWifiButton = findViewById(R.id.Copy_Ip_Wifi);
        copyIpDeviceButton = findViewById(R.id.Copy_Ip_Device);
        copyDns1WifiButton = findViewById(R.id.Copy_Dns1_Wifi);
        copyDns2WifiButton = findViewById(R.id.Copy_Dns2_Wifi);
        copySubnetMaskWifiButton = findViewById(R.id.Copy_Subnet_Mask_Wifi);
        copyServerWifiButton = findViewById(R.id.Copy_Server_Wifi);
        copyHostIpWifiButton = findViewById(R.id.Copy_Host_ip_Wifi);

        // Registering the activity on all ten buttons routes every click into onClick, which tells
        // them apart by view id.
        copyMacDeviceButton.setOnClickListener(this);
        copyMacWifiButton.setOnClickListener(this);
        copyIpWifiButton.setOnClickListener(this);
        copyIpDeviceButton.setOnClickListener(this);
        copyDns1WifiButton.setOnClickListener(this);
        copyDns2WifiButton.setOnClickListener(this);
        copySubnetMaskWifiButton.setOnClickListener(this);
        copyServerWifiButton.setOnClickListener(this);
        copyHostIpWifiButton.setOnClickListener(this);
        copyLocationButton.setOnClickListener(this);

        // apply writes the START flag asynchronously; this class never reads the flag back.
        editor.putBoolean("START", true);
        editor.apply();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which normally finishes the activity, so the fade
        // animations replace the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.Copy_mac_Device) {
            ClipData clip = ClipData.newPlainText("text", macDeviceView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + macDeviceView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_mac_Wifi) {
            ClipData clip = ClipData.newPlainText("text", macWifiView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + macWifiView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_Ip_Wifi) {
            ClipData clip = ClipData.newPlainText("text", ipWifiView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + ipWifiView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_Ip_Device) {
            ClipData clip = ClipData.newPlainText("text", ipDeviceView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + ipDeviceView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_Dns1_Wifi) {
            ClipData clip = ClipData.newPlainText("text", dns1WifiView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + dns1WifiView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_Dns2_Wifi) {
            ClipData clip = ClipData.newPlainText("text", dns2WifiView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + dns2WifiView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_Subnet_Mask_Wifi) {
            ClipData clip = ClipData.newPlainText("text", subnetMaskWifiView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + subnetMaskWifiView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_Server_Wifi) {
            ClipData clip = ClipData.newPlainText("text", serverWifiView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + serverWifiView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Copy_Host_ip_Wifi) {
            ClipData clip = ClipData.newPlainText("text", hostIpWifiView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + hostIpWifiView.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.Location_Copy) {
            ClipData clip = ClipData.newPlainText("text", locationView.getText().toString());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), "Copied " + locationView.getText().toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
