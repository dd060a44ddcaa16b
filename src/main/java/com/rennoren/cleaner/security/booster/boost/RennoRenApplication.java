package com.rennoren.cleaner.security.booster.boost;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.event.PendingRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.event.ScreenOffEvent;
import com.rennoren.cleaner.security.booster.boost.receiver.BatteryChangedReceiver;
import com.rennoren.cleaner.security.booster.boost.receiver.HomeKeyReceiver;
import com.rennoren.cleaner.security.booster.boost.receiver.ScreenChangeReceiver;
import com.rennoren.cleaner.security.booster.boost.receiver.WifiChangedReceiver;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's Application: starts the parts that nothing else starts, in the order the code needs
 * them (the cipher keys before any hidden string is read).
 */
public class RennoRenApplication extends Application {
    private static RennoRenApplication instance;
    private long startTime;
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
        startTime = System.currentTimeMillis();
        CipherKeyManager.getInstance().init(this);
        DensityUtils.init(this);
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        createNotificationChannels();
        registerSystemReceivers();
        EventBus.getDefault().register(this);
    }

    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(ExtraKeys.CHANNEL_ONGOING, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel(ExtraKeys.CHANNEL_SUMMARY, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel(ExtraKeys.CHANNEL_SINGLE, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
    }

    // Screen, unlock, power, Wi-Fi and system-dialog broadcasts reach only runtime receivers.
    private void registerSystemReceivers() {
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new ScreenChangeReceiver(), screen);
        IntentFilter power = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        power.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(new BatteryChangedReceiver(), power);
        registerReceiver(new WifiChangedReceiver(), new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenOff(ScreenOffEvent event) {
        screenOff = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenOn(PendingRefreshEvent event) {
        screenOff = false;
    }
}
