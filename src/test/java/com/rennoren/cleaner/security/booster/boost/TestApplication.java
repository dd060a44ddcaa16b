package com.rennoren.cleaner.security.booster.boost;

import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;

import java.lang.reflect.Field;

/**
 * The Application that tests run under (robolectric.properties). Robolectric gives the package no
 * signing certificate, so CipherKeyManager.init stops the real start, as on a re-signed build.
 * Tests begin behind that check: this puts CipherKeyManager in the state that a genuine install
 * reaches, with a stand-in key and IV, and then starts the real Application.
 * Robolectric runs every test in one JVM with a new Application each time, while the app keeps its
 * state in singletons, as one process does (lifecycle's AndroidViewModelFactory and WorkManager
 * too, which keep the first Application): each test starts as a fresh process, without them.
 */
public class TestApplication extends RennoRenApplication {

    private static final String[][] PROCESS_STATE = {
            {"config2.AppSettings", "instance"}, {"config2.RemoteConfig", "instance"},
            {"manager.DatabaseManager", "helper"}, {"manager.AppOpenManager", "instance"},
            {"manager.CleanManager", "instance"}, {"manager.CleanStatsTracker", "instance"},
            {"manager.AppScanner", "instance"}, {"manager.BoostNotificationManager", "instance"},
            {"manager.FocusLockManager", "instance"}, {"manager.ForegroundAppDetector", "instance"},
            {"service.ReminderNotifier", "instance"}, {"spr.ad.AdSessionManager", "instance"},
            {"core.lifecycle.ActivityLifecycleTracker", "instance"}, {"junk_clean.scan.JunkCleaner", "instance"},
            {"tools.BoostItemManager", "instance"}, {"tools.VersionUpdateManager", "instance"},
            {"module.speed_test.engine.SpeedTestConfig", "instance"}};

    @Override
    public void onCreate() {
        try {
            for (String[] state : PROCESS_STATE) {
                set(null, Class.forName(getPackageName() + "." + state[0]), state[1], null);
            }
            set(null, org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
            set(null, com.tencent.mmkv.MMKV.class, "rootDir", null);
            set(null, androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
            set(null, androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
            set(null, androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance", null);
            CipherKeyManager keys = CipherKeyManager.getInstance();
            set(keys, keys.getClass(), "secretKey", "test-stand-in-key");
            set(keys, keys.getClass(), "secretIv", "0123456789abcdef");
            set(keys, keys.getClass(), "initialized", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Object target, Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
