/*
 * Holds the guide layout's button and the guide activity it is bound to. A subclass supplies the
 * button through the constructor and implements the setter, which stores the activity in
 * mNotifyCleanGuideActivity and schedules a rebind; the getter only reads that field back.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanGuideActivity;

/**
 * The notification cleaner's guide: its button asks for notification access through the activity
 * given to setNotifyCleanGuideActivity.
 */
public abstract class ActivityNotifyCleanGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOpen;

    /**
     * Written only by the subclass's setter, and null until an activity is set.
     */
    @Bindable
    protected NotifyCleanGuideActivity mNotifyCleanGuideActivity;

    protected ActivityNotifyCleanGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
    }

    public abstract void setNotifyCleanGuideActivity(@Nullable NotifyCleanGuideActivity activity);

    @Nullable
    public NotifyCleanGuideActivity getNotifyCleanGuideActivity() {
        return mNotifyCleanGuideActivity;
    }
}
