/*
 * Two-way binds the feedback screen. The EditText shows the activity's feedback LiveData, and an
 * inverse listener writes each edit back into it. A click on the image view calls the activity's
 * submitFeedback. Dirty bits are 0x1 for a LiveData change, 0x2 for a new activity and 0x4 for a
 * full rebind. executeBindings reads the LiveData when any bit is set, but attaches the click
 * listener, font and text watcher only on a full rebind, which the constructor requests once.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.click.DebouncedClickListener;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding implements DebouncedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.EditText feedbackInput;
    // writes the edited text back into the activity's feedback text
    private androidx.databinding.InverseBindingListener feedbackInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after text changes in feedbackInput. With no activity, or no LiveData, the edit
            // is not stored anywhere.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feedbackInput);
            // localize variables for thread safety
            boolean activityJavaLangObjectNull = false;
            com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity activity = ActivityFeedBackBindingImpl.this.activity;
            androidx.lifecycle.MutableLiveData<java.lang.String> activityFeedbackText = null;
            boolean activityFeedbackTextJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                activityFeedbackText = activity.getFeedbackText();

                activityFeedbackTextJavaLangObjectNull = (activityFeedbackText) != (null);
                if (activityFeedbackTextJavaLangObjectNull) {

                    // The LiveData is watched as local field 0, so this can lead onFeedbackChanged
                    // to set 0x1 and a rebind to write the same text back.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, which ends the loop.
                    activityFeedbackText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Built once in the constructor with this binding as its callback and source id 1. It is
     * attached only when bit 0x4 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched field, the feedback LiveData. Array slots are 0 root, 1 image view and 2
        // input.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedbackInput = (android.widget.EditText) bindings[2];
        this.feedbackInput.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass, which runs under bit 0x4, has a listener
        // to attach.
        mCallback1 = new DebouncedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setActivity((com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 refreshes only the text. The watcher reads this.activity each time it fires,
            // so it follows the new activity without being reinstalled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFeedbackChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFeedbackChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Activityfeedback, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity activity = this.activity;
        androidx.lifecycle.LiveData<java.lang.String> activityFeedback = null;
        java.lang.String activityFeedbackValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (activity != null) {
                    activityFeedback = activity.getFeedbackText();
                }
                updateLiveDataRegistration(0, activityFeedback);

                if (activityFeedback != null) {
                    activityFeedbackValue = activityFeedback.getValue();
                }
        }
        // Runs only after invalidateAll, since neither setActivity nor a LiveData change sets 0x4.
        // The watcher is therefore added once rather than on every pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(mCallback1);
            FontHelper.applyFont(this.feedbackInput, "Product-Sans-Regular-2.ttf");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setActivity, bit 0x2 passes the 0x7 test and the feedback string is
            // shown. With no activity or no value, null is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackInput, activityFeedbackValue);
        }
    }

    /**
     * Handles clicks passed to this binding by the DebouncedClickListener built in the
     * constructor. The source id and view are ignored, and nothing happens while no activity is
     * set.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback.FeedBackActivity activity = this.activity;
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.submitFeedback();
        }
    }
}
