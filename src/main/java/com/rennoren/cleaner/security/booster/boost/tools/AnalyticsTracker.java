/*
 * Sends the app's usage analytics through the Flurry agent. Most public methods turn one app
 * action into one or more named events, sometimes with string parameters such as a bucketed
 * duration, the current hour, a size bucket, a new-user flag or a launch count. Sending goes
 * through a few private helpers. logEvent, logEventWithParam and logEventWithParams send at once,
 * while logEventInSession, logParamInSession, logParamsInSession and runInSession wrap the send in
 * an onStartSession/onEndSession pair on a context. Many methods read
 * LaunchCounter.getLaunchCount() and AppSettings flags or timestamps to add first-time and day-0,
 * day-1 or day-2 variants of an event. A few methods post their logging to the main thread after a
 * delay, and two store a day key so they log at most once per calendar day.
 */
package com.rennoren.cleaner.security.booster.boost.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdValue;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.Constants;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.constants.StringConstants;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and the class keeps no state of its own, so each value an event carries
 * is read at call time from AppSettings, LaunchCounter, ActivityLifecycleTracker, WidgetHelper or
 * the clock.
 */
public class AnalyticsTracker {

    /**
     * The raw duration never leaves the device: durationBucket turns it into a label first, so a
     * value of 6 is sent as "5~8s". The event gets a session of its own and is dropped when the
     * application instance is null.
     */
    public static void logLoadDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.LOAD_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * One-off event in its own session; a null application instance drops it.
     */
    public static void logPrimaryEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.VIRUS_STARTED);
    }

    /**
     * Everything below goes out inside one session opened by runInSession. When firstTime is set,
     * AppSettings.incrementCount() is called and its returned value is sent as the count, next to
     * the launch count as the day. logProtect adds the protect-opened event, launch count 0 adds
     * the user-counter event, and the plain event is sent last in every case.
     */
    public static void logDelayedSessionFlags(boolean firstTime, boolean logProtect) {
        runInSession(() -> {
            // Read once so that the first-time parameters and the day-0 check below see the same
            // launch count.
            long launchCount = LaunchCounter.getLaunchCount();
            if (firstTime) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> map = new HashMap<>();
                map.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                map.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.DELAYED_SESSION_FIRST, map);
            }
            if (logProtect) {
                logProtectOpened();
            }
            // A launch count of 0 is the only case that reports the per-key user counters, through
            // logUserCounter.
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_DELAYED_SESSION);
            }
            logEvent(StringConstants.DELAYED_SESSION);
        });
    }

    public static void logSecondaryEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SECONDARY);
    }

    /**
     * Bare send with no session of its own; see logEvent.
     */
    public static void logMenuOpened() {
        logEvent(StringConstants.MENU_OPENED);
    }

    public static void logToolOpened() {
        logEvent(StringConstants.TOOL_OPENED);
    }

    public static void logScanStarted() {
        logEvent(StringConstants.SCAN_STARTED);
    }

    /**
     * A stored last boost time of 0 is treated as no earlier boost, so that call sends the
     * first-time event before the daily one. Neither event opens a session here.
     */
    public static void logBoostDailyCheck() {
        if (AppSettings.getInstance().getLastBoostTime() == 0L) {
            logEvent(StringConstants.BOOST_DAILY_FIRST);
        }
        logEvent(StringConstants.BOOST_DAILY);
    }

    public static void logScanDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SCAN_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logCleanFinished() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.CLEAN_FINISHED);
    }

    public static void logClearDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.CLEAR_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logJunkViewed() {
        logEvent(StringConstants.JUNK_VIEWED);
    }

    public static void logResultShown() {
        logEvent(StringConstants.RESULT_SHOWN);
    }

    /**
     * When allowed is true the material-toggle event is sent before the launch-counter event.
     * Neither call opens a session.
     */
    public static void logLaunchCounter(boolean allowed) {
        if (allowed) {
            logMaterialToggle();
        }
        logEvent(StringConstants.LAUNCH_COUNTER);
    }

    /**
     * Same shape as logDelayedSessionFlags, but the first-time branch is chosen by
     * AppSettings.isFirstNotificationToggle() rather than by a caller flag. The first-time event
     * and the user counter come before the plain event, all in one session.
     */
    public static void logNotificationToggle() {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstNotificationToggle()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> map = new HashMap<>();
                map.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                map.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.NOTIFICATION_TOGGLE_FIRST, map);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_NOTIFICATION_TOGGLE);
            }
            logEvent(StringConstants.NOTIFICATION_TOGGLE);
        });
    }

    public static void logSettingsOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SETTINGS_OPENED);
    }

    public static void logPermissionGranted() {
        logEvent(StringConstants.PERMISSION_GRANTED);
    }

    public static void logPhoneInfoViewed() {
        logEvent(StringConstants.PHONE_INFO_VIEWED);
    }

    public static void logTaskKilled() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.TASK_KILLED);
    }

    /**
     * Feature-entry pair: FEATURE_ENTERED is sent with the feature constant as its name, then that
     * constant is sent again as an event of its own, both in one session. The other feature-entry
     * methods below follow the same two-step shape with a different constant.
     */
    public static void logPromoShown() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.BATTERY);
            logEvent(StringConstants.BATTERY);
        });
    }

    /**
     * The child event, when checked, goes out before the toggle event, and both go out in the same
     * session.
     */
    public static void logAutoStartToggle(boolean checked) {
        runInSession(() -> {
            if (checked) {
                logProStartEvent();
            }
            logEvent(StringConstants.AUTO_START_TOGGLE);
        });
    }

    public static void logBatteryViewed() {
        logEvent(StringConstants.BATTERY_VIEWED);
    }

    public static void logCacheDismissed() {
        logEvent(StringConstants.CACHE_DISMISSED);
    }

    public static void logWidgetViewed() {
        logEvent(StringConstants.WIDGET_VIEWED);
    }

    /**
     * Like the other duration methods, this sends a bucket label rather than the raw value.
     */
    public static void logUninstallDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.UNINSTALL_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logAppManagerOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.BATTERY_FINISHED);
    }

    /**
     * When checked, the folder-toggle event is sent first, then the accessibility-toggle event in
     * the same session.
     */
    public static void logAccessibilityToggle(boolean checked) {
        runInSession(() -> {
            if (checked) {
                logFolderToggle();
            }
            logEvent(StringConstants.ACCESSIBILITY_TOGGLE);
        });
    }

    /**
     * The first-time branch depends on AppSettings.isFirstStartCounter(); otherwise it follows the
     * launch-count pattern of the counter methods above.
     */
    public static void logStartCounter() {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstStartCounter()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> map = new HashMap<>();
                map.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                map.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.START_COUNTER_FIRST, map);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_START);
            }
            logEvent(StringConstants.START_COUNTER);
        });
    }

    /**
     * Sends nothing at all unless AppSettings.isFirstLockAppCheck() returns true; when it does,
     * the event gets its own session.
     */
    public static void logLockAppChecked() {
        if (AppSettings.getInstance().isFirstLockAppCheck()) {
            logEventInSession(RennoRenApplication.getInstance(), StringConstants.LOCK_APP_CHECKED);
        }
    }

    /**
     * A null or empty value drops the event, because logParamInSession returns before opening a
     * session.
     */
    public static void logIssueReported(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.ISSUE_REPORTED, StringConstants.KEY_SOURCE, value);
    }

    public static void logDetailOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.DETAIL_OPENED);
    }

    public static void logRateOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.BATTERY_STARTED);
    }

    /**
     * When checked, the custom-toggle event is sent first. The closing event is the refresh-opened
     * event from logRefreshOpened, all inside one session.
     */
    public static void logPowerSaveToggle(boolean checked) {
        runInSession(() -> {
            if (checked) {
                logCustomToggle();
            }
            logRefreshOpened();
        });
    }

    public static void logBootDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.BOOT_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logNotifyViewed() {
        logEvent(StringConstants.NOTIFY_VIEWED);
    }

    /**
     * The caller's value becomes the source parameter; a null or empty value means nothing is
     * sent.
     */
    public static void logFeedbackSent(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.FEEDBACK_SENT, StringConstants.KEY_SOURCE, value);
    }

    public static void logCpuDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.CPU_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * Bare send with no session handling. Called inside a runInSession task, it joins that
     * session; called directly, it relies on whatever session the agent already has.
     */
    private static void logEvent(String eventId) {
        FlurryAgent.logEvent(eventId);
    }

    public static void logThemeOpened() {
        logEvent(StringConstants.THEME_OPENED);
    }

    public static void logHelpOpened() {
        logEvent(StringConstants.HELP_OPENED);
    }

    public static void logAboutViewed() {
        logEvent(StringConstants.ABOUT_VIEWED);
    }

    /**
     * Sent without a session of its own and without the empty-value check that logParamInSession
     * makes, so a null value still goes into the map.
     */
    public static void logShareDetail(String value) {
        logEventWithParam(StringConstants.SHARE_DETAIL, StringConstants.KEY_SOURCE, value);
    }

    public static void logNotifyTapped() {
        logEvent(StringConstants.NOTIFY_TAPPED);
    }

    /**
     * A null context drops the event. Otherwise the session is started, the event logged and the
     * session ended on that same context, in this order, so the event is never sent between
     * sessions.
     */
    public static void logEventInSession(Context c, String eventId) {
        if (c == null) {
            return;
        }
        FlurryAgent.onStartSession(c);
        FlurryAgent.logEvent(eventId);
        FlurryAgent.onEndSession(c);
    }

    public static void logShortcutCreated() {
        logEvent(StringConstants.SHORTCUT_CREATED);
    }

    public static void logPrivacyViewed() {
        logEvent(StringConstants.PRIVACY_VIEWED);
    }

    public static void logLanguageOpened() {
        logEvent(StringConstants.LANGUAGE_OPENED);
    }

    /**
     * The value is passed through unchanged as the source parameter; empty values are dropped by
     * logParamInSession.
     */
    public static void logResultSent(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.RESULT_SENT, StringConstants.KEY_SOURCE, value);
    }

    public static void logItemEvent() {
        logEvent(StringConstants.ITEM_EVENT);
    }

    public static void logUpgradeClicked() {
        logEvent(StringConstants.UPGRADE_CLICKED);
    }

    public static void logInstallPromptShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.INSTALL_PROMPT_SHOWN);
    }

    public static void logAdsTapped() {
        logEvent(StringConstants.ADS_TAPPED);
    }

    /**
     * Feature-entry pair for the messages feature, sent in one session.
     */
    public static void logPromoDetail() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.MESSAGES);
            logEvent(StringConstants.MESSAGES);
        });
    }

    /**
     * One params map holding only the search term as the name is used for both the first-search
     * event and the regular one. When AppSettings.isFirstSearch() is true, the first-search event
     * goes out first.
     */
    public static void logSearchTerm(String value) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_NAME, value);
            if (AppSettings.getInstance().isFirstSearch()) {
                logEventWithParams(StringConstants.SEARCH_TERM_FIRST, params);
            }
            logEventWithParams(StringConstants.SEARCH_TERM, params);
        });
    }

    /**
     * The boolean is sent as the string "true" or "false" and no session is opened.
     */
    public static void logFlagValue(boolean val) {
        logEventWithParam(StringConstants.FLAG_VALUE, StringConstants.KEY_ENABLED, String.valueOf(val));
    }

    public static void logWhatsNewOpened() {
        logEvent(StringConstants.WHATS_NEW_OPENED);
    }

    /**
     * The first-time event is added only when AppSettings.isFirstCleanupOptions() is true; the
     * regular event is always sent, and neither opens a session.
     */
    public static void logCleanupOptions() {
        if (AppSettings.getInstance().isFirstCleanupOptions()) {
            logEvent(StringConstants.CLEANUP_OPTIONS_FIRST);
        }
        logEvent(StringConstants.CLEANUP_OPTIONS);
    }

    /**
     * On launch count 0 the user-counter event comes before the step-finished event, inside one
     * session.
     */
    public static void logStepFinished() {
        runInSession(() -> {
            if (LaunchCounter.getLaunchCount() == 0) {
                logUserCounter(ExtraKeys.COUNTER_STEP);
            }
            logEvent(StringConstants.STEP_FINISHED);
        });
    }

    public static void logStepCounter() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.MESSAGES_FINISHED);
    }

    /**
     * entry picks which of two events is sent, and both carry val as the source. An empty or null
     * val drops whichever was chosen.
     */
    public static void logUsageSessionOne(boolean entry, String val) {
        if (entry) {
            logParamInSession(RennoRenApplication.getInstance(), StringConstants.USAGE_SESSION_ENTRY, StringConstants.KEY_SOURCE, val);
        } else {
            logParamInSession(RennoRenApplication.getInstance(), StringConstants.USAGE_SESSION_EXIT, StringConstants.KEY_SOURCE, val);
        }
    }

    public static void logAnnouncementOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.ANNOUNCEMENT_OPENED);
    }

    public static void logRefreshOpened() {
        logEvent(StringConstants.REFRESH_OPENED);
    }

    /**
     * Same first-time and day-0 pattern as the other counter methods, keyed on
     * AppSettings.isFirstStats(). The stats event is always sent last in the session.
     */
    public static void logStatsCounter() {
        runInSession(() -> {
            long count = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstStats()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(count));
                logEventWithParams(StringConstants.STATS_COUNTER_FIRST, params);
            }
            if (count == 0) {
                logUserCounter(ExtraKeys.COUNTER_STATS);
            }
            logEvent(StringConstants.STATS_COUNTER);
        });
    }

    public static void logSupportOpened() {
        logEvent(StringConstants.SUPPORT_OPENED);
    }

    public static void logPurchaseViewed() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.MESSAGES_STARTED);
    }

    /**
     * Exactly one of the two events is sent, chosen by val, with no session of its own.
     */
    public static void logCheckboxToggle(boolean val) {
        if (val) {
            logEvent(StringConstants.CHECKBOX_CHECKED);
        } else {
            logEvent(StringConstants.CHECKBOX_UNCHECKED);
        }
    }

    /**
     * Bucketed with durationBucket before being logged in a session of its own.
     */
    public static void logCacheSizeDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.CACHE_SIZE_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * Sends one USER_COUNTER event with two parameters built from AppSettings counts. It opens no
     * session, so its callers run it inside runInSession.
     */
    private static void logUserCounter(String key) {
        Map<String, String> map = new HashMap<>();
        // The count stored under the literal key "ALL" goes in KEY_COUNT. The given key's own
        // count is joined to the key with an underscore for KEY_COUNTER, so a key k with a stored
        // count of 3 is sent as "k_3".
        map.put(StringConstants.KEY_COUNT, "" + AppSettings.getInstance().getCountForKey("ALL"));
        map.put(StringConstants.KEY_COUNTER, key + "_" + AppSettings.getInstance().getCountForKey(key));
        logEventWithParams(StringConstants.USER_COUNTER, map);
    }

    /**
     * Feature-entry pair for the apps feature, sent in one session.
     */
    public static void logDiagnosticsOpened() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.APPS);
            logEvent(StringConstants.APPS);
        });
    }

    public static void logIdleDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.IDLE_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * The new-user flag from ActivityLifecycleTracker is sent as "true" or "false", without a
     * session of its own.
     */
    public static void logDeviceScoreLogged() {
        logEventWithParam(StringConstants.DEVICE_SCORE, StringConstants.KEY_IS_NEW, String.valueOf(ActivityLifecycleTracker.getInstance().isNewUser()));
    }

    public static void logFaqOpened() {
        logEvent(StringConstants.FAQ_OPENED);
    }

    public static void logExitEvent() {
        logEvent(StringConstants.EXIT_EVENT);
    }

    /**
     * Same shape as logUserCounter, but the counts come from getDailyCountForKey. Its only caller
     * in this class is logRankChanged.
     */
    private static void logUserCounterByDay(String key) {
        Map<String, String> map = new HashMap<>();
        map.put(StringConstants.KEY_COUNT, "" + AppSettings.getInstance().getDailyCountForKey("ALL"));
        map.put(StringConstants.KEY_COUNTER, key + "_" + AppSettings.getInstance().getDailyCountForKey(key));
        logEventWithParams(StringConstants.USER_COUNTER_BY_DAY, map);
    }

    public static void logTrialOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.APPS_FINISHED);
    }

    public static void logSettingsSwitch() {
        logEvent(StringConstants.SETTINGS_SWITCH);
    }

    /**
     * The name parameter joins rank and the new-user flag, so rank 3 for a new user gives "3_new"
     * and for an existing user "3_old". dim is used only on launch count 0, as the key for the
     * daily user counter, and everything is in one session.
     */
    public static void logRankChanged(int rank, String dim) {
        runInSession(() -> {
            // The new-user flag is read once so that KEY_IS_NEW and the name suffix cannot
            // disagree.
            boolean b = ActivityLifecycleTracker.getInstance().isNewUser();
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_IS_NEW, String.valueOf(b));
            params.put(StringConstants.KEY_NAME, rank + (b ? "_new" : "_old"));
            logEventWithParams(StringConstants.RANK_CHANGED, params);

            if (LaunchCounter.getLaunchCount() == 0) {
                logUserCounterByDay(dim);
            }
        });
    }

    public static void logReviewOpened() {
        logEvent(StringConstants.REVIEW_OPENED);
    }

    /**
     * Counter pattern keyed on AppSettings.isFirstFileList(): the first-time event, then the day-0
     * user counter, then the file-list event, in one session.
     */
    public static void logFileListOpened() {
        runInSession(() -> {
            long count = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstFileList()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(count));
                logEventWithParams(StringConstants.FILE_LIST_FIRST, params);
            }
            if (count == 0) {
                logUserCounter(ExtraKeys.COUNTER_FILE_LIST);
            }
            logEvent(StringConstants.FILE_LIST);
        });
    }

    /**
     * The value becomes the source parameter, and an empty value sends nothing.
     */
    public static void logSourceSent(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SOURCE_SENT, StringConstants.KEY_SOURCE, value);
    }

    public static void logCategoryOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.APPS_STARTED);
    }

    /**
     * The flag is sent as "true" or "false" with no session of its own.
     */
    public static void logPremiumFlag(boolean flag) {
        logEventWithParam(StringConstants.PREMIUM_FLAG, StringConstants.KEY_ENABLED, String.valueOf(flag));
    }

    public static void logSourceDetail(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SOURCE_DETAIL, StringConstants.KEY_SOURCE, value);
    }

    public static void logHistoryOpened() {
        logEvent(StringConstants.HISTORY_OPENED);
    }

    public static void logRunDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.RUN_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logCommandSent(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.COMMAND_SENT, StringConstants.KEY_SOURCE, value);
    }

    /**
     * Sends only when AppSettings.isFirstVipShown() is true; otherwise the call does nothing.
     */
    public static void logVipShown() {
        if (AppSettings.getInstance().isFirstVipShown()) {
            logEventInSession(RennoRenApplication.getInstance(), StringConstants.VIP_SHOWN);
        }
    }

    public static void logAboutUsOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.ABOUT_US_OPENED);
    }

    public static void logLanguageDetail(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.LANGUAGE_DETAIL, StringConstants.KEY_SOURCE, value);
    }

    public static void logAdvertOpened() {
        logEvent(StringConstants.ADVERT_OPENED);
    }

    public static void logSwitchToggled() {
        logEvent(StringConstants.SWITCH_TOGGLED);
    }

    public static void logStatusChecked() {
        logEvent(StringConstants.STATUS_CHECKED);
    }

    public static void logSizeViewed() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SIZE_VIEWED);
    }

    public static void logSleepDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SLEEP_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * Same rank and new-user name format as logRankChanged, for example "2_old". It is sent
     * without a session and with no day-0 counter.
     */
    public static void logRecordChanged(int rank) {
        boolean b = ActivityLifecycleTracker.getInstance().isNewUser();
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_IS_NEW, String.valueOf(b));
        params.put(StringConstants.KEY_NAME, rank + (b ? "_new" : "_old"));
        logEventWithParams(StringConstants.RECORD_CHANGED, params);
    }

    public static void logFeedbackDialog() {
        logEvent(StringConstants.FEEDBACK_DIALOG);
    }

    public static void logTopTabOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.TOP_TAB_OPENED);
    }

    public static void logSidebarOpened() {
        logEvent(StringConstants.SIDEBAR_OPENED);
    }

    public static void logAppInstalledCheck() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.APP_INSTALLED_CHECK);
    }

    public static void logShortcutDetail() {
        logEvent(StringConstants.SHORTCUT_DETAIL);
    }

    /**
     * Adds value as the source next to the rank name, so value 7 and rank 1 for a new user send
     * source "7" and name "1_new". No session is opened.
     */
    public static void logPairRecorded(int value, int rank) {
        boolean b = ActivityLifecycleTracker.getInstance().isNewUser();
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_IS_NEW, String.valueOf(b));
        params.put(StringConstants.KEY_NAME, rank + (b ? "_new" : "_old"));
        params.put(StringConstants.KEY_SOURCE, String.valueOf(value));
        logEventWithParams(StringConstants.PAIR_RECORDED, params);
    }

    public static void logSearchFailed() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.PHOTOS);
            logEvent(StringConstants.PHOTOS);
        });
    }

    /**
     * Bucketed duration in its own session; any duration of 30 or more is labelled ">30s".
     */
    public static void logGroupDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.GROUP_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * Counter pattern keyed on AppSettings.isFirstOnboarding(): the first-time event with the
     * incremented count and launch day, then the day-0 user counter, then the completion event.
     */
    public static void logOnboardingCompleted() {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstOnboarding()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.ONBOARDING_FIRST, params);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_ONBOARDING);
            }
            logEvent(StringConstants.ONBOARDING_COMPLETED);
        });
    }

    /**
     * An empty label drops the event; otherwise it is sent as the source in its own session.
     */
    public static void logSessionLabel(String value) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SESSION_LABEL, StringConstants.KEY_SOURCE, value);
    }

    /**
     * Wraps one key and value in a fresh map. There is no empty-value check here, unlike
     * logParamInSession.
     */
    private static void logEventWithParam(String event, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        FlurryAgent.logEvent(event, params);
    }

    /**
     * Same rank and new-user name as logRecordChanged, but it goes through logParamsInSession.
     * That means a null application instance drops it and the event gets its own session.
     */
    public static void logBackgroundCountAlt(int rank) {
        boolean b = ActivityLifecycleTracker.getInstance().isNewUser();
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_IS_NEW, String.valueOf(b));
        params.put(StringConstants.KEY_NAME, rank + (b ? "_new" : "_old"));
        logParamsInSession(RennoRenApplication.getInstance(), StringConstants.BACKGROUND_COUNT, params);
    }

    public static void logPageViewed() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PHOTOS_FINISHED);
    }

    public static void logBackPressed() {
        logEvent(StringConstants.BACK_PRESSED);
    }

    public static void logSwipeDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SWIPE_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * Maps an ad source id to suggestion events, all sent in one session. The order matters
     * because the params map grows between sends.
     */
    public static void logAdSourceEvent(String adId) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_HOUR, currentHour());
            // Each known source id selects one per-source event carrying only the hour. An id that
            // matches none of the AdSourceNames constants skips this chain and still gets the
            // shared events below.
            if (AdSourceNames.JUNK.equals(adId)) {
                logEventWithParams(StringConstants.JUNK_SUGGESTED, params);
            } else if (AdSourceNames.BOOST.equals(adId)) {
                logEventWithParams(StringConstants.BOOST_SUGGESTED, params);
            } else if (AdSourceNames.COOLER.equals(adId)) {
                logEventWithParams(StringConstants.COOLER_SUGGESTED, params);
            } else if (AdSourceNames.BATTERY.equals(adId)) {
                logEventWithParams(StringConstants.BATTERY_SUGGESTED, params);
            } else if (AdSourceNames.VIRUS.equals(adId)) {
                logEventWithParams(StringConstants.VIRUS_SUGGESTED, params);
            } else if (AdSourceNames.NOTIFICATION.equals(adId)) {
                logEventWithParams(StringConstants.NOTIFICATION_SUGGESTED, params);
            } else if (AdSourceNames.APPS.equals(adId)) {
                logEventWithParams(StringConstants.APPS_SUGGESTED, params);
            } else if (AdSourceNames.FILES.equals(adId)) {
                logEventWithParams(StringConstants.FILES_SUGGESTED, params);
            } else if (AdSourceNames.PHOTOS.equals(adId)) {
                logEventWithParams(StringConstants.PHOTOS_SUGGESTED, params);
            } else if (AdSourceNames.MESSAGES.equals(adId)) {
                logEventWithParams(StringConstants.MESSAGES_SUGGESTED, params);
            }

            // The name is added only after the per-source event has been sent, so
            // FEATURE_SUGGESTED and the day event carry hour and name, while the per-source event
            // carries hour alone.
            params.put(StringConstants.KEY_NAME, adId);
            logEventWithParams(StringConstants.FEATURE_SUGGESTED, params);

            // Only launch counts 0 and 1 get a day-specific copy; higher counts stop after
            // FEATURE_SUGGESTED.
            long launchCount = LaunchCounter.getLaunchCount();
            if (launchCount == 0) {
                logEventWithParams(StringConstants.FEATURE_SUGGESTED_DAY0, params);
            } else if (launchCount == 1) {
                logEventWithParams(StringConstants.FEATURE_SUGGESTED_DAY1, params);
            }
        });
    }

    /**
     * Passes the caller's map straight to the agent with no session and no check on its values.
     */
    private static void logEventWithParams(String event, Map<String, String> params) {
        FlurryAgent.logEvent(event, params);
    }

    /**
     * Bucketed duration in its own session; a negative duration falls into "<2s".
     */
    public static void logStorageDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.STORAGE_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logReminderShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PHOTOS_STARTED);
    }

    /**
     * Opens a session tied to the given activity. The matching close is endAnalyticsSession with
     * the same activity.
     */
    public static void startAnalyticsSession(Activity activity) {
        FlurryAgent.onStartSession(activity);
    }

    public static void logRequestSent() {
        logEvent(StringConstants.REQUEST_SENT);
    }

    public static void logRouteOpened() {
        logEvent(StringConstants.ROUTE_OPENED);
    }

    /**
     * The hour parameter is never empty, so the event is sent whenever the application instance is
     * non-null. A call at 21:40 local time sends "21".
     */
    public static void logHourlyDevicePage() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_DEVICE_PAGE, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * Returns before touching the agent when the context is null or the value is empty. Otherwise
     * it sends one event with a single-entry map inside a start/end session pair on that context.
     */
    private static void logParamInSession(Context c, String event, String label, String val) {
        if (c == null) {
            return;
        }
        // TextUtils.isEmpty is true for null as well as "", so a value that could not be resolved
        // is dropped instead of being sent as an empty parameter.
        if (TextUtils.isEmpty(val)) {
            return;
        }
        FlurryAgent.onStartSession(c);
        Map<String, String> params = new HashMap<>();
        params.put(label, val);
        FlurryAgent.logEvent(event, params);
        FlurryAgent.onEndSession(c);
    }

    public static void logNotificationShown() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.COOLER);
            logEvent(StringConstants.COOLER);
        });
    }

    /**
     * Counter pattern keyed on AppSettings.isFirstProStart(): the first-time event, the day-0 user
     * counter, then the plain pro-start event, in one session.
     */
    public static void logProStart() {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstProStart()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.PRO_START_FIRST, params);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_PRO_START);
            }
            logEvent(StringConstants.PRO_START);
        });
    }

    /**
     * One-off event in its own session.
     */
    public static void logOpenedFromPush() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.OPENED_FROM_PUSH);
    }

    public static void logReadCounter() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.READ_COUNTER);
    }

    /**
     * Carries the current hour as its only parameter, in a session of its own.
     */
    public static void logRequestDetail() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.REQUEST_DETAIL, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logHourlyKeyed() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.COOLER_FINISHED);
    }

    /**
     * Picks the launch source label for logLaunchSource. Launch count 0 always gives "install",
     * whatever the activity or intent. A splash launch with a tracked entry type gives the entry
     * name extra, and anything else gives the activity's simple class name.
     */
    private static String resolveLaunchSource(long launchCount, Activity activity, Intent intent) {
        if (launchCount == 0) {
            return "install";
        }

        // The && short-circuits, so the intent is read only when the activity is a SplashActivity.
        // The entry name is used only when the entry-type extra equals ENTRY_TYPE_TRACKED and the
        // name is non-empty; an empty name falls through to the class name.
        if (activity instanceof SplashActivity
            && TextUtils.equals(intent.getStringExtra(ExtraKeys.EXTRA_ENTRY_TYPE), ExtraKeys.ENTRY_TYPE_TRACKED)) {
            String s = intent.getStringExtra(ExtraKeys.EXTRA_ENTRY_NAME);
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }

        // For any launch count other than 0, a non-null activity is required here because its
        // class name is the fallback label.
        return activity.getClass().getSimpleName();
    }

    public static void logSettingsPageOpened() {
        logEvent(StringConstants.SETTINGS_PAGE_OPENED);
    }

    public static void logRecordDetail() {
        logEvent(StringConstants.RECORD_DETAIL);
    }

    public static void logHourlyEvent() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_EVENT, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * Builds up to four events in one session. A lock-screen event and a desktop-opened event are
     * sent only when their flags are set, and a first-time event only when AppSettings has no last
     * sync time (0L). The sync-status event is always sent.
     */
    public static void logSyncStatus(boolean lockScreen, boolean withDesktop) {
        runInSession(() -> {
            if (lockScreen) {
                logEvent(StringConstants.SYNC_STATUS_LOCKED);
            }

            if (withDesktop) {
                logDesktopOpened();
            }

            if (AppSettings.getInstance().getLastSyncTime() == 0L) {
                logEvent(StringConstants.SYNC_STATUS_FIRST);
            }

            logEvent(StringConstants.SYNC_STATUS);
        });
    }

    public static void logSurveyOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.COOLER_STARTED);
    }

    /**
     * Maps a byte count to a label using powers of 1024. Each bound is exclusive, so a value equal
     * to a bound moves to the next label: 1024 gives "<1M", 2,000,000 gives "<10M", and zero or
     * negative sizes give "=0".
     */
    private static String sizeBucket(long sizeInBytes) {
        if (sizeInBytes <= 0) return "=0";
        if (sizeInBytes < 1024L) return "<1K";
        if (sizeInBytes < 1048576L) return "<1M";
        if (sizeInBytes < 10485760L) return "<10M";
        if (sizeInBytes < 52428800L) return "<50M";
        if (sizeInBytes < 104857600L) return "<100M";
        if (sizeInBytes < 314572800L) return "<300M";
        if (sizeInBytes < 536870912L) return "<512M";
        if (sizeInBytes < 1073741824L) return "<1G";

        return ">=1G";
    }

    /**
     * Labels a duration that callers pass in whole seconds. Each upper bound is exclusive, so 5
     * gives "5~8s", 29 gives "15~30s", and 30 or more gives ">30s". Negative values land in "<2s".
     */
    private static String durationBucket(long duration) {
        if (duration < 2) {
            return "<2s";
        } else if (duration < 5) {
            return "2~5s";
        } else if (duration < 8) {
            return "5~8s";
        } else if (duration < 15) {
            return "8~15s";
        } else if (duration < 30) {
            return "15~30s";
        } else {
            return ">30s";
        }
    }

    /**
     * Counter pattern keyed on AppSettings.isFirstDailyLaunch(): the first-time event with the
     * incremented count and launch day, the day-0 user counter, then the daily-launch event.
     */
    public static void logDailyLaunch() {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstDailyLaunch()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.DAILY_LAUNCH_FIRST, params);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_DAILY_LAUNCH);
            }
            logEvent(StringConstants.DAILY_LAUNCH);
        });
    }

    /**
     * Sent as a bucket label in its own session.
     */
    public static void logNoticeDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.NOTICE_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logSecondHourly() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SECOND_HOURLY, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * autoCountUp is the caller's first-time flag. When it is set, incrementCount() is called and
     * its value is sent with the launch day. autoCountDown adds the panel-opened event. The user
     * counter is added on launch count 0, and the session-counter event is always sent last.
     */
    public static void logCounterSession(boolean autoCountUp, boolean autoCountDown) {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (autoCountUp) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.SESSION_COUNTER_FIRST, params);
            }

            if (autoCountDown) {
                logPanelOpened();
            }

            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_SESSION);
            }

            logEvent(StringConstants.SESSION_COUNTER);
        });
    }

    /**
     * Feature-entry pair for the boost feature, sent in one session.
     */
    public static void logOpenedAppPage() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.BOOST);
            logEvent(StringConstants.BOOST);
        });
    }

    /**
     * Feature-entry pair for the files feature, sent in one session.
     */
    public static void logSearchDetail() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.FILES);
            logEvent(StringConstants.FILES);
        });
    }

    public static void logShortcutAdded() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SHORTCUT_ADDED);
    }

    /**
     * Hour-only event in its own session.
     */
    public static void logHourlyMarker() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_MARKER, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * Packs three numbers into one readable string under the literal key "msg". For example,
     * current 7, threshold 5 and top 10 give "7>=5(top:10)". The string is never empty, so it is
     * sent whenever the application instance exists.
     */
    public static void logThresholdMessage(int current, int threshold, int top) {
        String msg = current + ">=" + threshold + "(top:" + top + ")";
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.THRESHOLD_MESSAGE, "msg", msg);
    }

    public static void logStopEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.BOOST_FINISHED);
    }

    /**
     * Joins the first two elements with a dash and ignores any further ones, so {"a", "b", "c"}
     * gives "a-b". A null array or one shorter than two gives "", which makes the range methods
     * below send nothing.
     */
    private static String formatRange(String[] range) {
        if (range != null && range.length >= 2) {
            return range[0] + "-" + range[1];
        }
        return "";
    }

    public static void logToolUsed() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.FILES_FINISHED);
    }

    /**
     * Bucketed duration in its own session.
     */
    public static void logIdleTimer(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.IDLE_TIMER, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logHourlyCheckin() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_CHECKIN, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logSpanEvent(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SPAN_EVENT, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logEntryTapped() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.BOOST_STARTED);
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between
     * threads. "HH" yields the 24-hour hour in the default time zone, from "00" to "23".
     */
    private static String currentHour() {
        SimpleDateFormat format = new SimpleDateFormat("HH");
        Date date = new Date();
        return format.format(date);
    }

    public static void logRunSummary() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.FILES_STARTED);
    }

    public static void logGuideOpened() {
        logEvent(StringConstants.GUIDE_OPENED);
    }

    public static void logSearchFound() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SEARCH_FOUND);
    }

    public static void logGuideShown() {
        logEvent(StringConstants.GUIDE_SHOWN);
    }

    /**
     * A null or one-element range becomes "", and logParamInSession then drops the event.
     */
    public static void logRangeVersion(String[] range) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.RANGE_VERSION, StringConstants.KEY_SOURCE, formatRange(range));
    }

    /**
     * Builds and initialises the agent for the application instance, with the agent's own logging
     * output switched off.
     */
    public static void initAnalytics() {
        new FlurryAgent
            .Builder()
            .withLogEnabled(false)
            .build(RennoRenApplication.getInstance(), "YOUR_FLURRY_API_KEY");
    }

    public static void logRatedStar() {
        logEvent(StringConstants.RATED_STAR);
    }

    public static void logStartupDone() {
        logEvent(StringConstants.STARTUP_DONE);
    }

    public static void logDecisionEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.DECISION_EVENT);
    }

    public static void logSubmitted() {
        logEvent(StringConstants.SUBMITTED);
    }

    /**
     * Same range formatting as logRangeVersion, sent under a different event; a short or null
     * range sends nothing.
     */
    public static void logRangeOther(String[] range) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.RANGE_OTHER, StringConstants.KEY_SOURCE, formatRange(range));
    }

    public static void logOfferShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.OFFER_SHOWN);
    }

    public static void logReminderRead() {
        logEvent(StringConstants.REMINDER_READ);
    }

    public static void logPrefsUpdated() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PREFS_UPDATED);
    }

    /**
     * Sends up to five events in one session. Take category "c", source "s", label "l", index 2
     * and count 5. The first event, "c-" plus the suffix, carries label "l_2". The second, "c_l-"
     * plus the suffix, carries index "2". The third, "l-" plus the suffix, carries count "l_5".
     * Each of these three also carries the source "s".
     */
    public static void logTwoLevelEvent(String category, String source, String label, int index, int count) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_LABEL, label + "_" + index);
            params.put(StringConstants.KEY_SOURCE, source);
            logEventWithParams(category + "-" + StringConstants.TWO_LEVEL_SUFFIX, params);

            Map<String, String> params2 = new HashMap<>();
            params2.put(StringConstants.KEY_INDEX, String.valueOf(index));
            params2.put(StringConstants.KEY_SOURCE, source);
            logEventWithParams(category + "_" + label + "-" + StringConstants.TWO_LEVEL_SUFFIX, params2);

            Map<String, String> params3 = new HashMap<>();
            params3.put(StringConstants.KEY_COUNT, label + "_" + count);
            params3.put(StringConstants.KEY_SOURCE, source);
            logEventWithParams(label + "-" + StringConstants.TWO_LEVEL_SUFFIX, params3);

            // Launch counts 0, 1 and 2 each get a day-specific event named with "c_s", or with
            // category alone when the source is empty. Later launches skip this step.
            long launchCount = LaunchCounter.getLaunchCount();
            if (launchCount == 0) {
                logEventWithParam(StringConstants.TWO_LEVEL_DAY0, StringConstants.KEY_NAME, !TextUtils.isEmpty(source) ? category + "_" + source : category);
            } else if (launchCount == 1) {
                logEventWithParam(StringConstants.TWO_LEVEL_DAY1, StringConstants.KEY_NAME, !TextUtils.isEmpty(source) ? category + "_" + source : category);
            } else if (launchCount == 2) {
                logEventWithParam(StringConstants.TWO_LEVEL_DAY2, StringConstants.KEY_NAME, !TextUtils.isEmpty(source) ? category + "_" + source : category);
            }

            // The day event goes out for every launch count, carrying the count itself as the day.
            logEventWithParam(StringConstants.TWO_LEVEL_DAY, StringConstants.KEY_DAY, String.valueOf(launchCount));
        });
    }

    public static void logCancelled() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.CANCELLED);
    }

    public static void logDetailSeen() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.DETAIL_SEEN);
    }

    public static void logKeywordRead() {
        logEvent(StringConstants.KEYWORD_READ);
    }

    /**
     * Hour-only event in its own session.
     */
    public static void logNotificationOpened() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.NOTIFICATION_OPENED, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * A trimmed form of logTwoLevelEvent. It sends one category event with "label_index" as the
     * name and the source. Launch counts 0 to 2 add a day event named "category_source", or
     * category alone when the source is empty.
     */
    public static void logSourceCounted(String category, String source, String label, int index) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_NAME, label + "_" + index);
            params.put(StringConstants.KEY_SOURCE, source);
            logEventWithParams(category + "-" + StringConstants.SOURCE_COUNTED_SUFFIX, params);

            long launchCount = LaunchCounter.getLaunchCount();
            if (launchCount == 0) {
                logEventWithParam(StringConstants.SOURCE_COUNTED_DAY0, StringConstants.KEY_NAME, !TextUtils.isEmpty(source) ? category + "_" + source : category);
            } else if (launchCount == 1) {
                logEventWithParam(StringConstants.SOURCE_COUNTED_DAY1, StringConstants.KEY_NAME, !TextUtils.isEmpty(source) ? category + "_" + source : category);
            } else if (launchCount == 2) {
                logEventWithParam(StringConstants.SOURCE_COUNTED_DAY2, StringConstants.KEY_NAME, !TextUtils.isEmpty(source) ? category + "_" + source : category);
            }
        });
    }

    /**
     * key decides both timing and content. Values of 1 or less are logged a second later on the
     * main thread with the hour, the key as count and the plain event. Larger values are logged at
     * once on the calling thread.
     */
    public static void logDelayedCheck(int key) {
        if (key <= 1) {
            // Logged one second later on the main thread
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The session is opened inside the delayed run, so both its start and end
                    // happen a second after the call rather than at call time.
                    runInSession(() -> {
                        logEventWithParam(StringConstants.DELAYED_CHECK_HOUR, StringConstants.KEY_HOUR, currentHour());
                        logEventWithParam(StringConstants.DELAYED_CHECK_COUNT, StringConstants.KEY_COUNT, String.valueOf(key));

                        AnalyticsTracker.logEvent(StringConstants.DELAYED_CHECK);
                    });
                }
            }, 1000L);
        } else {
            // For keys above 1, the count event is sent only on launch count 0. The plain
            // DELAYED_CHECK event is sent every time.
            runInSession(() -> {
                if (key <= 1) {
                    logEventWithParam(StringConstants.DELAYED_CHECK_HOUR, StringConstants.KEY_HOUR, currentHour());
                }
                if (LaunchCounter.getLaunchCount() == 0) {
                    logEventWithParam(StringConstants.DELAYED_CHECK_COUNT, StringConstants.KEY_COUNT, String.valueOf(key));
                }

                logEvent(StringConstants.DELAYED_CHECK);
            });
        }
    }

    /**
     * k goes in as the source and item as the count. Unlike logParamInSession, no value is checked
     * for emptiness before the map is sent.
     */
    public static void logKeyPairSent(String k, String item) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_SOURCE, k);
        params.put(StringConstants.KEY_COUNT, item);
        logParamsInSession(RennoRenApplication.getInstance(), StringConstants.KEY_PAIR_SENT, params);
    }

    public static void logRestartEvent() {
        logEvent(StringConstants.RESTART_EVENT);
    }

    public static void logHourlyPing() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_PING, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * The event name is built at run time: category "c", label "l" and counter 4 send "c-" plus
     * the suffix with label "l_4". That value is never empty, so only a null application instance
     * stops it.
     */
    public static void logCategoryCount(String category, String label, int counter) {
        logParamInSession(RennoRenApplication.getInstance(), category + "-" + StringConstants.CATEGORY_COUNT_SUFFIX,
            StringConstants.KEY_LABEL, label + "_" + counter);
    }

    /**
     * Bucketed duration in its own session.
     */
    public static void logAgeDuration(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.AGE_DURATION, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * One params map with source "front" or "remote" is shared by up to three events in one
     * session. The caller's firstTime flag adds one of them, and a stored last front/remote time
     * of 0L adds another. FRONT_REMOTE itself is always sent.
     */
    public static void logFrontRemote(boolean firstTime, boolean front) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_SOURCE, front ? "front" : "remote");
            if (firstTime) {
                logEventWithParams(StringConstants.FRONT_REMOTE_FIRST, params);
            }
            if (AppSettings.getInstance().getLastFrontRemoteTime() == 0L) {
                logEventWithParams(StringConstants.FRONT_REMOTE_NEW, params);
            }
            logEventWithParams(StringConstants.FRONT_REMOTE, params);
        });
    }

    public static void logHelpPageOpened() {
        logEvent(StringConstants.HELP_PAGE_OPENED);
    }

    /**
     * The hour and the caller's value travel together in one map. That map is sent with the base
     * event and again with the day-0 or day-1 variant, depending on launch count.
     */
    public static void logSourceEvaluated(String val) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_HOUR, currentHour());
            params.put(StringConstants.KEY_NAME, val);
            logEventWithParams(StringConstants.SOURCE_EVALUATED, params);

            long launchCount = LaunchCounter.getLaunchCount();
            if (launchCount == 0) {
                logEventWithParams(StringConstants.SOURCE_EVALUATED_DAY0, params);
            } else if (launchCount == 1) {
                logEventWithParams(StringConstants.SOURCE_EVALUATED_DAY1, params);
            }
        });
    }

    /**
     * Sends two events, each in its own session. The first is named "category-" plus the suffix
     * and carries the name and the new-user flag. The second is named "category_name-" plus the
     * suffix and carries the flag alone. The flag is read once so both events agree.
     */
    public static void logCrossEvent(String category, String name) {
        String isNew = "" + ActivityLifecycleTracker.getInstance().isNewUser();
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_NAME, name);
        params.put(StringConstants.KEY_IS_NEW, isNew);
        logParamsInSession(RennoRenApplication.getInstance(), category + "-" + StringConstants.CROSS_EVENT_SUFFIX, params);

        logParamInSession(RennoRenApplication.getInstance(), category + "_" + name + "-" + StringConstants.CROSS_EVENT_SUFFIX,
            StringConstants.KEY_IS_NEW, isNew);
    }

    public static void logTopicSent(String topic) {
        logEventWithParam(StringConstants.TOPIC_SENT, StringConstants.KEY_NAME, topic);
    }

    /**
     * Closes the session opened by startAnalyticsSession for the same activity.
     */
    public static void endAnalyticsSession(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }

    /**
     * The key is sent as the count parameter with no session and no empty check.
     */
    public static void logSourceOpened(String key) {
        logEventWithParam(StringConstants.SOURCE_OPENED, StringConstants.KEY_COUNT, key);
    }

    public static void logCheckedDevice() {
        logEvent(StringConstants.CHECKED_DEVICE);
    }

    public static void logDailyHourly() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.DAILY_HOURLY, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * The event name is the caller's category plus a fixed suffix, sent in a session of its own.
     */
    public static void logSuffixedEvent(String category) {
        logEventInSession(RennoRenApplication.getInstance(), category + "-" + StringConstants.SUFFIXED_EVENT_SUFFIX);
    }

    public static void logStartedSession() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.STARTED_SESSION);
    }

    /**
     * Copies the paid-event fields of the ad value into string parameters. The value is in
     * micro-units of the currency, so 0.0025 in the reported currency is sent as "2500". The
     * precision type is sent as its integer constant.
     */
    public static void logAdRevenue(@NonNull String network, @NonNull String adUnit, @NonNull AdValue v) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.AD_NETWORK, network);
        params.put(Constants.AD_UNIT, adUnit);
        params.put(Constants.CURRENCY, v.getCurrencyCode());
        params.put(Constants.PRECISION, String.valueOf(v.getPrecisionType()));
        params.put(Constants.VALUE_MICROS, String.valueOf(v.getValueMicros()));

        logParamsInSession(RennoRenApplication.getInstance(), StringConstants.AD_REVENUE, params);
    }

    /**
     * ui picks "front" or "remote" as the source, so the value is never empty.
     */
    public static void logFrontState(boolean ui) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.FRONT_STATE, StringConstants.KEY_SOURCE,
            ui ? "front" : "remote");
    }

    public static void logLayoutOpened() {
        logEvent(StringConstants.LAYOUT_OPENED);
    }

    public static void logPolicyOpened() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.POLICY_OPENED, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * Same run-time event naming as logCategoryCount, with a different suffix. Label "l" and
     * timedCount 3 send "l_3".
     */
    public static void logCategoryTimed(String category, String label, int timedCount) {
        logParamInSession(RennoRenApplication.getInstance(), category + "-" + StringConstants.CATEGORY_TIMED_SUFFIX,
            StringConstants.KEY_LABEL, label + "_" + timedCount);
    }

    public static void logSettingsTapped() {
        logEvent(StringConstants.SETTINGS_TAPPED);
    }

    /**
     * Reports where a launch came from, once per local calendar day. The day key is compared with
     * and then stored in AppSettings before any event is built.
     */
    public static void logLaunchSource(Activity activity, Intent intent) {
        // The key is formatted in the default time zone, so the daily cutoff follows local
        // midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dayKey = format.format(date);
        // Logged at most once per day
        if (dayKey.equals(AppSettings.getInstance().getLastLaunchDay())) {
            return;
        }
        // The day is stored before the session runs, so any later call on the same day returns at
        // the check above.
        AppSettings.getInstance().setLastLaunchDay(dayKey);

        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_SOURCE, resolveLaunchSource(launchCount, activity, intent));
            params.put(StringConstants.KEY_HOUR, currentHour());
            params.put(StringConstants.KEY_WIDGET, String.valueOf(WidgetHelper.getInstance().isAnyWidgetEnabled()));
            // The day-1 and day-2 events are sent before KEY_DAY is added, so they carry only
            // source, hour and widget. The general event sent after it carries the day as well. A
            // launch count of 0 sends only the general event, with source "install".
            if (launchCount == 1) {
                logEventWithParams(StringConstants.LAUNCH_SOURCE_DAY1, params);
            } else if (launchCount == 2) {
                logEventWithParams(StringConstants.LAUNCH_SOURCE_DAY2, params);
            }
            params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
            logEventWithParams(StringConstants.LAUNCH_SOURCE, params);
        });
    }

    public static void logFloatingOpened() {
        logEvent(StringConstants.FLOATING_OPENED);
    }

    public static void logProfileOpened() {
        logEvent(StringConstants.PROFILE_OPENED);
    }

    public static void logDailyHourlyExtra() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.DAILY_HOURLY_EXTRA, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logDialogShown() {
        logEvent(StringConstants.DIALOG_SHOWN);
    }

    public static void logRepeatTapped() {
        logEvent(StringConstants.REPEAT_TAPPED);
    }

    /**
     * Same once-per-day guard as logLaunchSource, but with its own stored day. It sends the widget
     * flag, plus day-1 and day-2 variants that lack the day parameter, which is added only for the
     * general event.
     */
    public static void logDailyVisit() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dayKey = format.format(date);
        if (dayKey.equals(AppSettings.getInstance().getLastVisitDay())) {
            return;
        }
        AppSettings.getInstance().setLastVisitDay(dayKey);

        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_WIDGET, String.valueOf(WidgetHelper.getInstance().isAnyWidgetEnabled()));
            long launchCount = LaunchCounter.getLaunchCount();
            if (launchCount == 1) {
                logEventWithParams(StringConstants.DAILY_VISIT_DAY1, params);
            } else if (launchCount == 2) {
                logEventWithParams(StringConstants.DAILY_VISIT_DAY2, params);
            }
            params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
            logEventWithParams(StringConstants.DAILY_VISIT, params);
        });
    }

    /**
     * firstTime is decided by the caller. The final event goes through logEventInSession, so
     * onStartSession and onEndSession are called on the application context once more inside the
     * outer session.
     */
    public static void logConsentCounter(boolean firstTime) {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (firstTime) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.CONSENT_COUNTER_FIRST, params);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_CONSENT);
            }
            logEventInSession(RennoRenApplication.getInstance(), StringConstants.CONSENT_COUNTER);
        });
    }

    public static void logEmptyState() {
        logEvent(StringConstants.EMPTY_STATE);
    }

    public static void logSeasonal() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SEASONAL, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logNavigated() {
        logEvent(StringConstants.NAVIGATED);
    }

    public static void logPanelOpened() {
        logEvent(StringConstants.PANEL_OPENED);
    }

    /**
     * Hour and source in one map, sent with no session of its own.
     */
    public static void logSourceRecord(String source) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_HOUR, currentHour());
        params.put(StringConstants.KEY_SOURCE, source);
        logEventWithParams(StringConstants.SOURCE_RECORD, params);
    }

    public static void logPackageEvent(String source) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.PACKAGE_EVENT, StringConstants.KEY_SOURCE, source);
    }

    public static void logNotice() {
        logEvent(StringConstants.NOTICE);
    }

    public static void logReturnHourly() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.RETURN_HOURLY, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logSubscriptionOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SUBSCRIPTION_OPENED);
    }

    public static void logDesktopOpened() {
        logEvent(StringConstants.DESKTOP_OPENED);
    }

    /**
     * Hour and key as source, sent in a session of its own. A null key is not filtered out here.
     */
    public static void logSourceSession(String key) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_HOUR, currentHour());
        params.put(StringConstants.KEY_SOURCE, key);
        logParamsInSession(RennoRenApplication.getInstance(), StringConstants.SOURCE_SESSION, params);
    }

    public static void logSummarySeen() {
        logEvent(StringConstants.SUMMARY_SEEN);
    }

    public static void logPowerOpened() {
        logEvent(StringConstants.POWER_OPENED);
    }

    public static void logStartupHourly() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.STARTUP_HOURLY, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * Counter pattern keyed on AppSettings.isFirstPrivacyDialog(): the first-time event, the day-0
     * user counter, then the dialog event, in one session.
     */
    public static void logPrivacyDialog() {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstPrivacyDialog()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.PRIVACY_DIALOG_FIRST, params);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_PRIVACY_DIALOG);
            }
            logEvent(StringConstants.PRIVACY_DIALOG);
        });
    }

    public static void logBackupOpened() {
        logEvent(StringConstants.BACKUP_OPENED);
    }

    /**
     * Same shape as logSourceSession, under the ad-source event.
     */
    public static void logAdSourceSession(String key) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_HOUR, currentHour());
        params.put(StringConstants.KEY_SOURCE, key);
        logParamsInSession(RennoRenApplication.getInstance(), StringConstants.AD_SOURCE_SESSION, params);
    }

    public static void logMenuCounter() {
        logEvent(StringConstants.MENU_COUNTER);
    }

    public static void logUpdateOpened() {
        logEvent(StringConstants.UPDATE_OPENED);
    }

    public static void logStateHourly() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.STATE_HOURLY, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logDeviceOpened() {
        logEvent(StringConstants.DEVICE_OPENED);
    }

    public static void logLinkSent(String str) {
        logEventWithParam(StringConstants.LINK_SENT, StringConstants.KEY_NAME, str);
    }

    /**
     * Hour and source, sent without a session of its own.
     */
    public static void logSourceUpload(String source) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_HOUR, currentHour());
        params.put(StringConstants.KEY_SOURCE, source);
        logEventWithParams(StringConstants.SOURCE_UPLOAD, params);
    }

    public static void logRefreshPrompt() {
        logEvent(StringConstants.REFRESH_PROMPT);
    }

    public static void logPermissionRequested() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PERMISSION_REQUESTED);
    }

    /**
     * The caller's value goes in as the name, next to the hour, inside a session of its own.
     */
    public static void logCombinedEvent(String source) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_HOUR, currentHour());
        params.put(StringConstants.KEY_NAME, source);
        logParamsInSession(RennoRenApplication.getInstance(), StringConstants.COMBINED_EVENT, params);
    }

    public static void logLockOpened() {
        logEvent(StringConstants.LOCK_OPENED);
    }

    /**
     * Only the size bucket is sent, not the raw size. For example, 300,000 bytes is sent as "<1M".
     */
    public static void logSizeBucket(long totalSize) {
        logEventWithParam(StringConstants.SIZE_BUCKET, StringConstants.KEY_COUNT, sizeBucket(totalSize));
    }

    /**
     * Base event first, then the same map again as a day-0 or day-1 variant. Launch counts above 1
     * get only the base event.
     */
    public static void logSessionHourly(String val) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_HOUR, currentHour());
            params.put(StringConstants.KEY_SOURCE, val);
            logEventWithParams(StringConstants.SESSION_HOURLY, params);

            long launchCount = LaunchCounter.getLaunchCount();
            if (launchCount == 0) {
                logEventWithParams(StringConstants.SESSION_HOURLY_DAY0, params);
            } else if (launchCount == 1) {
                logEventWithParams(StringConstants.SESSION_HOURLY_DAY1, params);
            }
        });
    }

    public static void logTrialEnded() {
        logEvent(StringConstants.TRIAL_ENDED);
    }

    public static void logSpeedEvent() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SPEED_EVENT, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logScoreHourly() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SCORE_HOURLY, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * Sends nothing unless AppSettings.isFirstHighPriority() is true.
     */
    public static void logHighPriority() {
        if (AppSettings.getInstance().isFirstHighPriority()) {
            logEvent(StringConstants.HIGH_PRIORITY);
        }
    }

    public static void logSpeedBucket() {
        logEvent(StringConstants.SPEED_BUCKET);
    }

    /**
     * Hour and key as source in a session of its own, under the alternate upload event.
     */
    public static void logSourceUploadAlt(String key) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_HOUR, currentHour());
        params.put(StringConstants.KEY_SOURCE, key);
        logParamsInSession(RennoRenApplication.getInstance(), StringConstants.SOURCE_UPLOAD_ALT, params);
    }

    public static void logPageDetail() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PAGE_DETAIL);
    }

    public static void logPriorityOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PRIORITY_OPENED);
    }

    public static void logHourlyAdd() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_ADD, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logPromptCleared() {
        logEvent(StringConstants.PROMPT_CLEARED);
    }

    public static void logProtectOpened() {
        logEvent(StringConstants.PROTECT_OPENED);
    }

    public static void logProtectionEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PROTECTION_EVENT);
    }

    /**
     * Callback type for runInSession. execute declares no checked exceptions, so the lambdas
     * passed in cannot throw them.
     */
    private interface Task {
        void execute();
    }

    // Runs the task inside its own Flurry session.
    private static void runInSession(@NonNull Task task) {
        // Start, task and end run in this order on the calling thread, so every event the task
        // sends falls inside this session.
        FlurryAgent.onStartSession(RennoRenApplication.getInstance());
        task.execute();
        FlurryAgent.onEndSession(RennoRenApplication.getInstance());
    }

    public static void logDetailBucket() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.DETAIL_BUCKET);
    }

    public static void logHourlyActive() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_ACTIVE, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logDeviceCheckDone() {
        logEvent(StringConstants.DEVICE_CHECK_DONE);
    }

    public static void logPurgeOpened() {
        logEvent(StringConstants.PURGE_OPENED);
    }

    public static void logNetworkEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.NETWORK_EVENT);
    }

    /**
     * Feature-entry pair for the notification feature, sent in one session.
     */
    public static void logPresentationSeen() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.NOTIFICATION);
            logEvent(StringConstants.NOTIFICATION);
        });
    }

    public static void logVersionEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.VERSION_EVENT);
    }

    public static void logWorkOpened() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.WORK_OPENED, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logWarningTap() {
        logEvent(StringConstants.WARNING_TAP);
    }

    public static void logDeepLink() {
        logEvent(StringConstants.DEEP_LINK);
    }

    public static void logSecondEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SECOND_EVENT);
    }

    public static void logInstallReceived() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.NOTIFICATION_FINISHED);
    }

    /**
     * When enabled, the app-widget acknowledgement is sent before the first-scan toggle event, in
     * one session.
     */
    public static void logFirstScanToggle(boolean enabled) {
        runInSession(() -> {
            if (enabled) {
                logAppWidgetAck();
            }
            logEvent(StringConstants.FIRST_SCAN_TOGGLE);
        });
    }

    public static void logWaitHour() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.WAIT_HOUR, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logDiagnoseOpened() {
        logEvent(StringConstants.DIAGNOSE_OPENED);
    }

    public static void logInfoOpened() {
        logEvent(StringConstants.INFO_OPENED);
    }

    public static void logVersionUpdated() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.VERSION_UPDATED);
    }

    public static void logFlowEvent() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.NOTIFICATION_STARTED);
    }

    /**
     * When isSecondOn is true, the warning-tap event is sent first, then the second-toggle event.
     */
    public static void logSecondToggle(boolean isSecondOn) {
        runInSession(() -> {
            if (isSecondOn) {
                logWarningTap();
            }
            logEvent(StringConstants.SECOND_TOGGLE);
        });
    }

    public static void logHourlyTicks() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_TICKS, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logCountdownOpened() {
        logEvent(StringConstants.COUNTDOWN_OPENED);
    }

    public static void logAppWidgetAck() {
        logEvent(StringConstants.APP_WIDGET_ACK);
    }

    public static void logLinksOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.LINKS_OPENED);
    }

    /**
     * Feature-entry pair for the junk feature, sent in one session.
     */
    public static void logTagEvent() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.JUNK);
            logEvent(StringConstants.JUNK);
        });
    }

    /**
     * When enable is true, the repeat-tapped event is sent first, then the tab-toggle event.
     */
    public static void logTabToggle(boolean enable) {
        runInSession(() -> {
            if (enable) {
                logRepeatTapped();
            }
            logEvent(StringConstants.TAB_TOGGLE);
        });
    }

    public static void logRangeHourly() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.RANGE_HOURLY, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logHeaderTapped() {
        logEvent(StringConstants.HEADER_TAPPED);
    }

    public static void logProStartEvent() {
        logEvent(StringConstants.PRO_START_EVENT);
    }

    public static void logEmptyCheck() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.EMPTY_CHECK);
    }

    public static void logResultCounted() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.JUNK_FINISHED);
    }

    /**
     * The duration is bucketed like the others, so 12 is sent as "8~15s".
     */
    public static void logOtherDuration(long loadDuration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.OTHER_DURATION, StringConstants.KEY_DURATION, durationBucket(loadDuration));
    }

    public static void logSeekHour() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SEEK_HOUR, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logBatteryHour() {
        logEvent(StringConstants.BATTERY_HOUR);
    }

    public static void logCustomToggle() {
        logEvent(StringConstants.CUSTOM_TOGGLE);
    }

    public static void logStartedFresh() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.STARTED_FRESH);
    }

    public static void logNewsOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.JUNK_STARTED);
    }

    /**
     * Posts to the main looper and sends half a second later, each time in its own session. val is
     * captured now but checked for emptiness only when the post runs.
     */
    public static void logDelayedUnit(String val) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AnalyticsTracker.logParamInSession(RennoRenApplication.getInstance(), StringConstants.DELAYED_UNIT, StringConstants.KEY_NAME, val);
            }
        }, 500L);
    }

    /**
     * Hour and feature name are sent as the base event. The same map is sent again for launch
     * count 0 or 1.
     */
    public static void logLaunchHourKey(String feature) {
        runInSession(() -> {
            Map<String, String> params = new HashMap<>();
            params.put(StringConstants.KEY_HOUR, currentHour());
            params.put(StringConstants.KEY_NAME, feature);
            logEventWithParams(StringConstants.LAUNCH_HOUR_KEY, params);
            long launchCount = LaunchCounter.getLaunchCount();
            if (launchCount == 0) {
                logEventWithParams(StringConstants.LAUNCH_HOUR_KEY_DAY0, params);
            } else if (launchCount == 1) {
                logEventWithParams(StringConstants.LAUNCH_HOUR_KEY_DAY1, params);
            }
        });
    }

    public static void logSideEvent() {
        logEvent(StringConstants.SIDE_EVENT);
    }

    public static void logFolderToggle() {
        logEvent(StringConstants.FOLDER_TOGGLE);
    }

    public static void logWidgetOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.WIDGET_OPENED);
    }

    public static void logCounterMoment() {
        logEvent(StringConstants.COUNTER_MOMENT);
    }

    public static void logRecentOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.RECENT_OPENED);
    }

    public static void logPhoneHour() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.PHONE_HOUR, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logBookingTap() {
        logEvent(StringConstants.BOOKING_TAP);
    }

    /**
     * Same bucketing as logSizeBucket under a different event; a total of 0 or less is sent as
     * "=0".
     */
    public static void logCleanSizeEvent(long totalSize) {
        logEventWithParam(StringConstants.CLEAN_SIZE, StringConstants.KEY_COUNT, sizeBucket(totalSize));
    }

    public static void logSheetOpened() {
        logEvent(StringConstants.SHEET_OPENED);
    }

    /**
     * Counter pattern keyed on AppSettings.isFirstBoostCheck(): the first-time event with the
     * incremented count and launch day, then the day-0 user counter, then the boost-check event.
     */
    public static void logBoostCheck() {
        runInSession(() -> {
            long launchCount = LaunchCounter.getLaunchCount();
            if (AppSettings.getInstance().isFirstBoostCheck()) {
                int cb = AppSettings.getInstance().incrementCount();
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.KEY_COUNT, String.valueOf(cb));
                params.put(StringConstants.KEY_DAY, String.valueOf(launchCount));
                logEventWithParams(StringConstants.BOOST_CHECK_FIRST, params);
            }
            if (launchCount == 0) {
                logUserCounter(ExtraKeys.COUNTER_BOOST_CHECK);
            }
            logEvent(StringConstants.BOOST_CHECK);
        });
    }

    public static void logSpinnerOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SPINNER_OPENED);
    }

    public static void logAlertFlow() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.ALERT_FLOW, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logNavItem() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.NAV_ITEM);
    }

    public static void logMaterialToggle() {
        logEvent(StringConstants.MATERIAL_TOGGLE);
    }

    /**
     * Adds the user-counter event only on launch count 0, then always sends the check event, in
     * one session.
     */
    public static void logCounterCheck() {
        runInSession(() -> {
            if (LaunchCounter.getLaunchCount() == 0) {
                logUserCounter(ExtraKeys.COUNTER_CHECK);
            }
            logEvent(StringConstants.COUNTER_CHECK);
        });
    }

    /**
     * Feature-entry pair for the virus feature, sent in one session.
     */
    public static void logToolEntered() {
        runInSession(() -> {
            logEventWithParam(StringConstants.FEATURE_ENTERED, StringConstants.KEY_NAME, StringConstants.VIRUS);
            logEvent(StringConstants.VIRUS);
        });
    }

    /**
     * Each flag adds its own event. The first-time event needs both stored times, entry and swipe,
     * to be 0L. The dual-toggle event closes the session every time.
     */
    public static void logDualToggle(boolean entry, boolean swipe) {
        runInSession(() -> {
            if (entry) {
                logEvent(StringConstants.DUAL_TOGGLE_ENTRY);
            }
            if (swipe) {
                logSpeedBucket();
            }
            if (AppSettings.getInstance().getLastEntryTime() == 0L && AppSettings.getInstance().getLastSwipeTime() == 0L) {
                logEvent(StringConstants.DUAL_TOGGLE_FIRST);
            }
            logEvent(StringConstants.DUAL_TOGGLE);
        });
    }

    public static void logDetailReopened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.DETAIL_REOPENED);
    }

    /**
     * The caller's string is sent as the source, with no session and no empty check.
     */
    public static void logTokenSent(String finalUrl) {
        logEventWithParam(StringConstants.TOKEN_SENT, StringConstants.KEY_SOURCE, finalUrl);
    }

    public static void logStatusOpened() {
        logEvent(StringConstants.STATUS_OPENED);
    }

    public static void logStartOpened() {
        logEvent(StringConstants.START_OPENED);
    }

    public static void logNewOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.VIRUS_FINISHED);
    }

    /**
     * The size-bucket event is sent only when enabled, and it comes before the toggle event.
     * Neither opens a session.
     */
    public static void logSizeToggle(boolean enabled, long totalSize) {
        if (enabled) {
            logSizeBucket(totalSize);
        }
        logEvent(StringConstants.SIZE_TOGGLE);
    }

    public static void logConfigOpened() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.CONFIG_OPENED);
    }

    public static void logPreviewOpened() {
        logEvent(StringConstants.PREVIEW_OPENED);
    }

    public static void logEndOpened() {
        logEvent(StringConstants.END_OPENED);
    }

    /**
     * Map form of logParamInSession. Only a null context stops it. The map's values are sent as
     * given, with no emptiness check.
     */
    private static void logParamsInSession(Context c, String event, Map<String, String> params) {
        if (c == null) {
            return;
        }
        FlurryAgent.onStartSession(c);
        FlurryAgent.logEvent(event, params);
        FlurryAgent.onEndSession(c);
    }

    /**
     * Hour and source, sent without a session of its own.
     */
    public static void logActionClick(String source) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_HOUR, currentHour());
        params.put(StringConstants.KEY_SOURCE, source);
        logEventWithParams(StringConstants.ACTION_CLICK, params);
    }

    /**
     * The notification events from here on are plain one-offs, each in its own session through
     * logEventInSession.
     */
    public static void logNetworkNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.NETWORK_NOTIFY);
    }

    /**
     * The type is sent as the source, so a null or empty type sends nothing.
     */
    public static void logJunkCleanNotify(String type) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.JUNK_CLEAN_NOTIFY, StringConstants.KEY_SOURCE, type);
    }

    public static void logPhoneBoostNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PHONE_BOOST_NOTIFY);
    }

    public static void logBatterySaverNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.BATTERY_SAVER_NOTIFY);
    }

    public static void logAppLockNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.APP_LOCK_NOTIFY);
    }

    public static void logNotificationCleanNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.NOTIFICATION_CLEAN_NOTIFY);
    }

    public static void logGameBoostNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.GAME_BOOST_NOTIFY);
    }

    public static void logCpuCoolerNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.CPU_COOLER_NOTIFY);
    }

    public static void logDeepCleanNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.DEEP_CLEAN_NOTIFY);
    }

    public static void logClipboardNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.CLIPBOARD_NOTIFY);
    }

    public static void logAppManagerNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.APP_MANAGER_NOTIFY);
    }

    public static void logPhotoCleanNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.PHOTO_CLEAN_NOTIFY);
    }

    public static void logUpdateNotify() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.UPDATE_NOTIFY);
    }

    /**
     * Hour-only events in their own sessions, like the other hourly methods.
     */
    public static void logDailyHourlyB() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.DAILY_HOURLY_B, StringConstants.KEY_HOUR, currentHour());
    }

    public static void logHourlyEventB() {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.HOURLY_EVENT_B, StringConstants.KEY_HOUR, currentHour());
    }

    /**
     * The guide events from here on are bare sends with no session and no parameters.
     */
    public static void logGuideApplyClicked() {
        logEvent(StringConstants.GUIDE_APPLY_CLICKED);
    }

    public static void logGuideShow() {
        logEvent(StringConstants.GUIDE_SHOW);
    }

    public static void logGuideClick() {
        logEvent(StringConstants.GUIDE_CLICK);
    }

    public static void logGuideBack() {
        logEvent(StringConstants.GUIDE_BACK);
    }

    public static void logGuideExit() {
        logEvent(StringConstants.GUIDE_EXIT);
    }

    public static void logGuideClickSkip() {
        logEvent(StringConstants.GUIDE_CLICK_SKIP);
    }

    public static void logGuideBackSkip() {
        logEvent(StringConstants.GUIDE_BACK_SKIP);
    }

    public static void logGuideClickCheck() {
        logEvent(StringConstants.GUIDE_CLICK_CHECK);
    }

    public static void logGuideBackCheck() {
        logEvent(StringConstants.GUIDE_BACK_CHECK);
    }

    /**
     * Whole seconds, bucketed like the other durations.
     */
    public static void logGuideStay(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.GUIDE_STAY, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logStorageRequest() {
        logEvent(StringConstants.STORAGE_REQUEST);
    }

    public static void logStorageGranted() {
        logEvent(StringConstants.STORAGE_GRANTED);
    }

    public static void logStorageDenied() {
        logEvent(StringConstants.STORAGE_DENIED);
    }

    public static void logStorageTipsShow() {
        logEvent(StringConstants.STORAGE_TIPS_SHOW);
    }

    /**
     * The source is sent without an emptiness check and with no session.
     */
    public static void logSplashScanStart(String source) {
        logEventWithParam(StringConstants.SPLASH_SCAN_START, StringConstants.KEY_SOURCE, source);
    }

    public static void logSplashStay(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.SPLASH_STAY, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    /**
     * The count is turned into a decimal string, so even 0 is sent as "0" rather than being
     * dropped as empty.
     */
    public static void logLaunchCount(int count) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.LAUNCH_COUNT, StringConstants.KEY_COUNT, String.valueOf(count));
    }

    /**
     * The result-page guide: the source is the result type that opened it.
     */
    public static void logGuideShow(int source) {
        logEventWithParam(StringConstants.RESULT_GUIDE_SHOW, StringConstants.KEY_SOURCE, String.valueOf(source));
    }

    /**
     * The integer source is sent as a decimal string under the result-guide exit event.
     */
    public static void logGuideExit(int source) {
        logEventWithParam(StringConstants.RESULT_GUIDE_EXIT, StringConstants.KEY_SOURCE, String.valueOf(source));
    }

    /**
     * Both integers are sent as decimal strings: source as the source and type as the name.
     */
    public static void logGuideCardClick(int source, int type) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_SOURCE, String.valueOf(source));
        params.put(StringConstants.KEY_NAME, String.valueOf(type));
        logEventWithParams(StringConstants.RESULT_GUIDE_CARD_CLICK, params);
    }

    /**
     * The integer type becomes the source and the caller's name the name, with no session of its
     * own.
     */
    public static void logResultShow(int type, String name) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_SOURCE, String.valueOf(type));
        params.put(StringConstants.KEY_NAME, name);
        logEventWithParams(StringConstants.RESULT_SHOW, params);
    }

    /**
     * Enter and exit interstitial events each carry the caller's type string as the source.
     */
    public static void logResultEnterInterShow(String type) {
        logEventWithParam(StringConstants.RESULT_ENTER_INTER_SHOW, StringConstants.KEY_SOURCE, type);
    }

    public static void logResultExitInterShow(String type) {
        logEventWithParam(StringConstants.RESULT_EXIT_INTER_SHOW, StringConstants.KEY_SOURCE, type);
    }

    public static void logResultExit() {
        logEvent(StringConstants.RESULT_EXIT);
    }

    public static void logShortcutExitType1000() {
        logEvent(StringConstants.SHORTCUT_EXIT_TYPE_1000);
    }

    public static void logShortcutExitType1001() {
        logEvent(StringConstants.SHORTCUT_EXIT_TYPE_1001);
    }

    /**
     * Bucketed duration in its own session.
     */
    public static void logResultStayTime(long duration) {
        logParamInSession(RennoRenApplication.getInstance(), StringConstants.RESULT_STAY_TIME, StringConstants.KEY_DURATION, durationBucket(duration));
    }

    public static void logSecurityQuestionTapped() {
        logEvent(StringConstants.SECURITY_QUESTION_TAPPED);
    }

    /**
     * The event name is the caller's own string, sent in a session of its own.
     */
    public static void logSessionEvent(Context c, String eventId) {
        logEventInSession(c, eventId);
    }

    /**
     * The compact flag travels as "true" or "false" under KEY_ENABLED, next to the source.
     */
    public static void logSourceChanged(boolean compact, String source) {
        Map<String, String> params = new HashMap<>();
        params.put(StringConstants.KEY_ENABLED, String.valueOf(compact));
        params.put(StringConstants.KEY_SOURCE, source);
        logEventWithParams(StringConstants.SOURCE_CHANGED, params);
    }

    public static void logStart() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.CLEAN_MANAGER_START);
    }

    /**
     * The widget string is sent under KEY_WIDGET with no session of its own.
     */
    public static void logWidgetPinned(String widget) {
        logEventWithParam(StringConstants.WIDGET_PINNED, StringConstants.KEY_WIDGET, widget);
    }

    /**
     * The shown events from here to the end are one-offs in their own sessions, dropped when the
     * application instance is null.
     */
    public static void logLargeFileShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.LARGE_FILE_SHOWN);
    }

    public static void logSavingShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SAVING_SHOWN);
    }

    public static void logSpeedShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.SPEED_SHOWN);
    }

    public static void logWifiTestShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.WIFI_TEST_SHOWN);
    }

    public static void logResidualShown() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.RESIDUAL_SHOWN);
    }

    public static void logResidualOptionChecked() {
        logEventInSession(RennoRenApplication.getInstance(), StringConstants.RESIDUAL_OPTION_CHECKED);
    }
}
