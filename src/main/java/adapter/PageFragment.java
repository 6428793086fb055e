/*
 * Builds one pager page whose behaviour is picked by the mode and position in its arguments, which
 * each callback reads back with requireArguments. In mode 1 it inflates the band layout for its
 * position and observes the activity-scoped WifiScanViewModel. All band pages and the activity
 * therefore share one list of results, and each page keeps only its own band. In mode 0 it shows
 * one button and checks Wi-Fi and connectivity on every resume. A click opens Wi-Fi info, or opens
 * the analyzer once fine location is granted.
 */
package adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.selrafen.wifirouter.Activity.MainActivity;
import com.selrafen.wifirouter.Activity.Wifi_Info;
import com.selrafen.wifirouter.R;
import com.selrafen.wifirouter.wifiana.Wifi_ana;

import java.util.List;

import analyzer.LevelDiagramBase;
import analyzer.WifiScanViewModel;

/**
 * One page of ScanPagerAdapter. Mode 0: a main page whose button opens Wi-Fi info (page 0) or
 * the analyzer (page 1). Mode 1: the level diagram of band 0, 1 or 2, fed from the activity's
 * WifiScanViewModel.
 */
public class PageFragment extends Fragment implements View.OnClickListener, Observer<List<ScanResult>> {
    /**
     * Indexed by position in the same order as ChannelTable.band, so page 1 gets the 5 GHz layout;
     * a position outside 0 to 2 would throw.
     */
    private static final int[] BAND_LAYOUTS = {R.layout.page_band24, R.layout.page_band5, R.layout.page_band6};

    /**
     * Mode and position go into the arguments rather than fields, so a fragment the system
     * recreates still knows its page.
     */
    static PageFragment newInstance(int mode, int position) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int position = requireArguments().getInt("position");
        if (requireArguments().getInt("mode") == 1) {
            // The root of each band layout must be a LevelDiagramBase, because onChanged casts the
            // whole page view to one.
            return inflater.inflate(BAND_LAYOUTS[position], container, false);
        }
        View page = inflater.inflate(R.layout.page_main, container, false);
        MaterialButton button = page.findViewById(R.id.page_button);
        button.setText(position == 0 ? R.string.wifi_info : R.string.wifi_analyzer);
        button.setOnClickListener(this);
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (requireArguments().getInt("mode") == 1) {
            // Observing with the view lifecycle stops updates once the view is destroyed. LiveData
            // also hands a newly observing page the latest results, so a page created after a scan
            // still draws them.
            new ViewModelProvider(requireActivity()).get(WifiScanViewModel.class).scanResults
                    .observe(getViewLifecycleOwner(), this);
        }
    }

    /**
     * The position doubles as the band number passed to setScanResults.
     */
    @Override
    public void onChanged(List<ScanResult> results) {
        ((LevelDiagramBase) requireView()).setScanResults(results, requireArguments().getInt("position"));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireArguments().getInt("mode") == 0) {
            // A main page that shows reports Wi-Fi off (1) or no internet (2) on the status banner.
            Context context = requireContext().getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (!wifiManager.isWifiEnabled()) {
                MainActivity.showStatusToast(1, requireActivity(), true);
            } else if (network == null || !network.isConnected()) {
                MainActivity.showStatusToast(2, requireActivity(), true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Page 0 opens Wi-Fi info straight away; any other position needs fine location before the
        // analyzer can open.
        if (requireArguments().getInt("position") == 0) {
            startActivity(new Intent(requireContext(), Wifi_Info.class));
        } else if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(requireContext(), Wifi_ana.class));
        } else {
            // MainActivity.onRequestPermissionsResult handles a denied request 556.
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 556);
        }
    }
}
