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
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ao;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.zk;
import com.selrafen.wifirouter.R;

import e.q_2;

import g2.i0_2;

import java.util.Objects;

import m3.e_2;

import netinfo.WifiInfoReader;

import t3.c2_2;
import t3.d2_2;
import t3.f0_2;
import t3.j2_2;
import t3.j_2;
import t3.o2_2;
import t3.p2_2;
import t3.p_2;

import tasks.WifiInfoTask;

import w4.d_2;

/**
 * Screen that shows the device and Wi-Fi network addresses, each with a copy button that puts the
 * shown text on the clipboard.
 */
public class Wifi_Info extends q_2 implements View.OnClickListener {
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

    public ClipboardManager clipboardManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi__info);


        // Writes "START" = true to the "GO" preferences at the end of onCreate, so anything
        // reading it sees true only after this screen has been set up.
        SharedPreferences sharedPreferences = getSharedPreferences("GO", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        j2_2.c().d(this, null);

        String adUnitId = getString(R.string.native_ad);
        ao adRequestOptions = new ao();

        // The native ad loader is built first; if registering the listener or building the loader
        // throws RemoteException, a fallback loader is used so the request below is still made and
        // onCreate does not fail.
        f0_2 adLoader = (f0_2) new j_2(p_2.f.b, this, adUnitId, adRequestOptions).d(this, false);
        try {
            adLoader.o0(new zk(1, new d_2(14, this)));
        } catch (RemoteException e) {
            uu.h("Failed to add google native ad listener", e);
        }

        e_2 adLoader1;

        try {
            adLoader1 = new e_2(this, adLoader.b());
        } catch (RemoteException e) {
            uu.e("Failed to build AdLoader.", e);
            adLoader1 = new e_2(this, new o2_2(new p2_2()));
        }

        c2_2 adRequest = new c2_2();
        // Adds this identifier to the request's list before it is sent; the string is passed
        // through as it stands.
        adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        adLoader1.a(new d2_2(adRequest));


        // requireNonNull fails fast here if the action bar is missing, since the next two calls
        // use y() without a check.
        Objects.requireNonNull(y()).H(true);
        y().I();
        // Zero elevation removes the action bar shadow.
        y().J((float) 0.0);

        clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfoReader wifiInfoReader = new WifiInfoReader();

        // Initialize the Handler with the main looper
        wifiInfoReader.handler = new Handler(Looper.getMainLooper());
        wifiInfoReader.wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfoReader.connectionInfo = ((WifiManager) wifiInfoReader.wifiManager).getConnectionInfo();
        wifiInfoReader.dhcpInfo = ((WifiManager) wifiInfoReader.wifiManager).getDhcpInfo();

        macDeviceView = findViewById(R.id.mac_Device);
        ipDeviceView = findViewById(R.id.ip_Device);
        copyLocationButton = findViewById(R.id.Location_Copy);
        // The device MAC text comes from i0_2.E, which starts from an empty StringBuilder.
        macDeviceView.setText(i0_2.E(new StringBuilder()));
        // WifiManager reports the IPv4 address as an int; formatIp turns it into text for display.
        ipDeviceView.setText(WifiInfoReader.formatIp(wifiManager.getConnectionInfo().getIpAddress()));


        macWifiView = findViewById(R.id.mac_Wifi);
        ipWifiView = findViewById(R.id.ip_Wifi);
        serverWifiView = findViewById(R.id.Server_Wifi);
        subnetMaskWifiView = findViewById(R.id.Subnet_Mask_Wifi);
        hostIpWifiView = findViewById(R.id.Host_ip_Wifi);
        locationView = findViewById(R.id.Location);
        dns1WifiView = findViewById(R.id.Dns1_Wifi);
        dns2WifiView = findViewById(R.id.Dns2_Wifi);


        // Falls back to "00:00:00" when the reader returns null or an empty MAC, so the view never
        // shows a blank value.
        macWifiView.setText(wifiInfoReader.getMacAddress() != null && !wifiInfoReader.getMacAddress().toString().isEmpty() ? wifiInfoReader.getMacAddress() : "00:00:00");
        // DhcpInfo fields are int-encoded IPv4 values; each goes through formatIp like the device
        // IP.
        dns1WifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).dns1));
        dns2WifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).dns2));
        ipWifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).gateway));
        subnetMaskWifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).netmask));
        serverWifiView.setText(WifiInfoReader.formatIp(((DhcpInfo) wifiInfoReader.dhcpInfo).serverAddress));
        // Host IP and location are filled in later by WifiInfoTask (mode 0 and 1), posted 50 ms
        // after onCreate on this thread's Handler instead of being set during onCreate.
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

        copyMacDeviceButton.setOnClickListener(this);
        copyMacWifiButton.setOnClickListener(this);
        copyIpWifiButton.setOnClickListener(this);
        copyIpDeviceButton.setOnClickListener(this);
        copyDns1WifiButton.setOnClickListener(this);
        copyDns2WifiButton.setOnClickListener(this);
        copySubnetMaskWifiButton.setOnClickListener(this);
        copyServerWifiButton.setOnClickListener(this);
        copyHostIpWifiButton.setOnClickListener(this);
        // All ten copy buttons share this activity as listener; onClick tells them apart by view
        // id.
        copyLocationButton.setOnClickListener(this);

        editor.putBoolean("START", true);
        editor.apply();
    }

    @Override
    public final boolean A() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Must come right after super.onBackPressed so the fade replaces the default exit
        // animation.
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
