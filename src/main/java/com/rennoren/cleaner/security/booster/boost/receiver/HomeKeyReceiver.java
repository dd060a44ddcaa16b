/*
 * Reads the reason extra of the close-system-dialogs broadcast and posts a HomeKeyEvent for a
 * home-key press or a RecentKeyEvent for recent apps; every other broadcast posts nothing.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennoren.cleaner.security.booster.boost.event.HomeKeyEvent;
import com.rennoren.cleaner.security.booster.boost.event.RecentKeyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Relays the home and recent-apps keys, which close the system dialogs, as EventBus events.
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
        String reason = intent.getStringExtra("reason");
        // Calling equals on the literal lets a missing (null) reason simply fail the match, so no
        // event is posted.
        if ("homekey".equals(reason)) {
            EventBus.getDefault().post(new HomeKeyEvent());
        } else if ("recentapps".equals(reason)) {
            EventBus.getDefault().post(new RecentKeyEvent());
        }
    }
}
