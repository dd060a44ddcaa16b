/*
 * Records the install referrer code from the first broadcast this receiver handles and ignores all
 * later ones, using a flag persisted in SettingsStore.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.referrer.constants.ReferrerExtras;
import com.rennoren.cleaner.security.booster.boost.core.lifecycle.ActivityLifecycleTracker;
import com.rennoren.cleaner.security.booster.boost.referrer.data.SettingsStore;

public class InstalarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SettingsStore.getInstance(context).isReferrerHandled()) {
            // The flag is set before the extra is read, so a first broadcast with no referrer code
            // still uses up the single chance.
            SettingsStore.getInstance(context).setReferrerHandled(true);
            String referrerCode = intent.getStringExtra(ReferrerExtras.REFERRER_EXTRA);
            if (!TextUtils.isEmpty(referrerCode)) {
                ActivityLifecycleTracker.getInstance().recordReferrer(referrerCode);
            }
        }
    }
}
