/*
 * Wraps a WindowManager to show one content view as a full-screen overlay window. Each constructor
 * picks a window manager, either the accessibility service's or the application instance's, and
 * builds the layout params once. setContentView must come before addView, and addView returns
 * false instead of adding when the manager, params or view is missing. The window type number
 * chooses both the overlay type and the flag set.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

public class FloatWindow {
    private View contentView;
    private WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;
    /**
     * 5000 is kept by the no-argument constructor. Only 5001 and 5002 change the params below.
     */
    private int windowType = 5000;

    public FloatWindow(AccessibilityService accessibilityService, int windowType) {
        this.windowType = windowType;
        this.windowManager = (WindowManager) accessibilityService.getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
    }

    private void initLayoutParams() {
        this.layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // The overlay covers the whole screen.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // On API 26+, 5002 gets the accessibility overlay and everything else the application overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (this.windowType == 5002) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || this.windowType != 5002) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        }
        // 5001 and 5002 share one flag value; every other type gets the other.
        if (windowType == 5001 || windowType == 5002) {
            this.layoutParams.flags = 201590056;
        } else {
            this.layoutParams.flags = 201590016;
        }
    }

    public void removeView() {
        if (windowManager != null && this.contentView != null) {
            // removeViewImmediate detaches the view synchronously, so it is gone from the window
            // when this returns.
            windowManager.removeViewImmediate(this.contentView);
        }
    }

    public View getContentView() {
        return this.contentView;
    }

    public boolean isAttached() {
        // Counts the view as attached only while it has a parent, which it gains once the window
        // manager has added it.
        return (windowManager == null || this.contentView == null || this.contentView.getParent() == null) ? false : true;
    }

    public FloatWindow() {
        // Takes the window manager from the application instance, so no activity is needed to show
        // the overlay.
        this.windowManager = (WindowManager) RennoRenApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();
    }

    public void setContentView(@NonNull View view) {
        // Swaps only the reference. A view already added stays in the window manager until it is
        // removed.
        this.contentView = view;
    }

    public boolean addView() {
        if (windowManager == null || this.layoutParams == null || this.contentView == null) {
            return false;
        }
        windowManager.addView(this.contentView, this.layoutParams);
        return true;
    }
}
