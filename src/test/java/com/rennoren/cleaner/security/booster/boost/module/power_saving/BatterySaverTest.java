package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Intent waitForStart(Application app) throws InterruptedException {
        Intent next = null;
        for (int s = 0; next == null && s < 30; s++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void coverModeStopsTheScannedAppsRecordsThemAndOpensResult1002() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.chat");
        install(app, "com.example.music");
        // The remote switch for the cover mode (READY_TO_SCAN, from the magic launch count on).
        RemoteConfig.getInstance().setConfig(new JSONObject().put("magic", 0).put("ready_to_scan", true));

        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        for (int s = 0; s < 80 && activity.findViewById(R.id.pro_assis_page2_listview).getVisibility() != View.VISIBLE; s++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(activity.findViewById(R.id.boost_button).performClick());
        Intent next = waitForStart(app);

        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra(ExtraKeys.RESULT_TYPE, 0));
        assertEquals(2L, next.getLongExtra(ExtraKeys.RESULT_VALUE, 0));
        List<String> saved = null;
        for (int s = 0; s < 20 && (saved == null || saved.size() < 2); s++) {
            Thread.sleep(100);
            saved = BatterySaveRecords.getPendingPackages();
        }
        assertTrue(saved.contains("com.example.chat") && saved.contains("com.example.music"));
    }
}
