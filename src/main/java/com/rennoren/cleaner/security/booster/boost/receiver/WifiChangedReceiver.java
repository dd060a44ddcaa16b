/*
 * Reports Wi-Fi connection changes on the default EventBus. It reads the NetworkInfo carried by
 * each network-state broadcast and posts a connected or disconnected event.
 */
package com.rennoren.cleaner.security.booster.boost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.rennoren.cleaner.security.booster.boost.event.WifiConnectedEvent;
import com.rennoren.cleaner.security.booster.boost.event.WifiDisconnectedEvent;

import org.greenrobot.eventbus.EventBus;

public class WifiChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo wifiInfo = (NetworkInfo) intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A broadcast without NetworkInfo is treated as a disconnect rather than ignored.
            if (wifiInfo != null) {
                if (wifiInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    EventBus.getDefault().post(new WifiDisconnectedEvent());
                } else if (wifiInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    EventBus.getDefault().post(new WifiConnectedEvent());
                }
            } else {
                EventBus.getDefault().post(new WifiDisconnectedEvent());
            }
        }
    }
}
