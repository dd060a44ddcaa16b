package com.rennoren.cleaner.security.booster.boost.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

/**
 * Short toasts on the application context; calls from other threads are posted to the main one.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(RennoRenApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> show(resId));
        }
    }

    /** An error message; shown like {@link #show}. */
    public static void showError(int resId) {
        show(resId);
    }

    /** An informational message; shown like {@link #show}. */
    public static void showMessage(int resId) {
        show(resId);
    }
}
