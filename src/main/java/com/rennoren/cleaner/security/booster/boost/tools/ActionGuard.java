/*
 * Static helpers for an in-app event bus built on Android broadcasts. Each send method builds an
 * Intent with one action from BroadcastActions, sometimes with a boolean, int, string or
 * string-list payload. Each register method attaches a receiver to exactly one of those actions.
 * Senders and receivers are paired by action constant, not by method name, so the register
 * comments below name the send method each one matches. Most send and register calls swallow any
 * exception, so a failed delivery or registration leaves no trace. A volatile flag lets
 * sendStopBroadcast fire once per activation.
 */
package com.rennoren.cleaner.security.booster.boost.tools;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rennoren.cleaner.security.booster.boost.constants.BroadcastActions;

import java.util.ArrayList;

public class ActionGuard {
    /**
     * Gate for sendStopBroadcast. It is volatile so that a value written by setActive on one
     * thread is seen by a stop call on another.
     */
    static volatile boolean active;

    public static void sendToggleBroadcast(Context context, boolean z) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_TOGGLE);
        // Receivers read the payload under EXTRA_VALUE as a boolean; sendEnabledBroadcast uses the
        // same key for a different action.
        intent.putExtra(BroadcastActions.EXTRA_VALUE, z);
        // Any exception from sendBroadcast is dropped, so callers cannot tell whether the event
        // went out. Unlike the two list broadcasts below, this intent names no target package.
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendProgressBroadcast(Context context, int i) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_PROGRESS);
        intent.putExtra(BroadcastActions.EXTRA_VALUE, i);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Ignores the exception Android throws when the receiver was never registered or was already
     * removed, so teardown code can call this unconditionally.
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception unused) {
        }
    }

    public static void sendCountBroadcast(Context context, int i) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_COUNT);
        intent.putExtra(BroadcastActions.EXTRA_VALUE, i);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Unlike the other senders, the list goes under the literal key "apps" rather than
     * EXTRA_VALUE. sendBroadcast is not wrapped here, so its exceptions reach the caller.
     */
    public static void sendAppListBroadcast(Context context, ArrayList<String> arrayList) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_APP_LIST);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putStringArrayListExtra("apps", arrayList);
        context.sendBroadcast(intent);
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Arms sendStopBroadcast. After setActive(false), stop calls send nothing until the flag is
     * set true again.
     */
    public static void setActive(boolean z) {
        active = z;
    }

    public static void sendMessageBroadcast(Context context, String str) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_MESSAGE);
        intent.putExtra(BroadcastActions.EXTRA_VALUE, str);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_REFRESH);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendCancelBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_CANCEL);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendDoneBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_DONE);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendCompleteBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_COMPLETE);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendEnabledBroadcast(Context context, boolean z) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_ENABLED);
        intent.putExtra(BroadcastActions.EXTRA_VALUE, z);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendAlertBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_ALERT);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Same shape as sendAppListBroadcast, but the list is keyed by EXTRA_VALUE under ACTION_LIST,
     * and send failures are swallowed.
     */
    public static void sendListBroadcast(Context context, ArrayList<String> arrayList) {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_LIST);
        intent.setPackage(context.getPackageName());
        intent.putStringArrayListExtra(BroadcastActions.EXTRA_VALUE, arrayList);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    // Sends only once per activation and clears the flag.
    public static void sendStopBroadcast(Context context, int i) {
        if (!active) {
            return;
        }
        // The flag is cleared before sending, so even if sendBroadcast throws, the next stop call
        // does nothing until setActive(true). For example, setActive(true) followed by two stop
        // calls sends one ACTION_STOP intent.
        active = false;
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_STOP);
        intent.putExtra(BroadcastActions.EXTRA_VALUE, i);
        try {
            context.sendBroadcast(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Listens for ACTION_ENABLED, the intents from sendEnabledBroadcast.
     */
    public static void registerCancelReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_ENABLED);
        try {
            // The permission argument means this receiver only gets broadcasts from senders
            // holding RECEIVER_PERMISSION. The null handler runs onReceive on the main thread.
            // Registration errors are swallowed, so a failed register leaves the receiver inactive
            // with no sign.
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_LIST from sendListBroadcast.
     */
    public static void registerUpdateReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_LIST);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_TOGGLE from sendToggleBroadcast.
     */
    public static void registerToggleReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_TOGGLE);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_STOP, so it fires only after sendStopBroadcast found the active flag set.
     */
    public static void registerStartReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_STOP);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }


    /**
     * Listens for ACTION_MESSAGE from sendMessageBroadcast.
     */
    public static void registerPauseReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_MESSAGE);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_COUNT from sendCountBroadcast.
     */
    public static void registerStopReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_COUNT);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Same body as unregisterReceiver; either may be used.
     */
    public static void unregisterReceiverQuietly(Context context, BroadcastReceiver broadcastReceiver) {
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception unused) {
        }
    }

    /**
     * Listens for ACTION_REFRESH from sendRefreshBroadcast.
     */
    public static void registerResumeReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_REFRESH);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_PROGRESS from sendProgressBroadcast.
     */
    public static void registerStatusReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_PROGRESS);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Takes a Service rather than any Context. Listens for ACTION_APP_LIST from
     * sendAppListBroadcast, whose list sits under the key "apps".
     */
    public static void registerServiceReceiver(Service service, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_APP_LIST);
        try {
            service.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_CANCEL from sendCancelBroadcast.
     */
    public static void registerDataReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_CANCEL);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_ALERT from sendAlertBroadcast.
     */
    public static void registerScanReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_ALERT);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }


    /**
     * Listens for ACTION_COMPLETE from sendCompleteBroadcast.
     */
    public static void registerErrorReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_COMPLETE);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }

    /**
     * Listens for ACTION_DONE from sendDoneBroadcast.
     */
    public static void registerResultReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_DONE);
        try {
            context.registerReceiver(broadcastReceiver, intentFilter, BroadcastActions.RECEIVER_PERMISSION, null);
        } catch (Exception unused) {

        }
    }
}
