/*
 * Shows a full-width, centered dialog from layout fb that the user cannot close. Taps outside are
 * ignored and the back key is swallowed, so only a dismiss() call from code removes it.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rennoren.cleaner.security.booster.boost.R;

public class PrivacyLoadingDialog extends Dialog {
    public PrivacyLoadingDialog(@NonNull Context context) {
        super(context);
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.fb, null, false));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams pm = getWindow().getAttributes();
            pm.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // A transparent background means only the inflated layout is drawn, not the default
            // dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(pm);
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * This empty override makes the back key do nothing, where the default would cancel the
     * dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
