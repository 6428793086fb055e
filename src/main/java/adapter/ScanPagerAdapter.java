package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Mode 0: MainActivity's pages, one per bottom-nav item. Mode 1: the analyzer's 2.4, 5 and 6 GHz
 * band pages.
 */
public class ScanPagerAdapter extends FragmentStateAdapter {
    private final int mode;

    public ScanPagerAdapter(FragmentActivity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public Fragment createFragment(int position) {
        return PageFragment.newInstance(mode, position);
    }

    @Override
    public int getItemCount() {
        // Must match PageFragment: two main pages, and three band pages, one for each entry of
        // BAND_LAYOUTS.
        return mode == 0 ? 2 : 3;
    }
}
