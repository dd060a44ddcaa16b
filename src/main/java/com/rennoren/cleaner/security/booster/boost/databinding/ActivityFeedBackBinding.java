/*
 * Declares the feedback screen's binding: an image view and a bindable FeedBackActivity. The
 * subclass reads the activity for the feedback text and the submit action.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @Bindable
    protected com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity activity;

    protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
