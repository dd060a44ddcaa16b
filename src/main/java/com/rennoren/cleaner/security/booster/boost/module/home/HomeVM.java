/*
 * Holds the home screen's two tab items and moves the selected icon between them. selectTab marks
 * the tab at the given position as selected and clears every other tab, so at most one tab shows
 * its selected icon.
 */
package com.rennoren.cleaner.security.booster.boost.module.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.rennoren.cleaner.security.booster.boost.R;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen's tabs: 0 the main dashboard (MainFragment), 1 the tools (MoreFunFragment).
 */
public class HomeVM extends AndroidViewModel {

    public static final int TAB_MORE_FUN = 1;

    /**
     * Index order matters: index 0 is the dashboard tab and index 1 matches TAB_MORE_FUN. The list
     * is built once per view model.
     */
    private final List<HomeTabItem> tabs = Arrays.asList(
            new HomeTabItem(R.drawable.home_tab_main_normal, R.drawable.home_tab_main_selected),
            new HomeTabItem(R.drawable.home_tab_more_normal, R.drawable.home_tab_more_selected));

    public HomeVM(@NonNull Application application) {
        super(application);
    }

    public List<HomeTabItem> getTabs() {
        return tabs;
    }

    /**
     * A position outside the list, such as -1 or 2, leaves every tab showing its normal icon.
     */
    public void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }
}
