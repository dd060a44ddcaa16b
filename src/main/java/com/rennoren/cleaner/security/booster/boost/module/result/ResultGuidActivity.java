/*
 * Presents feature suggestion cards after a result screen, revealing them one by one with a native
 * ad placed as the second item. Static helpers decide which cards to offer from usage records in
 * AppSettings and a remote group list with a threshold, and ResultActivity uses them to decide
 * whether to open this screen. On resume, startQueue hands the pending types to a background loop
 * that appends one card every 350 ms on the main thread, then after a further 700 ms calls
 * tryShowAd. The ad may also arrive earlier through loadGuideAd. The flags adReady and adLoaded
 * keep the ad slot from being added more than once.
 */
package com.rennoren.cleaner.security.booster.boost.module.result;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.RuleSet;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityResultGuidBinding;
import com.rennoren.cleaner.security.booster.boost.module.clipboard_manager.ClipboardManagerVM;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdSessionManager;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;

public class ResultGuidActivity extends BaseActivity implements ResultCardAdapter.OnItemClickListener {

    /**
     * Consumed from the front by processQueue. loadGuideAd may put 1005 at index 1, which is valid
     * because onDataReady has already finished the screen if the list is empty.
     */
    private ArrayList<Integer> pendingTypes;
    /**
     * Stops onResume from starting a second background loop while one is still adding cards.
     */
    private boolean isDrawing = false;
    private ResultCardAdapter adapter;
    private PlacementAd guideAd;
    private PlacementAd shownAd = null;
    /**
     * True once an ad has been shown and its slot queued or inserted; blocks every later show
     * attempt.
     */
    private boolean adLoaded = false;
    /**
     * Set by tryShowAd after all cards are drawn; onAdLoaded inserts the slot only after that, so
     * a late ad cannot be placed before the cards exist.
     */
    private boolean adReady = false;
    private int fromType = 0;


    /**
     * A card is offered only for a feature the user has not used: its usage time or count is 0, or
     * its switch is off. For 1001, a clean time of 0 and a boost time of 5000 give max 5000, so no
     * card is offered. The clipboard card also needs clip text to be present, and types without a
     * case, such as 1005, are never available.
     */
    static boolean isCardAvailable(int cardType) {
        switch (cardType) {
            case 1001:
                return Math.max(AppSettings.getInstance().getMemoryCleanTime(),
                        AppSettings.getInstance().getMemoryBoostTime()) == 0L;
            case 1002:
                return AppSettings.getInstance().getFileManagerUseTime() == 0L;
            case 1003:
                return AppSettings.getInstance().getAppLockUseTime() == 0L;
            case 1004:
                return !AppSettings.getInstance().isPrivacyGuardOpened();
            case 1006:
                return AppSettings.getInstance().getAppFreezeUseTime() == 0L;
            case 1007:
                return AppSettings.getInstance().getClipboardUseTime() == 0L
                        && ClipboardManagerVM.hasClipText();
            case 1008:
                return AppSettings.getInstance().getDeletedRecoveryUseTime() == 0L;
            case 1009:
                return AppSettings.getInstance().getHiddenAppsUseTime() == 0L;
            case 1010:
                return AppSettings.getInstance().getCountForKey(ExtraKeys.KEY_NOTIFICATION_BAR_COUNT) == 0
                        && AppSettings.getInstance().getCountForKey(ExtraKeys.KEY_NOTIFICATION_CLEAN_COUNT) == 0;
            case 1011:
                return AppSettings.getInstance().getBrowserCleanUseTime() == 0L;
            case 1012:
                return !AppSettings.getInstance().isIntruderSelfieOpened()
                        && AppSettings.getInstance().getCountForKey(ExtraKeys.KEY_INTRUDER_SELFIE_COUNT) == 0;
            default:
                return false;
        }
    }

