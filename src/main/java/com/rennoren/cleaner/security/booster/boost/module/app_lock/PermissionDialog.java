package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.content.Context;

/**
 * The permission tip dialog under the name the junk cleaner uses (type 3: all-files access).
 */
public class PermissionDialog extends TipRequestPermissionDialog {

    public PermissionDialog(Context context, int type) {
        super(context, type);
    }
}
