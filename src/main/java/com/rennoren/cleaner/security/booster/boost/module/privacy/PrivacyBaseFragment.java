package com.rennoren.cleaner.security.booster.boost.module.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the vault's photo and video tabs. PrivacyGalleryActivity drives both through
 * setSelectMode and updateItemState; a tab that does not override them ignores the call.
 */
public abstract class PrivacyBaseFragment extends Fragment {

    /** The activity the tab is attached to; null once detached. */
    protected FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** Enters or leaves multi-select mode. */
    public void setSelectMode(boolean enable) {
    }

    /** Takes one previewed item out of the grid: unlock true deletes it, false restores it. */
    public void updateItemState(PrivacyFileItem item, boolean unlock) {
    }
}
