package com.rennoren.cleaner.security.booster.boost;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;

import java.util.ArrayList;

/**
 * Opens the app's screens. Screens are started by class name, so this class compiles before
 * them and screens join once they exist; a start that finds no screen is logged and dropped. Features
 * with no screen (security scan, app freeze, deleted-file recovery, hidden apps, browser clean,
 * intruder selfie) open nothing.
 */
public final class ActivityNavigator {

    private static final String TAG = "ActivityNavigator";
    private static final String MODULE = "com.rennoren.cleaner.security.booster.boost.module.";
    static final String HOME = MODULE + "home.HomeActivity";
    private static final String PHONE_BOOST = MODULE + "phone_boost.PhoneBoostActivity";
    private static final String APP_LOCK_START = MODULE + "app_lock.AppLockStartActivity";
    private static final String NOTIFY_CLEAN_GUIDE = MODULE + "notify_clean.NotifyCleanGuideActivity";
    private static final String CLIPBOARD_MANAGER = MODULE + "clipboard_manager.ClipboardManagerActivity";
    /** Request codes of the system's photo and video pickers, answered to the vault screen. */
    public static final int PICK_PHOTOS = 4931;
    public static final int PICK_VIDEOS = 4932;

    private ActivityNavigator() {
    }

    /** The activity class of that name, or null while it is not in the app. */
    static Class<?> findActivity(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Intent byName(Context context, String className) {
        return new Intent().setClassName(context, className);
    }

    /** Starts the intent; outside an activity in a new task. False when no screen takes it. */
    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no screen for " + intent.getComponent());
            return false;
        }
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no screen for " + intent.getComponent());
        }
    }

    // ---- start-up flow ----

    /** Closes every screen of the task. */
    public static void exit(Activity activity) {
        activity.finishAffinity();
    }

    public static void launch(Activity activity, Intent intent) {
        start(activity, intent);
    }

    /** Starts the screen again with a copy of the given (its own) intent. */
    public static void launchWithIntent(Activity activity, Intent intent) {
        start(activity, new Intent(intent));
    }

    /** Onboarding flow "C": the junk clean, started by itself when auto; launch extras are kept. */
    public static void launchNewFlow(Activity activity, boolean auto) {
        Intent intent = byName(activity, MODULE + "cleaner.JunkCleanerActivity");
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        intent.putExtra(ExtraKeys.AUTO_CLEAN, auto);
        start(activity, intent);
    }

    /** Onboarding flow "B": the home screen, with the launch extras when keepExtras. */
    public static void launchDefaultFlow(Activity activity, boolean keepExtras) {
        openMain(activity, keepExtras ? activity.getIntent() : null);
    }

    /** The home screen, given the launch intent's extras (source, type, target) to route. */
    public static void openMain(Activity activity, Intent launchIntent) {
        Intent intent = byName(activity, HOME);
        if (launchIntent != null && launchIntent.getExtras() != null) {
            intent.putExtras(launchIntent.getExtras());
        }
        start(activity, intent);
    }

    /** The home screen on top of its task, from any context. */
    public static void openHome(Context context) {
        start(context, byName(context, HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // ---- home shortcuts and tool cards ----

    public static void openClean(Context context) {
        start(context, byName(context, MODULE + "cleaner.JunkCleanerActivity"));
    }

    public static void openBoost(Context context) {
        start(context, byName(context, PHONE_BOOST));
    }

    /** No security scan in the app: nothing opens. */
    public static void openSecurity(Context context) {
    }

    /** The notification cleaner: its guide until listener access is granted, then the list. */
    public static void openNotice(Context context) {
        boolean granted = NotificationManagerCompat.getEnabledListenerPackages(context)
                .contains(context.getPackageName());
        if (!granted && start(context, byName(context, NOTIFY_CLEAN_GUIDE))) {
            return;
        }
        start(context, byName(context, MODULE + "notify_clean.NotifyCleanListActivity"));
    }

    public static void openAppLock(Context context) {
        start(context, byName(context, APP_LOCK_START));
    }

    /** Card A (its text is the notification count): notification cleaner. */
    public static void openToolCardA(Context context) {
        openNotice(context);
    }

    /** Card B (its text is the locked-app count): app lock. */
    public static void openToolCardB(Context context) {
        openAppLock(context);
    }

    /** Card C: game booster. */
    public static void openToolCardC(Context context) {
        start(context, byName(context, MODULE + "game_boost.GameBoostAlreadyAddedActivity"));
    }

    /** Card D: large files. */
    public static void openToolCardD(Context context) {
        start(context, byName(context, MODULE + "large_file.LargeFileActivity"));
    }

    /** Card E: app manager. */
    public static void openToolCardE(Context context) {
        start(context, byName(context, MODULE + "app_manager.AppManagerActivity"));
    }

    /** Card F: speed test. */
    public static void openToolCardF(Context context) {
        start(context, byName(context, MODULE + "speed_test.SpeedTestActivity"));
    }

    /** Card G: private photos and videos. */
    public static void openToolCardG(Context context) {
        openPrivacyGuard(context);
    }

    /** Card H: battery saver. */
    public static void openToolCardH(Context context) {
        start(context, byName(context, MODULE + "power_saving.BatterySaverActivity"));
    }

    // ---- result-guide cards ----

    /** Memory optimizing is the phone boost. */
    public static void openMemoryOptimize(Context context) {
        openBoost(context);
    }

    /** The large-file screen is the app's file browser. */
    public static void openFileManager(Context context) {
        start(context, byName(context, MODULE + "large_file.LargeFileActivity"));
    }

    /** The private photo and video vault. */
    public static void openPrivacyGuard(Context context) {
        start(context, byName(context, MODULE + "privacy.PrivacyGalleryActivity"));
    }

    public static void openClipboardManager(Context context) {
        start(context, byName(context, CLIPBOARD_MANAGER));
    }

    /** Cleaning the notification bar is the notification cleaner. */
    public static void openNotificationBar(Context context) {
        openNotice(context);
    }

    /** No app-freeze screen: nothing opens. */
    public static void openAppFreeze(Context context) {
    }

    /** No deleted-file recovery screen: nothing opens. */
    public static void openDeletedRecovery(Context context) {
    }

    /** No hidden-apps screen: nothing opens. */
    public static void openHiddenApps(Context context) {
    }

    /** No browser-clean screen: nothing opens. */
    public static void openBrowserClean(Context context) {
    }

    /** No intruder-selfie screen: nothing opens. */
    public static void openIntruderSelfie(Context context, String source) {
    }

    /** The notification cleaner list's top button: its settings (the app choice), opened from the list. */
    public static void openAdsPage(Context context) {
        start(context, byName(context, MODULE + "notify_clean.NotifyCleanSettingActivity")
                .putExtra(ExtraKeys.EXTRA_FROM_LIST, true));
    }

    /**
     * The widget page for the widget guide's destinations (passed on as its source). The vault's
     * "privacy_select_image_type" and "privacy_select_video_type" open the system's photo or video
     * picker for the calling screen's result.
     */
    public static void navigate(Context context, String destination) {
        if (ExtraKeys.DEST_WIDGET_ENABLED.equals(destination)
                || ExtraKeys.DEST_WIDGET_DISABLED.equals(destination)) {
            Intent intent = byName(context, MODULE + "widget.WidgetActivity");
            intent.putExtra(ExtraKeys.EXTRA_SOURCE, destination);
            start(context, intent);
        } else if (context instanceof Activity && ("privacy_select_image_type".equals(destination)
                || "privacy_select_video_type".equals(destination))) {
            boolean video = "privacy_select_video_type".equals(destination);
            Intent intent = new Intent(Intent.ACTION_PICK, video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startForResult((Activity) context, intent, video ? PICK_VIDEOS : PICK_PHOTOS);
        }
    }

    public static void open(Context context, String destination) {
        navigate(context, destination);
    }

    // ---- app lock ----

    /**
     * The security question in the given mode (270361 saves an answer, 270374 checks it); a passed
     * check goes on to set a new password. requestCode below 0 asks no result.
     */
    public static void openPage(Context context, int mode, int requestCode) {
        openQuestion(context, mode, true, requestCode);
    }

    /** The security question in the given mode; it returns its result to the caller. */
    public static void openSecurityQuestion(Activity activity, int mode, int requestCode) {
        openQuestion(activity, mode, false, requestCode);
    }

    private static void openQuestion(Context context, int mode, boolean thenSetPassword, int requestCode) {
        Intent intent = byName(context, MODULE + "app_lock.AppLockSecurityQuestionActivity");
        intent.putExtra(ExtraKeys.KEY_MODE, mode);
        intent.putExtra(ExtraKeys.KEY_FROM_SETTINGS, thenSetPassword);
        if (context instanceof Activity && requestCode >= 0) {
            startForResult((Activity) context, intent, requestCode);
        } else {
            start(context, intent);
        }
    }

    /** The password screen (set or change the pattern); it answers 11632 when done. */
    public static void startForResult(Activity activity, int requestCode) {
        startForResult(activity, byName(activity, MODULE + "app_lock.AppLockSetPasswordActivity"), requestCode);
    }

    // ---- results ----

    /** The result screen of a feature type (1000-1006) with its value; showEnterInter may show an ad first. */
    public static void navigateToResult(Activity activity, int type, long value, boolean showEnterInter) {
        startResultActivity(activity, type, value, showEnterInter, false);
    }

    public static void openResultPage(Activity activity, int type, long value, boolean showEnterInter) {
        startResultActivity(activity, type, value, showEnterInter, false);
    }

    public static void showCleanResult(Activity activity, int type, long value, boolean showEnterInter) {
        startResultActivity(activity, type, value, showEnterInter, false);
    }

    /** As navigateToResult; fromShortcut (an automatic run) skips the guide and the rating. */
    public static void startResultActivity(Activity activity, int type, long value,
            boolean showEnterInter, boolean fromShortcut) {
        Intent intent = byName(activity, MODULE + "result.ResultActivity");
        intent.putExtra(ExtraKeys.RESULT_TYPE, type);
        intent.putExtra(ExtraKeys.RESULT_VALUE, value);
        intent.putExtra(ExtraKeys.EXTRA_SHOW_ENTER_INTER, showEnterInter);
        intent.putExtra(ExtraKeys.FROM_SHORTCUT, fromShortcut);
        start(activity, intent);
    }

    /** The recommendation cards after a result, for the result type fromType. */
    public static void startResultGuide(Activity activity, ArrayList<Integer> cardTypes, int fromType,
            int requestCode) {
        Intent intent = byName(activity, MODULE + "result.ResultGuidActivity");
        intent.putIntegerArrayListExtra(ExtraKeys.EXTRA_CARD_TYPES, cardTypes);
        intent.putExtra(ExtraKeys.EXTRA_FROM_TYPE, fromType);
        startForResult(activity, intent, requestCode);
    }
}
