package com.rennoren.cleaner.security.booster.boost.tools;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The battery saver's service mode: it takes the selected packages (ActionGuard's app list) and,
 * app by app, has the activity open the app-details page, presses Force stop and the dialog's OK,
 * and reports the run back through ActionGuard as ServiceBoostController reads it.
 */
public class BoostAccessibilityService extends AccessibilityService {
    /** The force-stop button of the Settings app-details page: older pages, then the action buttons of newer ones. */
    private static final List<String> FORCE_STOP_IDS = Arrays.asList(
            "com.android.settings:id/force_stop_button",
            "com.android.settings:id/right_button",
            "com.android.settings:id/button3");
    /** The positive button of the confirmation dialog. */
    private static final List<String> CONFIRM_IDS = Collections.singletonList("android:id/button1");

    private final List<String> pending = new ArrayList<>();
    private final List<String> stopped = new ArrayList<>();
    /** The app whose page is open, null when no run goes on. */
    private String current;
    private boolean confirming;

    private final BroadcastReceiver appListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<String> apps = intent.getStringArrayListExtra("apps");
            pending.clear();
            stopped.clear();
            if (apps != null) {
                pending.addAll(apps);
            }
            ActionGuard.sendEnabledBroadcast(context, true);
            ActionGuard.sendProgressBroadcast(context, pending.size());
            next();
        }
    };

    /** Cancel (back, home, screen off) and release end the run where it is. */
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pending.clear();
            current = null;
        }
    };

    /** Sent after a finish or a cancel: the run is no longer going on. */
    private final BroadcastReceiver resumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ActionGuard.sendEnabledBroadcast(context, false);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ActionGuard.registerServiceReceiver(this, appListReceiver);
        ActionGuard.registerErrorReceiver(this, stopReceiver);
        ActionGuard.registerDataReceiver(this, stopReceiver);
        ActionGuard.registerScanReceiver(this, resumeReceiver);
    }

    @Override
    public void onDestroy() {
        ActionGuard.unregisterReceiverQuietly(this, appListReceiver);
        ActionGuard.unregisterReceiverQuietly(this, stopReceiver);
        ActionGuard.unregisterReceiverQuietly(this, resumeReceiver);
        super.onDestroy();
    }

    /** Opens the next app's page, or finishes the run with code 1 when none is left. */
    private void next() {
        confirming = false;
        if (pending.isEmpty()) {
            current = null;
            ActionGuard.sendCountBroadcast(this, 1);
            return;
        }
        current = pending.remove(0);
        ActionGuard.sendMessageBroadcast(this, current);
    }

    /**
     * On the app's page an enabled force-stop button is pressed (it turns enabled once Settings
     * knows the app runs); then the dialog's OK, after which the app counts as stopped and the
     * page is left.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = current == null ? null : getRootInActiveWindow();
        if (root == null) {
            return;
        }
        if (!confirming) {
            AccessibilityNodeInfo button = find(root, FORCE_STOP_IDS);
            if (button != null && button.isEnabled()) {
                confirming = button.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
            return;
        }
        AccessibilityNodeInfo ok = find(root, CONFIRM_IDS);
        if (ok != null && ok.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
            stopped.add(current);
            ActionGuard.sendListBroadcast(this, new ArrayList<>(stopped));
            performGlobalAction(GLOBAL_ACTION_BACK);
            next();
        }
    }

    private static AccessibilityNodeInfo find(AccessibilityNodeInfo node, List<String> ids) {
        if (ids.contains(node.getViewIdResourceName())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            AccessibilityNodeInfo found = child == null ? null : find(child, ids);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
