/*
 * A bottom sheet built as a plain Dialog. The constructor inflates privacy_restore_sheet,
 * stretches the window to full width at content height against the bottom edge, and wires the two
 * buttons; the listener may be null.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rennoren.cleaner.security.booster.boost.R;

/**
 * Restore confirmation, shown at the bottom: cancel only closes it, restore calls the listener and
 * then closes it.
 */
public class RestoreSheet extends Dialog {

    private final RestoreSheetListener listener;

    public RestoreSheet(@NonNull Context context, RestoreSheetListener listener) {
        super(context);
        this.listener = listener;
        setContentView(LayoutInflater.from(context).inflate(R.layout.privacy_restore_sheet, null, false));
        Window window = getWindow();
        // The sizing and placement run only when the dialog has a window; the transparent
        // background drops the default dialog frame so the layout's own background shows.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The edited params take effect only once they are handed back here.
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
        findViewById(R.id.privacy_restore_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.privacy_restore_confirm).setOnClickListener(v -> {
            // With no listener, confirm just closes the sheet.
            if (this.listener != null) {
                this.listener.restore();
            }
            // The listener runs before the dismiss.
            dismiss();
        });
    }

    public interface RestoreSheetListener {
        void restore();
    }
}
