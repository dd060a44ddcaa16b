package com.rennoren.cleaner.security.booster.boost.util;

import android.widget.ImageView;

import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;

/**
 * Icons for list rows and tabs, set from binding code.
 */
public class AppIconLoader {
    /** Package name of the game-boost "add" tile, which shows a plus instead of an app icon. */
    public static final String PLACEHOLDER_PACKAGE = "placeholder.add";

    /** Shows the app's icon; a null package clears the view. */
    public static void loadIcon(ImageView view, String packageName) {
        if (view == null) {
            return;
        }
        if (packageName == null) {
            view.setImageDrawable(null);
        } else if (PLACEHOLDER_PACKAGE.equals(packageName)) {
            view.setImageResource(android.R.drawable.ic_input_add);
        } else {
            PackageUtils.loadIcon(packageName, view);
        }
    }

    /** Shows a drawable resource; 0 leaves the view as it is. */
    public static void setIconRes(ImageView view, int resId) {
        if (view != null && resId != 0) {
            view.setImageResource(resId);
        }
    }
}
