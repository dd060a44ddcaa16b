/*
 * Brings up the app's process-wide services when the process starts and passes system events on to
 * them. onCreate stores the instance and start time, sets up the cipher keys, density, settings
 * and an empty remote config, then the notification channels, WorkManager, the managers, the
 * runtime receivers and finally its own EventBus registration. The @Subscribe methods run on the
 * main thread and forward screen, power, Wi-Fi and status events to ReminderNotifier, the bar
 * notification and the screenOff flag. getInstance returns null until onCreate has run.
 */
package com.rennoren.cleaner.security.booster.boost;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.event.PendingRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.event.PowerConnectedEvent;
import com.rennoren.cleaner.security.booster.boost.event.ScreenOffEvent;
import com.rennoren.cleaner.security.booster.boost.event.StatusRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.event.UserPresentEvent;
import com.rennoren.cleaner.security.booster.boost.event.WifiConnectedEvent;
import com.rennoren.cleaner.security.booster.boost.event.WifiDisconnectedEvent;
import com.rennoren.cleaner.security.booster.boost.manager.AppOpenManager;
import com.rennoren.cleaner.security.booster.boost.manager.BoostNotificationManager;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.manager.FocusLockManager;
import com.rennoren.cleaner.security.booster.boost.manager.ForegroundAppDetector;
import com.rennoren.cleaner.security.booster.boost.module.speed_test.engine.SpeedTestConfig;
import com.rennoren.cleaner.security.booster.boost.receiver.BatteryChangedReceiver;
import com.rennoren.cleaner.security.booster.boost.receiver.HomeKeyReceiver;
import com.rennoren.cleaner.security.booster.boost.receiver.ScreenChangeReceiver;
import com.rennoren.cleaner.security.booster.boost.receiver.WifiChangedReceiver;
import com.rennoren.cleaner.security.booster.boost.service.ReminderNotifier;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetHelper;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The app's Application: starts the parts that nothing else starts, in the order the code needs
 * them (the cipher keys before any hidden string is read).
 */
public class RennoRenApplication extends Application {
    /**
     * Set once in onCreate; code that runs before Application.onCreate sees null.
     */
    private static RennoRenApplication instance;
    private long startTime;
    /**
     * volatile because isScreenOff may be read from any thread, while the event handlers below
     * write it on the main thread; it starts false.
     */
    private volatile boolean screenOff;

    public static RennoRenApplication getInstance() {
        return instance;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isScreenOff() {
        return screenOff;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Wall-clock milliseconds at process start, returned by getStartTime.
        startTime = System.currentTimeMillis();
        CipherKeyManager.getInstance().init(this);
        DensityUtils.init(this);
        AppSettings.getInstance();
        // No remote config service is reached: the app runs on RemoteConfig's built-in defaults.
        RemoteConfig.getInstance().setConfig(new JSONObject());
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        createNotificationChannels();
        startWorkManager();
        // Receives the Application so that it holds a context that outlives every screen.
        AppOpenManager.getInstance(this);
        CleanManager.getInstance().init();
        // No foreground service posts the bar: the Application shows it, or removes it, by the setting.
        BoostNotificationManager.getInstance().updateBarNotification();
        ReminderNotifier.getInstance().register();
        WidgetHelper.getInstance().registerReceivers(this);
        ForegroundAppDetector.getInstance();
        FocusLockManager.getInstance();
        registerSystemReceivers();
        // Watches the default network from the start: CleanManager waits for its NetStateEvent.
        SpeedTestConfig.getInstance();
        // Registered last, so a non-sticky event posted while the steps above run is not delivered
        // to this class's handlers.
        EventBus.getDefault().register(this);
    }

    // The library's start-up provider is not merged into this manifest: WorkManager starts here.
    private void startWorkManager() {
        try {
            // A second initialize throws IllegalStateException; the catch below keeps that from
            // ending onCreate.
            WorkManager.initialize(this, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // started already
        }
    }

    private void createNotificationChannels() {
        // Notification channels exist only from Android 8.0 (API 26); on earlier versions nothing
        // is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = getSystemService(NotificationManager.class);
        // All three channels show the app name and differ only in importance: low for the ongoing
        // bar, default for the summary and high for a single notification.
        manager.createNotificationChannel(new NotificationChannel(ExtraKeys.CHANNEL_ONGOING, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel(ExtraKeys.CHANNEL_SUMMARY, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel(ExtraKeys.CHANNEL_SINGLE, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
    }

    // Screen, unlock, power, Wi-Fi and system-dialog broadcasts reach only runtime receivers.
    private void registerSystemReceivers() {
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_USER_PRESENT);
        // One receiver takes screen on, screen off and user present; ScreenChangeReceiver tells
        // the three actions apart.
        registerReceiver(new ScreenChangeReceiver(), screen);
        IntentFilter power = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        power.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(new BatteryChangedReceiver(), power);
        // Fires on each Wi-Fi network state change, both connect and disconnect.
        registerReceiver(new WifiChangedReceiver(), new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when the home key is pressed, among other
        // cases.
        registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    // Scans, boosts and cleans post it: the bar shows their new state.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusRefresh(StatusRefreshEvent event) {
        // Runs on the main thread, where the bar notification is rebuilt from the current state.
        BoostNotificationManager.getInstance().updateBarNotification();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenOff(ScreenOffEvent event) {
        // Set here and cleared only in onScreenOn, so the flag stays true until a
        // PendingRefreshEvent arrives.
        screenOff = true;
        ReminderNotifier.getInstance().setNetworkType(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenOn(PendingRefreshEvent event) {
        // Handles PendingRefreshEvent, not a screen-on broadcast; it only clears screenOff and
        // leaves ReminderNotifier unchanged.
        screenOff = false;
    }

    // Reminders wait for the user: unlocking the screen lets them show.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPresent(UserPresentEvent event) {
        // The type is set to 2 before onScreenOn runs, so ReminderNotifier already holds the new
        // value when it handles the unlock.
        ReminderNotifier.getInstance().setNetworkType(2);
        ReminderNotifier.getInstance().onScreenOn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPowerConnected(PowerConnectedEvent event) {
        // A new power connection only asks ReminderNotifier to check charging; no reminder is
        // posted here.
        ReminderNotifier.getInstance().requestChargeCheck();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiConnected(WifiConnectedEvent event) {
        // The connected flag is set before scheduleWifiTest is called.
        ReminderNotifier.getInstance().setWifiConnected(true);
        ReminderNotifier.getInstance().scheduleWifiTest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiDisconnected(WifiDisconnectedEvent event) {
        // Only clears the flag; a Wi-Fi test scheduled earlier is not cancelled here.
        ReminderNotifier.getInstance().setWifiConnected(false);
    }
}
