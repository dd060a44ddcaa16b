/*
 * Decides when to show an app-open ad as the app returns from the background, and closes certain
 * tracked activities when that ad is dismissed. The private constructor observes the process
 * lifecycle and registers Application activity callbacks. Those callbacks count resumed
 * activities, remember the current and resumed activity, keep one reference per activity group and
 * stamp the time the app went to the background. On process resume, onResume combines that shared
 * state with remote settings before calling show on the PlacementAd. The ad's listener then flips
 * adShowing and calls finishActivities. Create it once through getInstance with the Application.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockLockedListActivity;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSecurityQuestionActivity;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSetPasswordActivity;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSettingActivity;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockUnlockActivity;
import com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerActivity;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostAlreadyAddedActivity;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostListActivity;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostRunActivity;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity2;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity3;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity4;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanListActivity;
import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanSettingActivity;
import com.rennoren.cleaner.security.booster.boost.module.phone_boost.PhoneBoostActivity;
import com.rennoren.cleaner.security.booster.boost.module.power_saving.BatterySaverActivity;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultGuidActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.privacy_policy.PrivacyPolicyActivity;
import com.rennoren.cleaner.security.booster.boost.spr.ActivityTypes;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.spr.constants.AdConstants;

import java.util.ArrayList;
import java.util.List;

public class AppOpenManager implements LifecycleObserver {
    private static AppOpenManager instance;
    /**
     * Static, so it is not tied to the instance. It is set true when an ad is shown and only set
     * back to false when the next ad loads, so onResume stays silent in between and onAdClosed
     * only finishes activities after a shown ad.
     */
    private static boolean adShowing;
    private PlacementAd appOpenAd;
    private AdBannerListener appOpenAdListener;
    /**
     * Activities resumed minus activities paused; a value below one during a stop means no
     * activity of the app is in the foreground.
     */
    private int resumedCount = 0;
    /**
     * Wall-clock millis of the last stop that left nothing resumed. It is zero until the first
     * such stop and never reset afterwards, so onResume skips the ad on the very first launch.
     */
    private long backgroundSince = 0;
    private Activity currentActivity;
    private Activity resumedActivity;
    /**
     * Activity classes on which onResume may show the ad; BatterySaverActivity is decided
     * separately in isCurrentActivityExcluded.
     */
    private final List<Class> excludedActivities = new ArrayList<>();
    /**
     * Last started activity of each group, cleared when that activity stops; finishActivities
     * closes whichever of these are still set.
     */
    private Activity activityGroupA;
    private Activity activityGroupC;
    private Activity activityGroupB;

    private AppOpenManager(Application application) {
        excludedActivities.add(HomeActivity.class);
        excludedActivities.add(JunkCleanerActivity.class);
        excludedActivities.add(PhoneBoostActivity.class);
        excludedActivities.add(AppLockUnlockActivity.class);
        excludedActivities.add(AppLockLockedListActivity.class);
        excludedActivities.add(AppLockSecurityQuestionActivity.class);
        excludedActivities.add(AppLockSetPasswordActivity.class);
        excludedActivities.add(AppLockSettingActivity.class);
        excludedActivities.add(GameBoostListActivity.class);
        excludedActivities.add(GameBoostRunActivity.class);
        excludedActivities.add(GameBoostAlreadyAddedActivity.class);
        excludedActivities.add(FeedBackActivity.class);
        excludedActivities.add(PrivacyPolicyActivity.class);
        excludedActivities.add(NotifyCleanSettingActivity.class);
        excludedActivities.add(NotifyCleanListActivity.class);
        excludedActivities.add(ResultGuidActivity.class);
        activityGroupA = null;
        activityGroupC = null;
        activityGroupB = null;

        // The ad and its listener are set up before the observers are registered, because onResume
        // dereferences appOpenAd as soon as a lifecycle event arrives.
        initAppOpenAd(application);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Only cleared when the destroyed activity is the one stored, so a later
                // activity's resume is not lost. A paused or stopped activity stays here until it
                // is destroyed.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                resumedCount--;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                resumedCount++;
                currentActivity = activity;
                resumedActivity = activity;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                currentActivity = activity;

                // The else-if chain stores an activity only in the first group it matches, and
                // onActivityStopped clears that same slot using the same order.
                if (ActivityTypes.isGroupA(activity)) {
                    activityGroupA = activity;
                } else if (ActivityTypes.isGroupC(activity)) {
                    activityGroupC = activity;
                } else if (ActivityTypes.isGroupB(activity)) {
                    activityGroupB = activity;
                }


            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Set to null on every stop. When one activity replaces another, the old one stops
                // after the new one has resumed, so currentActivity stays null until the next
                // start or resume.
                currentActivity = null;

                if (ActivityTypes.isGroupA(activity)) {
                    activityGroupA = null;
                } else if (ActivityTypes.isGroupC(activity)) {
                    activityGroupC = null;
                } else if (ActivityTypes.isGroupB(activity)) {
                    activityGroupB = null;
                }
                // 这里在home2，home3，home4的时候都忽略掉
                if (resumedCount < 1 && !(activity instanceof HomeActivity4)
                        && !(activity instanceof HomeActivity3) &&
                        !(activity instanceof HomeActivity2)) {
                    backgroundSince = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * The lock covers only creation; the Application passed on any later call is ignored once the
     * instance exists.
     */
    public static AppOpenManager getInstance(Application application) {
        synchronized (AppOpenManager.class) {
            if (instance == null) {
                instance = new AppOpenManager(application);
            }
        }
        return instance;
    }


    private void initAppOpenAd(Application application) {
        appOpenAdListener = new AdBannerListener() {

            @Override
            public void onAdClosed(String type, String mediaId, List<String> abstractActives) {
                super.onAdClosed(type, mediaId, abstractActives);
                // Only after a shown ad. It finishes the groups named in the close callback's
                // list, or all three when that list is null.
                if (adShowing) {
                    finishActivities(abstractActives);

                }

            }

            @Override
            public void onAdShown(String type, String mediaId, String page, int ecpm) {
                super.onAdShown(type, mediaId, page, ecpm);
                adShowing = true;
                AppSettings.getInstance().saveAdShowTime();

            }

            @Override
            public void onAdClicked(String type, String mediaId, String page) {
                super.onAdClicked(type, mediaId, page);
            }

            @Override
            public void onAdLoaded(PlacementAd adSource, String
                    type, String mediaId) {
                super.onAdLoaded(adSource, type, mediaId);
                adShowing = false;
            }

        };

        // The listener is attached here, before show can ever be called from onResume.
        appOpenAd = new PlacementAd(application);
        appOpenAd.setAction(ActionKeys.APP_OPEN);
        appOpenAd.setTimeoutMillis(0);
        appOpenAd.setListener(appOpenAdListener);
    }

    /**
     * Returns false when no activity is current. A BatterySaverActivity qualifies only while its
     * scan view is visible, and any other activity only when its exact class is in the list, so
     * subclasses do not match.
     */
    private boolean isCurrentActivityExcluded() {
        if (currentActivity != null) {
            if (currentActivity instanceof BatterySaverActivity) {
                return ((BatterySaverActivity) currentActivity).isScanVisible();
            }
            return excludedActivities.contains(currentActivity.getClass());
        }
        return false;
    }

    private boolean isWithinRefreshInterval() {
        // The remote value is in minutes and is converted to millis, e.g. 3 gives 180000; a last
        // query 100000 ms ago is within that and blocks the ad. Math.abs also counts a last-query
        // time slightly in the future as within range.
        long interval = RemoteConfig.getInstance().getSampleSize() * 60000L;
        long timeOfLastQuery = AppSettings.getInstance().getLastQueryTime();
        return Math.abs(System.currentTimeMillis() - timeOfLastQuery) <= interval;
    }

    public void updateUrls(List<String> urls) {
        finishActivities(urls);
    }

    /**
     * A null list finishes every tracked group; otherwise only the groups whose constant it
     * contains. isFinishing keeps an activity from being finished twice, since its reference stays
     * set until it stops.
     */
    public void finishActivities(List<String> abstractActives) {
        if (abstractActives == null || abstractActives.contains(AdConstants.GROUP_A)) {
            if (activityGroupA != null && !activityGroupA.isFinishing()) {
                activityGroupA.finish();
            }

        }
        if (abstractActives == null || abstractActives.contains(AdConstants.GROUP_C)) {
            if (activityGroupC != null && !activityGroupC.isFinishing()) {
                activityGroupC.finish();
            }

        }

        if (abstractActives == null || abstractActives.contains(AdConstants.GROUP_B)) {
            if (activityGroupB != null && !activityGroupB.isFinishing()) {
                activityGroupB.finish();
            }

        }
    }

    /**
     * Runs on process ON_RESUME, and each guard returns early. The ad shows only when no ad is up,
     * an activity is resumed, the ad is ready and the current activity qualifies. The app must
     * also have been backgrounded before, with the delay passed and the refresh interval expired.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (adShowing) {
            return;
        }
        if (resumedCount <= 0) {
            return;
        }
        if (!appOpenAd.isAdReady()) {
            return;
        }
        if (!isCurrentActivityExcluded()) {
            return;
        }
        if (backgroundSince == 0) {
            return;
        }
        // Example: backgrounded at 10000 ms with a delay of 1000, resumed at 12000. The gap of
        // 2000 exceeds 1000, so the refresh-interval check decides.
        if (System.currentTimeMillis() - backgroundSince > RemoteConfig.getInstance().getDelayMillis()) {//0是直接显示，1000是等待1s
            if (isWithinRefreshInterval()) {
                return;
            }
            appOpenAd.show(currentActivity);
        }
    }

    /**
     * Process ON_STOP; the resumedCount check keeps the ad from being cancelled while any activity
     * is still resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (resumedCount < 1) {
            appOpenAd.cancel();
        }
    }

    /**
     * Reads resumedActivity, which survives pause and stop. It is true from a HomeActivity3 resume
     * until that activity is destroyed or another activity resumes.
     */
    public boolean isHome3Resumed() {
        return resumedActivity != null && resumedActivity instanceof HomeActivity3;
    }
}
