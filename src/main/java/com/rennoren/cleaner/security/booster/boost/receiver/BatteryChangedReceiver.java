/*
 * Turns the system's power-connected and power-disconnected broadcasts into PowerConnectedEvent
 * and PowerDisconnectedEvent posts on the default EventBus, so subscribers elsewhere can react
 * without registering receivers of their own.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.event.PowerConnectedEvent;
import com.rennoren.cleaner.security.booster.boost.event.PowerDisconnectedEvent;

import org.greenrobot.eventbus.EventBus;

public class BatteryChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // TextUtils.equals accepts a null action, which then matches none of the branches, and the
        // broadcast is dropped.
        if (TextUtils.equals(action, Intent.ACTION_BATTERY_CHANGED)) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        } else if (TextUtils.equals(action, Intent.ACTION_POWER_CONNECTED)) {
            // Each broadcast posts a fresh event object, and nothing is kept between broadcasts.
            EventBus.getDefault().post(new PowerConnectedEvent());
        }else if (TextUtils.equals(action, Intent.ACTION_POWER_DISCONNECTED)) {
            EventBus.getDefault().post(new PowerDisconnectedEvent());
        }
    }
}
