/*
 * Builds the home screen from HomeVM's tab list and wires the drawer. On first creation only, it
 * turns the launch intent's extras into one opened feature; a widget target wins over a
 * notification type, and both extras are removed once read. onNewIntent routes extras the same way
 * for a screen that is already running. On resume the widget guide or reminder may show, at most
 * once per screen and not after a feature was routed; onDestroy tears that dialog down.
 */
package com.rennoren.cleaner.security.booster.boost.module.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityHomeBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.HomeTabItemLayoutBinding;
import com.rennoren.cleaner.security.booster.boost.event.ShowRateEvent;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.privacy_policy.PrivacyPolicyActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.rate_us.RateUsDialog;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.settings.SettingsActivity;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetGuideDialog;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * Home screen: the dashboard and tools tabs in a pager, and an end drawer (opened by buttonSetting)
 * leading to Settings, Feedback, Privacy policy and Rate us. The extras that the splash passes on
 * (EXTRA_TYPE from notifications, EXTRA_TARGET from widgets) open their feature once.
 */
public class HomeActivity extends BaseActivity<HomeVM> {

    /** Saved once the launch extras were routed, so a recreated screen does not open them again. */
    private static final String KEY_ROUTED = "home_routed";

    /**
     * The typed view of the base binding, set in onDataReady; onBackPressed checks it for null
     * because it is null before then.
     */
    private ActivityHomeBinding homeBinding;
    /**
     * Kept so onDestroy can unregister the dialog's pin receiver and dismiss it.
     */
    private WidgetGuideDialog widgetGuideDialog;
    /**
     * True once the guide was weighed or a launch feature opened; after that, no further guide
     * check runs for this screen.
     */
    private boolean widgetGuideChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected Class<HomeVM> getViewModelClass() {
        return HomeVM.class;
    }

    @Override
    protected int getVariableId() {
        return 14;
    }

    /** The home screen is the last stop: leaving it opens nothing. */
    @Override
    protected Class getParentActivityClass() {
        return null;
    }

    @Override
    protected void onPrepare() {
        // Binds the shared CleanManager into the layout before the data is ready.
        binding.setVariable(28, CleanManager.getInstance());
    }

    @Override
    protected void onDataReady(Bundle data) {
        homeBinding = getBinding(ActivityHomeBinding.class);
        initPager();
        initDrawer();
        // A recreated screen finds KEY_ROUTED set and leaves the flag false, so the guide may
        // still show on its resume.
        if (!data.getBoolean(KEY_ROUTED)) {
            // A routed feature opens above home; the widget guide then waits for a later visit.
            widgetGuideChecked = routeExtras(getIntent());
        }
    }

