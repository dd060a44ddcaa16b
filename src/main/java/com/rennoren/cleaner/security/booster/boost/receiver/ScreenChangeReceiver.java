/*
 * Forwards screen-on, screen-off and user-present broadcasts to the default EventBus as one event
 * each, so other components can follow screen state without their own receivers.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennoren.cleaner.security.booster.boost.event.PendingRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.event.ScreenOffEvent;
import com.rennoren.cleaner.security.booster.boost.event.UserPresentEvent;

import org.greenrobot.eventbus.EventBus;

public class ScreenChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Screen-on posts PendingRefreshEvent. The unlocked state arrives separately as
            // ACTION_USER_PRESENT and becomes UserPresentEvent.
            EventBus.getDefault().post(new PendingRefreshEvent());
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            EventBus.getDefault().post(new ScreenOffEvent());
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            EventBus.getDefault().post(new UserPresentEvent());
        }
    }
}