    /**
     * Stops at the first available id, so it is cheaper than getAvailableCards when only a yes/no
     * is needed.
     */
    static boolean hasAvailableCard() {
        for (RuleSet.Group group : RemoteConfig.getInstance().getThresholdConfig().groups) {
            for (Integer id : group.ids) {
                if (isCardAvailable(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Groups are walked in order, collecting their available ids and shuffling a group's ids when
     * it is enabled. Once the threshold is reached no further groups are read, and the list is
     * trimmed to the threshold. Example: with threshold 3 and groups [1001,1002] and [1003,1004]
     * all available, the first group gives 2, the second brings it to 4, then trimming leaves
     * three ids; a threshold of 0 yields an empty list.
     */
    static ArrayList<Integer> getAvailableCards() {

        RuleSet ruleSet = RemoteConfig.getInstance().getThresholdConfig();
        ArrayList<Integer> cards = new ArrayList<>();

        for (RuleSet.Group group : ruleSet.groups) {
            ArrayList<Integer> available = new ArrayList<>();
            for (Integer id : group.ids) {
                if (isCardAvailable(id)) {
                    available.add(id);
                }
            }
            if (available.size() <= 0) {
                continue;
            }
            if (group.enabled) {
                Collections.shuffle(available);
            }
            cards.addAll(available);
            if (cards.size() >= ruleSet.threshold) {
                break;
            }
        }

        if (cards.size() > ruleSet.threshold) {
            for (int i = cards.size() - 1; i >= ruleSet.threshold; i--) {
                cards.remove(i);
            }
        }

        return cards;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_guid;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    /**
     * The ad renders into the adapter's spacer view. If it is ready now, 1005 joins the queue at
     * index 1 so it appears second in the card sequence. Otherwise it loads, and onAdLoaded
     * inserts the slot at adapter position 1 only once adReady is set, meaning the cards are
     * already drawn.
     */
    private void loadGuideAd(){
        guideAd = PlacementAdHelper.createPlacementAd(this, ActionKeys.RESULT_GUIDE_NATIVE, true, adapter.getSpacerView(),
                new AdBannerListener() {
                    @Override
                    public void onAdLoaded(PlacementAd ad, String adSource) {
                        if (adReady && !adLoaded && ad.show(ResultGuidActivity.this)) {
                            // 广告加载结束后，适时插入广告位
                            adapter.insertCard(1, 1005);
                            adLoaded = true;
                            shownAd = ad;
                        }
                    }
                });
        if (guideAd.isReady()) {
            if (guideAd.show(this)) {
                pendingTypes.add(1, 1005);
                adLoaded = true;
                shownAd = guideAd;
            }
        } else {
            guideAd.load();
        }
    }

    /**
     * No cards are added here; onResume starts the queue. An empty or missing type list finishes
     * the screen before any UI is set up.
     */
    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        pendingTypes = savedInstanceState.getIntegerArrayList(ExtraKeys.EXTRA_CARD_TYPES);
        fromType = savedInstanceState.getInt(ExtraKeys.EXTRA_FROM_TYPE);
        if (pendingTypes == null || pendingTypes.size() == 0) {
            finish();
            return;
        }
        setTitleText("");
        ActivityResultGuidBinding binding = (ActivityResultGuidBinding) getBinding(ActivityResultGuidBinding.class);
        adapter = new ResultCardAdapter(this, this);
        binding.cardList.setAdapter(adapter);
        binding.cardList.setLayoutManager(new LinearLayoutManager(this));
        // 400 ms add and remove animations make each appended card visibly slide in.
        RecyclerView.ItemAnimator animator = new ResultItemAnimator();
        animator.setAddDuration(400L);
        animator.setRemoveDuration(400L);
        binding.cardList.setItemAnimator(animator);

        loadGuideAd();
        AnalyticsTracker.logGuideShow(fromType);
    }

    private boolean isQueueEmpty() {
        return pendingTypes.size() == 0;
    }

    private void addCardItem(int cardType) {
        adapter.appendCard(cardType);
    }

    private void onAdReady() {
        tryShowAd();
    }

    // 在后台线程中逐个添加卡片，最后回到主线程尝试展示广告
    private void processQueue() {
        while (pendingTypes.size() > 0) {
            try {
                Thread.sleep(350L);
            } catch (InterruptedException e) {
            }
            final int cardType = pendingTypes.get(0);
            pendingTypes.remove(0);
            TaskScheduler.getInstance().runOnMain(() -> addCardItem(cardType));
        }
        isDrawing = false;
        try {
            Thread.sleep(700L);
        } catch (InterruptedException e) {
        }
        TaskScheduler.getInstance().runOnMain(this::onAdReady);
    }

    private void tryShowAd() {
        // Shows the ad only if none has been shown yet and it is ready. adReady is set either way,
        // so an ad that loads later can still be inserted by onAdLoaded.
        if (!adLoaded && guideAd.isReady() && guideAd.show(this)) {
            adapter.insertCard(1, 1005);
            adLoaded = true;
            shownAd = guideAd;
        }
        adReady = true;
    }

    /**
     * Runs on every resume, so cards still in the queue continue after returning to this screen;
     * isDrawing prevents overlapping loops.
     */
    private void startQueue() {
        if (isDrawing || isQueueEmpty()) {
            return;
        }
        isDrawing = true;
        TaskScheduler.getInstance().runInBackground(this::processQueue);
    }

    @Override
    protected void exitActivity() {
        AnalyticsTracker.logGuideExit(fromType);
        super.exitActivity();
    }

    /**
     * Logs the click with its source and type, opens the feature and closes this screen; types
     * without a case, including the 1005 slot, do nothing.
     */
    @Override
    public void onItemClick(View view, int type) {
        AnalyticsTracker.logGuideCardClick(fromType, type);
        switch (type) {
            case 1001:
                ActivityNavigator.openMemoryOptimize(this);
                finish();
                break;
            case 1002:
                ActivityNavigator.openFileManager(this);
                finish();
                break;
            case 1003:
                ActivityNavigator.openAppLock(this);
                finish();
                break;
            case 1004:
                ActivityNavigator.openPrivacyGuard(this);
                finish();
                break;
            case 1006:
                ActivityNavigator.openAppFreeze(this);
                finish();
                break;
            case 1007:
                ActivityNavigator.openClipboardManager(this);
                finish();
                break;
            case 1008:
                ActivityNavigator.openDeletedRecovery(this);
                finish();
                break;
            case 1009:
                ActivityNavigator.openHiddenApps(this);
                finish();
                break;
            case 1010:
                ActivityNavigator.openNotificationBar(this);
                finish();
                break;
            case 1011:
                ActivityNavigator.openBrowserClean(this);
                finish();
                break;
            case 1012:
                ActivityNavigator.openIntruderSelfie(this, ExtraKeys.SOURCE_RESULT_GUIDE);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the exit here as well as in exitActivity, since back presses go through this method
        // instead of exitActivity.
        AnalyticsTracker.logGuideExit(fromType);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the guide placement session even if no ad was shown, and destroys only the ad
        // that was actually displayed.
        AdSessionManager.getInstance().clearPlacement(ActionKeys.RESULT_GUIDE_NATIVE);
        if (shownAd != null) {
            shownAd.destroy();
            shownAd = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startQueue();
    }
}