    private void initPager() {
        homeBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Only the more-fun position gets MoreFunFragment; every other position gets a
                // MainFragment.
                return position == HomeVM.TAB_MORE_FUN ? MoreFunFragment.newInstance() : MainFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                // The page count follows the view model's tabs, the same list the tab views are
                // drawn from.
                return viewModel.getTabs().size();
            }
        });
        new TabLayoutMediator(homeBinding.tabLayout, homeBinding.viewPager, (tab, position) -> {
            // Each tab gets its own inflated custom view, bound to the tab item at its position.
            HomeTabItemLayoutBinding item = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.home_tab_item_layout, homeBinding.tabLayout, false);
            item.setItem(viewModel.getTabs().get(position));
            item.executePendingBindings();
            tab.setCustomView(item.getRoot());
        }).attach();
        homeBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the view model's selected tab in step with swipes and tab taps.
                viewModel.selectTab(position);
            }
        });
        // Sets the starting tab without waiting for a page change.
        viewModel.selectTab(homeBinding.viewPager.getCurrentItem());
    }

    private void initDrawer() {
        // The drawer sits at the end edge, so every open and close here uses GravityCompat.END.
        homeBinding.buttonSetting.setOnClickListener(v -> homeBinding.drawerLayout.openDrawer(GravityCompat.END));
        homeBinding.settingTitle.setOnClickListener(v -> openFromDrawer(SettingsActivity.class));
        homeBinding.textView2.setOnClickListener(v -> openFromDrawer(FeedBackActivity.class));
        homeBinding.textView3.setOnClickListener(v -> openFromDrawer(PrivacyPolicyActivity.class));
        // Rate us shows a dialog over home instead of opening a new screen.
        homeBinding.textView4.setOnClickListener(v -> {
            homeBinding.drawerLayout.closeDrawer(GravityCompat.END);
            new RateUsDialog(this).show();
        });
    }

    private void openFromDrawer(Class<?> screen) {
        // The drawer is closed first so it is shut when the user comes back.
        homeBinding.drawerLayout.closeDrawer(GravityCompat.END);
        ActivityNavigator.launch(this, new Intent(this, screen));
    }

    /** Opens the feature that a widget (EXTRA_TARGET) or a notification (EXTRA_TYPE) asks for. */
    private boolean routeExtras(Intent intent) {
        if (intent == null) {
            return false;
        }
        Serializable target = intent.getSerializableExtra(ExtraKeys.EXTRA_TARGET);
        String type = intent.getStringExtra(ExtraKeys.EXTRA_TYPE);
        // Both extras are removed before anything opens, so this same Intent object, as later
        // returned by getIntent, cannot route again.
        intent.removeExtra(ExtraKeys.EXTRA_TARGET);
        intent.removeExtra(ExtraKeys.EXTRA_TYPE);
        // A widget target decides alone: a target that opens nothing returns false without the
        // type being tried. Example: target CPU_COOLER with type TARGET_CLEAN opens only the
        // cooler.
        if (target instanceof WidgetHelper.WidgetTarget) {
            return openWidgetTarget((WidgetHelper.WidgetTarget) target);
        }
        // The null check keeps the string switch from throwing; a type that matches no case
        // returns false.
        return type != null && openTarget(type);
    }

    private boolean openWidgetTarget(WidgetHelper.WidgetTarget target) {
        switch (target) {
            case JUNK_CLEAN:
            case TOOL_SET_JUNK_CLEAN:
                ActivityNavigator.openClean(this);
                return true;
            case BATTERY_SAVE:
            case TOOL_SET_BATTERY_SAVE:
                ActivityNavigator.openToolCardH(this);
                return true;
            case CPU_COOLER:
                openCpuCooler();
                return true;
            case TOOL_SET_PHONE_BOOST:
                ActivityNavigator.openBoost(this);
                return true;
            default:
                // The tool-set widget's body opens home itself.
                return false;
        }
    }

    private boolean openTarget(String type) {
        // Several type values share one feature; returning true tells onDataReady that a feature
        // now sits above home.
        switch (type) {
            case ExtraKeys.TARGET_CLEAN:
                ActivityNavigator.openClean(this);
                return true;
            case ExtraKeys.TARGET_BOOST:
            case ExtraKeys.TARGET_SPEED:
                ActivityNavigator.openBoost(this);
                return true;
            case ExtraKeys.TARGET_COOL:
            case ExtraKeys.TARGET_CPU:
                openCpuCooler();
                return true;
            case ExtraKeys.TARGET_BATTERY:
            case ExtraKeys.TARGET_SAVING:
            case ExtraKeys.TARGET_CHARGE:
                ActivityNavigator.openToolCardH(this);
                return true;
            case ExtraKeys.TARGET_WIFI:
            case ExtraKeys.TARGET_WIFI_TEST:
                ActivityNavigator.openToolCardF(this);
                return true;
            case ExtraKeys.TARGET_FILES:
            case ExtraKeys.TARGET_LARGE_FILE:
                ActivityNavigator.openFileManager(this);
                return true;
            case ExtraKeys.TARGET_APPS:
            case ExtraKeys.TARGET_APP_MANAGER:
                ActivityNavigator.openToolCardE(this);
                return true;
            case ExtraKeys.TARGET_PHOTOS:
                ActivityNavigator.openPrivacyGuard(this);
                return true;
            case ExtraKeys.TARGET_CLIPBOARD:
                ActivityNavigator.openClipboardManager(this);
                return true;
            case ExtraKeys.CATEGORY_1004:
                ActivityNavigator.openAppLock(this);
                return true;
            case ExtraKeys.CATEGORY_1005:
                ActivityNavigator.openNotice(this);
                return true;
            case ExtraKeys.CATEGORY_1006:
                ActivityNavigator.openToolCardC(this);
                return true;
            default:
                // TARGET_MAIN, an empty or unknown type: home itself.
                return false;
        }
    }

    private void openCpuCooler() {
        ActivityNavigator.launch(this, new Intent(this, CpuCoolerActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns this newer intent from now on.
        setIntent(intent);
        // The result is dropped here, so the guide flag of a running screen is left as it was.
        routeExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the flag inside lets only the first call do anything.
        showWidgetGuideIfNeeded();
    }

    /**
     * Once per screen: the widget guide while WidgetHelper allows it, otherwise the widget reminder
     * when its interval and count allow it.
     */
    private void showWidgetGuideIfNeeded() {
        if (widgetGuideChecked || isFinishing()) {
            return;
        }
        // Set before the checks, so a screen that showed nothing still never asks again.
        widgetGuideChecked = true;
        // The guide is preferred; the reminder is checked only when the guide is not due.
        boolean guide = WidgetHelper.getInstance().shouldShowWidgetGuide(false);
        if (!guide && !WidgetHelper.getInstance().shouldShowReminder(false)) {
            return;
        }
        widgetGuideDialog = new WidgetGuideDialog(this, guide);
        widgetGuideDialog.show();
        // Called on the dialog after show.
        widgetGuideDialog.setPinRequested(true);
        if (!guide) {
            // Only a shown reminder advances the reminder count and time; the guide path leaves
            // both untouched.
            AppSettings.getInstance().increaseReminderCount();
            AppSettings.getInstance().setLastReminderTime(System.currentTimeMillis());
        }
    }

    /** Posted by the result screen when it closes and the rating is due. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRate(ShowRateEvent event) {
        // A finishing screen does not open a dialog over itself.
        if (!isFinishing()) {
            new RateUsDialog(this).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when no drawer is open.
        if (homeBinding != null && homeBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            homeBinding.drawerLayout.closeDrawer(GravityCompat.END);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored unconditionally, since routing only ever happens on first creation.
        outState.putBoolean(KEY_ROUTED, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pin receiver is unregistered before dismissing, and the field is cleared so the
        // dialog is not reached again.
        if (widgetGuideDialog != null) {
            widgetGuideDialog.unregisterPinReceiver();
            widgetGuideDialog.dismiss();
            widgetGuideDialog = null;
        }
    }
}
