/*
 * Configures each tab TabLayoutMediator creates. Mode 15 titles tabs 0 to 2 from BANDS, so a
 * fourth page would throw; any other mode leaves the tab untitled.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Mode 12: plain tabs, the onboarding's page dots. Mode 15: the analyzer's band titles.
 */
public class TabConfigurationStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private static final String[] BANDS = {"2.4 GHz", "5 GHz", "6 GHz"};
    private final int mode;

    public TabConfigurationStrategy(int mode, Object owner) {
        this.mode = mode;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        if (mode == 15) {
            tab.setText(BANDS[position]);
        }
    }
}
