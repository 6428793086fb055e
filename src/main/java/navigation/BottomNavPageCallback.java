/*
 * Keeps the bottom navigation in step with swipes. The selected pager position is used as the menu
 * item index, so the menu items must be in the same order as the pages.
 */
package navigation;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Checks the bottom-nav item of the page the pager moved to.
 */
public class BottomNavPageCallback extends ViewPager2.OnPageChangeCallback {
    private final BottomNavigationView bottomNav;

    public BottomNavPageCallback(Activity activity, BottomNavigationView bottomNav) {
        this.bottomNav = bottomNav;
    }

    @Override
    public void onPageSelected(int position) {
        bottomNav.getMenu().getItem(position).setChecked(true);
    }
}
