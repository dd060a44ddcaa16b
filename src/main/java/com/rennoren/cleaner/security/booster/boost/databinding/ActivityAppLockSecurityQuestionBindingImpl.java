/*
 * Binds the security-question layout in both directions. The activity becomes the click listener
 * of the question row and the next button, and the view model's answer LiveData fills etAnswer.
 * Typing in etAnswer flows back into that LiveData. Setters and LiveData reports only OR a bit
 * into mDirtyFlags and request a rebind; executeBindings then takes and clears the bits under the
 * lock and reapplies just the parts whose bits are set.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSecurityQuestionActivity;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSecurityQuestionVM;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * Variable 3 is the activity (click listener of llQuestionType and tvNext), variable 4 the view
 * model whose answer is two-way bound to etAnswer. Bits: 0x1 answer changed, 0x2 activity set,
 * 0x4 view model set, 0x8 full rebind.
 */
public class ActivityAppLockSecurityQuestionBindingImpl extends ActivityAppLockSecurityQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows it to 0x8 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    // writes the typed answer back into the view model
    private final InverseBindingListener etAnswerTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The forward path uses TextViewBindingAdapter.setText, which leaves the view alone
            // when the text is already equal. So storing the typed text, being notified and
            // rebinding does not come back here in a loop.
            String text = TextViewBindingAdapter.getTextString(etAnswer);
            AppLockSecurityQuestionVM viewModel = mAppLockSecurityQuestionVM;
            // With no view model, or no answer LiveData, the typed text is not stored anywhere.
            if (viewModel != null && viewModel.getAnswer() != null) {
                viewModel.getAnswer().setValue(text);
            }
        }
    };

    public ActivityAppLockSecurityQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityAppLockSecurityQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: slot 0, the answer LiveData.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etAnswer.setTag(null);
        this.llQuestionType.setTag(null);
        this.tvNext.setTag(null);
        this.tvQuestion.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the fonts and the text watcher are set even if no
        // variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout.
        if (3 == variableId) {
            setAppLockSecurityQuestion((AppLockSecurityQuestionActivity) variable);
        } else if (4 == variableId) {
            setAppLockSecurityQuestionVM((AppLockSecurityQuestionVM) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAppLockSecurityQuestion(@Nullable AppLockSecurityQuestionActivity activity) {
        this.mAppLockSecurityQuestion = activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setAppLockSecurityQuestionVM(@Nullable AppLockSecurityQuestionVM viewModel) {
        this.mAppLockSecurityQuestionVM = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a report from slot 0 with field id 0 marks 0x1; anything else is declined and
        // causes no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppLockSecurityQuestionActivity activity = mAppLockSecurityQuestion;
        AppLockSecurityQuestionVM viewModel = mAppLockSecurityQuestionVM;
        // Mask 0xa is the activity bit 0x2 plus full rebind 0x8. With no activity set, both views
        // get a null listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.llQuestionType.setOnClickListener(activity);
            this.tvNext.setOnClickListener(activity);
        }
        // Mask 0xd joins 0x1, 0x4 and 0x8. Re-registering slot 0 moves observation to the current
        // view model's LiveData, or drops it when the view model is null. LiveData changes arrive
        // only once the binding has a lifecycle owner.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> answer = viewModel != null ? viewModel.getAnswer() : null;
            updateLiveDataRegistration(0, answer);
            TextViewBindingAdapter.setText(this.etAnswer, answer != null ? answer.getValue() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind, because the listener reads
            // mAppLockSecurityQuestionVM when it fires and needs no re-attaching when the view
            // model changes.
            TextViewBindingAdapter.setTextWatcher(this.etAnswer, null, null, null, etAnswerTextAttrChanged);
            FontHelper.applyFont(this.tvQuestion, "Product-Sans-Regular-2.ttf");
            FontHelper.applyFont(this.etAnswer, "Product-Sans-Regular-2.ttf");
            FontHelper.applyFont(this.tvNext, "Product-Sans-Bold-3.ttf");
        }
    }
}
