/*
 * Home screen fragment that shows the used-memory percentage, four shortcut tiles and a banner ad.
 * initData wires the percentage observer, starts the banner load and makes this fragment the click
 * listener for the tiles. onResume then recomputes the percentage through MainFragmentVM and
 * refreshes the memory progress view. The banner handle is one field shared by loadBanner,
 * cancelBanner and onDestroyView, which releases it when the view goes away.
 */
package com.rennoren.cleaner.security.booster.boost.module.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseFragment;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.FragmentMainBinding;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;

public class MainFragment extends BaseFragment<MainFragmentVM, FragmentMainBinding> implements View.OnClickListener {

    /**
     * Handle returned by the banner load; it is null before initData runs and again after
     * onDestroyView destroys it, so every use checks for null.
     */
    @Nullable
    private PlacementAd bannerAd = null;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadBanner() {
        bannerAd = PlacementAdHelper.loadBanner(getLifecycleActivity(), ActionKeys.MAIN_BANNER, false, binding.bannerContainer, new AdBannerListener() {
            @Override
            public void onBannerReady(PlacementAd ad, String placement) {
                // The ad callback can arrive after the fragment has left its activity or while
                // that activity is closing, so the show is skipped in those cases.
                Activity activity = getLifecycleActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ad.show(activity);
            }

            @Override
            public void onBannerShown(String placement, String adid, String id, int width, int height, int provider) {
                // Visibility is switched on only here, after the ad reports that it was actually
                // shown.
                binding.bannerContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showPercent(String percent) {
        binding.percentText.setText(percent);
    }

    private void cancelBanner() {
        // Does nothing before a load or after onDestroyView, since both leave the field null.
        if (bannerAd != null) bannerAd.cancel();
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    @Override
    protected Class<MainFragmentVM> getViewModelClass() {
        return MainFragmentVM.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    // data binding variable id of the view model
    @Override
    protected int getVariableId() {
        return 43;
    }

    @Override
    protected void initViews() {
        // Binds the shared clean manager instance to the layout variable with id 28 so layout
        // expressions can read it.
        binding.setVariable(28, CleanManager.getInstance());
    }

    @Override
    protected void initData() {
        // The observer is tied to the fragment's own lifecycle, and each emitted text goes
        // straight into percentText through showPercent.
        binding.memoryStatus.getPercentStr().observe(this, this::showPercent);

        loadBanner();

        // The tiles are looked up through rootView rather than the binding, and all four share
        // onClick, which tells them apart by view id.
        rootView.findViewById(R.id.shortcutBoost).setOnClickListener(this);
        rootView.findViewById(R.id.shortcutClean).setOnClickListener(this);
        rootView.findViewById(R.id.shortcutNotice).setOnClickListener(this);
        rootView.findViewById(R.id.shortcutSecurity).setOnClickListener(this);
    }

    // repeated clicks on the same view are filtered by the click aspect
    @SingleClick
    @Override
    public void onClick(View v) {
        // Navigation needs a host activity, so a click delivered after detach does nothing.
        if (getLifecycleActivity() == null) return;

        int id = v.getId();
        if (id == R.id.shortcutSecurity) {
            // Each branch opens the matching screen first and then logs one analytics event; an id
            // outside the four tiles falls through with no effect.
            ActivityNavigator.openSecurity(getLifecycleActivity());
            AnalyticsTracker.logCheckedDevice();
        } else if (id == R.id.shortcutNotice) {
            ActivityNavigator.openNotice(getLifecycleActivity());
            AnalyticsTracker.logNotice();
        } else if (id == R.id.shortcutClean) {
            ActivityNavigator.openClean(getLifecycleActivity());
            AnalyticsTracker.logReminderRead();
        } else if (id == R.id.shortcutBoost) {
            ActivityNavigator.openBoost(getLifecycleActivity());
            AnalyticsTracker.logRestartEvent();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying and clearing the handle here means a later cancelBanner call finds null and
        // does nothing.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the figure is current each time the fragment comes back
        // to the foreground.
        viewModel.refreshPercent();
        binding.memoryStatus.updateProgress();
        // Runs on every resume and is a no-op when no banner handle exists.
        cancelBanner();
    }

}
