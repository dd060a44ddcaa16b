package com.rennoren.cleaner.security.booster.boost.views;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

/**
 * Full-screen overlay wrapper. The content view must be set before addView, or addView returns
 * false.
 */
public class FloatWindow {
    private View contentView;
    private WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;
    /**
     * The no-arg constructor keeps 5000. Only 5002 changes the window type, and 5001 and 5002
     * share the alternate flag set.
     */
    private int windowType = 5000;

    public FloatWindow(AccessibilityService accessibilityService, int windowType) {
        this.windowType = windowType;
        this.windowManager = (WindowManager) accessibilityService.getSystemService("window");
        initLayoutParams();
    }

    private void initLayoutParams() {
        this.layoutParams = new WindowManager.LayoutParams();
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        layoutParams.format = 1;
        // -1 is MATCH_PARENT, so the overlay covers the whole screen.
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.gravity = 17;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // On API 26+, 5002 gets 2032 and everything else gets 2038.
        if (Build.VERSION.SDK_INT >= 26) {
            if (this.windowType == 5002) {
                layoutParams.type = 2032;
            } else {
                layoutParams.type = 2038;
            }
        } else if (Build.VERSION.SDK_INT < 22 || this.windowType != 5002) {
            this.layoutParams.type = 2003;
        } else {
            this.layoutParams.type = 2032;
        }
        int i = this.windowType;
        if (i == 5001 || i == 5002) {
            this.layoutParams.flags = 201590056;
        } else {
            this.layoutParams.flags = 201590016;
        }
    }

    /**
     * Null-guarded, so calling this before a content view is set does nothing.
     */
    public void removeView() {
        WindowManager windowManager = this.windowManager;
        if (windowManager != null && this.contentView != null) {
            windowManager.removeViewImmediate(this.contentView);
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    public boolean isAttached() {
        WindowManager windowManager = this.windowManager;
        return (windowManager == null || this.contentView == null || this.contentView.getParent() == null) ? false : true;
    }

    /**
     * Uses the application context, so the window does not depend on any activity's lifetime.
     */
    public FloatWindow() {
        this.windowManager = (WindowManager) RennoRenApplication.getInstance().getSystemService("window");
        initLayoutParams();
    }

    public void setContentView(@NonNull View view) {
        this.contentView = view;
    }

    public boolean addView() {
        WindowManager windowManager = this.windowManager;
        if (windowManager == null || this.layoutParams == null || this.contentView == null) {
            return false;
        }
        windowManager.addView(this.contentView, this.layoutParams);
        return true;
    }
}
