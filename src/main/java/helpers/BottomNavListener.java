/*
 * Maps a bottom navigation selection to a pager page: the analyzer item goes to page 1 and any
 * other item to page 0. Returning true lets the item show as selected.
 */
package helpers;

import android.app.Activity;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrafen.wifirouter.R;

/**
 * Moves MainActivity's pager to the page of the selected bottom-nav item.
 */
public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final ViewPager2 pager;

    public BottomNavListener(Activity activity, ViewPager2 pager, int mode) {
        this.pager = pager;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        pager.setCurrentItem(item.getItemId() == R.id.page_analyzer ? 1 : 0);
        return true;
    }
}
