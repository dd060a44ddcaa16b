/*
 * Sends two install-referrer broadcasts to the app and checks that SettingsStore marks the
 * referrer as handled and that the "referrer" value in the lifecycle_tracker preferences keeps the
 * first one.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.rennoren.cleaner.security.booster.boost.referrer.constants.ReferrerExtras;
import com.rennoren.cleaner.security.booster.boost.referrer.data.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstalarReceiverTest {

    @Test
    public void onlyTheFirstReferrerBroadcastIsRecorded() {
        Context app = RuntimeEnvironment.getApplication();
        // Order matters: the second send must come after the first has been fully handled for the
        // test to show that later referrers are ignored.
        send(app, "utm_source=first");
        send(app, "utm_source=second");

        assertTrue(SettingsStore.getInstance(app).isReferrerHandled());
        assertEquals("utm_source=first", app.getSharedPreferences("lifecycle_tracker", Context.MODE_PRIVATE)
                .getString("referrer", null));
    }

    private static void send(Context app, String referrer) {
        // setPackage makes the broadcast explicit, so it reaches the app's own receiver.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra(ReferrerExtras.REFERRER_EXTRA, referrer);
        app.sendBroadcast(intent);
        // Runs the receiver before returning, so each send is complete before the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
