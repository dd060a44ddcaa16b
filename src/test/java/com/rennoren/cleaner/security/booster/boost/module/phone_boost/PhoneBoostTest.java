/*
 * Checks the phone boost flow from start to finish under Robolectric. A user app labelled Game is
 * installed, the boost screen is started, and the test waits for the next screen. It then expects
 * ActivityManager to have been asked to kill that package's background processes, and the result
 * screen to open with result type 1001.
 */
package com.rennoren.cleaner.security.booster.boost.module.phone_boost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhoneBoostTest {

    @Test
    public void boostStopsTheRunningUserAppAndOpensResult1001() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(game);

        Robolectric.buildActivity(PhoneBoostActivity.class).setup();
        // Each round sleeps 100 ms of real time so other threads can move, then runs 1 s of
        // main-looper time. There are at most 20 rounds, about 2 s real and 20 s of looper time,
        // and the loop stops at the first started activity.
        Intent next = null;
        for (int s = 0; next == null && s < 20; s++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(app).getNextStartedActivity();
        }

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra(ExtraKeys.RESULT_TYPE, 0));
    }
}
