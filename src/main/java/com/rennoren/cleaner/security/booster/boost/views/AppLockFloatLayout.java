package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutAppLockFloatUnlockBinding;

/**
 * Content of the unlock overlay: the locked app's icon and name, the unlock panel and the menu
 * button (layout_app_lock_float_unlock). Back leaves the locked app for the home screen, so the
 * overlay cannot be stepped over.
 */
public class AppLockFloatLayout extends FrameLayout {

    private final LayoutAppLockFloatUnlockBinding binding;

    public AppLockFloatLayout(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_app_lock_float_unlock, this, true);
        setFocusableInTouchMode(true);
    }

    public LayoutAppLockFloatUnlockBinding getBinding() {
        return binding;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                goHome();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void goHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(home);
        } catch (Exception ignored) {
        }
    }
}
