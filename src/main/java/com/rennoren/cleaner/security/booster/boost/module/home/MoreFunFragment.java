/*
 * Tools screen that lists eight tool cards, plus a notification count and a banner ad; two key
 * lists from remote config can reorder the cards or hide them. initData caches the cards, rebuilds
 * their order through setupMenu, loads the banner and binds to the notification listener service.
 * The connection then feeds the service's notification list into updateAppCount, which passes its
 * size to MoreFunVM. Event bus messages about app list or language changes make the view model
 * reload its title. onDestroyView undoes the event bus registration, the service binding and the
 * banner.
 */
package com.rennoren.cleaner.security.booster.boost.module.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseFragment;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.databinding.FragmentMoreFunBinding;
import com.rennoren.cleaner.security.booster.boost.event.AppListChangedEvent;
import com.rennoren.cleaner.security.booster.boost.event.LanguageChangedEvent;
import com.rennoren.cleaner.security.booster.boost.service.NotifyListenerService;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFunFragment extends BaseFragment<MoreFunVM, FragmentMoreFunBinding> implements View.OnClickListener {

    /**
     * Banner handle; it is null before loadBanner and after onDestroyView, so every use checks for
     * null.
     */
    @Nullable
    private PlacementAd bannerAd = null;
    /**
     * Cached card views. They stay referenced after setupMenu detaches them from the layout, so
     * findCardByKey can hand them back for reinsertion.
     */
    private View toolCardA;
    private View toolCardB;
    private View toolCardC;
    private View toolCardD;
    private View toolCardE;
    private View toolCardF;
    private View toolCardG;
    private View toolCardH;

    /** Card A counts the notifications that the cleaner's listener holds. */
    private final ServiceConnection notifyConnection = new ServiceConnection() {
        // Observation uses the view lifecycle owner, so it stops when the view is destroyed; each
        // new list reaches the subtitle through updateAppCount.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ((NotifyListenerService.LocalBinder) service).getService().getNotifications()
                    .observe(getViewLifecycleOwner(), list -> updateAppCount(list));
        }

        // Nothing to release here; the LiveData observer is removed with the view lifecycle.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Maps a remote key to its cached card. Unknown keys give null, and because equals is called
     * on the constant, a null key also gives null rather than throwing.
     */
    @Nullable
    private View findCardByKey(String remoteKey) {
        if (ExtraKeys.KEY_TOOL_CARD_A.equals(remoteKey)) {
            return toolCardA;
        } else if (ExtraKeys.KEY_TOOL_CARD_B.equals(remoteKey)) {
            return toolCardB;
        } else if (ExtraKeys.KEY_TOOL_CARD_D.equals(remoteKey)) {
            return toolCardD;
        } else if (ExtraKeys.KEY_TOOL_CARD_F.equals(remoteKey)) {
            return toolCardF;
        } else if (ExtraKeys.KEY_TOOL_CARD_E.equals(remoteKey)) {
            return toolCardE;
        } else if (ExtraKeys.KEY_TOOL_CARD_C.equals(remoteKey)) {
            return toolCardC;
        } else if (ExtraKeys.KEY_TOOL_CARD_G.equals(remoteKey)) {
            return toolCardG;
        } else if (ExtraKeys.KEY_TOOL_CARD_H.equals(remoteKey)) {
            return toolCardH;
        } else {
            return null;
        }
    }

    private void loadBanner() {
        // Follows the same ad flow as the home screen under this screen's placement key; the ready
        // callback checks the activity before showing.
        bannerAd = PlacementAdHelper.loadBanner(getLifecycleActivity(), ActionKeys.MORE_FUN_BANNER, false, binding.bannerContainer, new AdBannerListener() {
            @Override
            public void onBannerReady(PlacementAd ad, String placement) {
                Activity activity = getLifecycleActivity();
                // The callback may arrive after detach or while the activity is finishing, so the
                // show is skipped then.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ad.show(activity);
            }

            @Override
            public void onBannerShown(String placement, String adid, String id, int width, int height, int provider) {
                // The container is made visible only once the ad reports being shown.
                binding.bannerContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private void cancelBanner() {
        // Called on every resume; does nothing when no handle exists.
        if (bannerAd != null) bannerAd.cancel();
    }

    public static MoreFunFragment newInstance() {
        // Uses an empty argument bundle; no arguments are read back in this class.
        MoreFunFragment fragment = new MoreFunFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // repeated clicks on the same view are filtered by the click aspect
    @SingleClick
    @Override
    public void onClick(View v) {
        // Navigation needs a host activity, so a click after detach is dropped.
        if (getLifecycleActivity() == null) return;

        int id = v.getId();
        // Each card opens its screen and then logs one analytics event; an unmatched id does
        // nothing.
        if (id == R.id.toolCardA) {
            ActivityNavigator.openToolCardA(getLifecycleActivity());
            AnalyticsTracker.logEmptyState();
        } else if (id == R.id.toolCardB) {
            ActivityNavigator.openToolCardB(getLifecycleActivity());
            AnalyticsTracker.logGuideOpened();
        } else if (id == R.id.toolCardC) {
            ActivityNavigator.openToolCardC(getLifecycleActivity());
            AnalyticsTracker.logHelpPageOpened();
        } else if (id == R.id.toolCardD) {
            ActivityNavigator.openToolCardD(getLifecycleActivity());
            AnalyticsTracker.logStartupDone();
        } else if (id == R.id.toolCardE) {
            ActivityNavigator.openToolCardE(getLifecycleActivity());
            AnalyticsTracker.logUpdateOpened();
        } else if (id == R.id.toolCardF) {
            ActivityNavigator.openToolCardF(getLifecycleActivity());
            AnalyticsTracker.logKeywordRead();
        } else if (id == R.id.toolCardG) {
            ActivityNavigator.openToolCardG(getLifecycleActivity());
            AnalyticsTracker.logLayoutOpened();
        } else if (id == R.id.toolCardH) {
            ActivityNavigator.openToolCardH(getLifecycleActivity());
            AnalyticsTracker.logPowerOpened();
        }

    }


    private void setupMenu() {
        // Both lists must be non-empty. If either is null or empty, the method returns and the
        // cards keep the order from the layout XML.
        String excludedList[] = RemoteConfig.getInstance().getExcludedList();
        String allowedList[] = RemoteConfig.getInstance().getAllowedList();
        if (excludedList == null || allowedList == null || excludedList.length == 0 || allowedList.length == 0) {
            return;
        }

        // Every card is removed first, so a card named in neither list stays off screen; the
        // fields still hold the views for reinsertion.
        LinearLayoutCompat toolCardListLayout = rootView.findViewById(R.id.toolCardListLayout);
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardA));
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardB));
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardC));
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardD));
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardE));
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardF));
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardG));
        toolCardListLayout.removeView(rootView.findViewById(R.id.toolCardH));


        // Insertion starts at index 1, leaving index 0 to whatever child precedes the first
        // section.
        int offset = 1;
        //Add excluded list
        for (int i = 0; i < excludedList.length; i++) {
            // With excluded keys [A, unknown, B], A goes in at index 1 and B at index 2, leaving
            // offset at 3. An unknown key decrements and then increments, so it leaves the
            // position unchanged. A key listed twice would hand addView a view that already has a
            // parent, which Android rejects with an exception, so each key may appear at most once
            // across both lists.
            View toolCard = findCardByKey(excludedList[i]);
            if (toolCard != null) {
                toolCard.setOnClickListener(this);
                toolCardListLayout.addView(toolCard, offset);
            } else {
                offset--;
            }
            offset++;
        }

        // skip the two views that sit between the sections
        offset += 2;

        //Add allowed list
        for (int i = 0; i < allowedList.length; i++) {
            // Continuing the example, offset 3 plus 2 gives 5, so the first allowed card lands at
            // index 5, after the two separating views.
            View toolCard = findCardByKey(allowedList[i]);
            if (toolCard != null) {
                toolCard.setOnClickListener(this);
                toolCardListLayout.addView(toolCard, offset);
            } else {
                offset--;
            }
            offset++;
        }
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    @Override
    protected Class<MoreFunVM> getViewModelClass() {
        return MoreFunVM.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_fun;
    }

    // data binding variable id of the view model
    @Override
    protected int getVariableId() {
        return 44;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Registration comes first so the @Subscribe methods receive events; onDestroyView
        // unregisters.
        registerEventBus();

        // The fields must be filled before setupMenu, which reads them through findCardByKey.
        toolCardA = rootView.findViewById(R.id.toolCardA);
        toolCardA.setOnClickListener(this);
        toolCardB = rootView.findViewById(R.id.toolCardB);
        toolCardB.setOnClickListener(this);
        toolCardC = rootView.findViewById(R.id.toolCardC);
        toolCardC.setOnClickListener(this);
        toolCardD = rootView.findViewById(R.id.toolCardD);
        toolCardD.setOnClickListener(this);
        toolCardE = rootView.findViewById(R.id.toolCardE);
        toolCardE.setOnClickListener(this);
        toolCardF = rootView.findViewById(R.id.toolCardF);
        toolCardF.setOnClickListener(this);
        toolCardG = rootView.findViewById(R.id.toolCardG);
        toolCardG.setOnClickListener(this);
        toolCardH = rootView.findViewById(R.id.toolCardH);
        toolCardH.setOnClickListener(this);

        setupMenu();

        loadBanner();
        // BIND_AUTO_CREATE creates the service if needed; the same connection object is passed to
        // unbindService in onDestroyView.
        requireContext().bindService(new Intent(requireContext(), NotifyListenerService.class), notifyConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
        // unbindService must receive the same connection object that initData bound with.
        requireContext().unbindService(notifyConnection);
        if (bannerAd != null) {
            // Destroying the ad and clearing the handle makes any later cancelBanner a no-op.
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAppLockList(AppListChangedEvent event) {
        // Both events only reload the title; the subtitle count changes only through the service
        // observer.
        if (viewModel != null) viewModel.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChanged(LanguageChangedEvent event) {
        if (viewModel != null) viewModel.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        cancelBanner();
    }

    public void updateAppCount(List<AppTableRow> apps) {
        // Only the list size is used, and a size of zero restores the default subtitle in
        // MoreFunVM.
        if (viewModel != null) viewModel.updateSubtitle(apps.size());
    }
}
