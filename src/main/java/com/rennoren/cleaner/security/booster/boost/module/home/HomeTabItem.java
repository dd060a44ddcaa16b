package com.rennoren.cleaner.security.booster.boost.module.home;

import androidx.databinding.ObservableInt;

/**
 * One tab of the home screen's tab bar. The tab shows iconResId, which follows the tab's selection:
 * the selected icon while its page is shown, the normal icon otherwise.
 */
public class HomeTabItem {

    public final ObservableInt iconResId = new ObservableInt();
    private final int normalIconRes;
    private final int selectedIconRes;

    public HomeTabItem(int normalIconRes, int selectedIconRes) {
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        iconResId.set(normalIconRes);
    }

    public void setSelected(boolean selected) {
        iconResId.set(selected ? selectedIconRes : normalIconRes);
    }
}
