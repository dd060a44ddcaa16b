/*
 * Holds the security-question screen's four views and its two bound variables, the activity and
 * the view model, for a generated subclass to bind. The views are handed to the constructor once
 * and never reassigned. The variables start null and are set through the abstract setters, which
 * the subclass implements to mark a dirty bit and schedule a rebind.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSecurityQuestionActivity;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.AppLockSecurityQuestionVM;

/**
 * The security question: the question picker (llQuestionType / tvQuestion), the answer (two-way
 * bound to the view model's answer) and the next button; the activity is the click listener.
 */
public abstract class ActivityAppLockSecurityQuestionBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAnswer;
    @NonNull
    public final LinearLayout llQuestionType;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvQuestion;

    @Bindable
    protected AppLockSecurityQuestionActivity mAppLockSecurityQuestion;
    @Bindable
    protected AppLockSecurityQuestionVM mAppLockSecurityQuestionVM;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes. The view arguments
     * arrive in the order the subclass casts them from its mapped array.
     */
    protected ActivityAppLockSecurityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etAnswer, LinearLayout llQuestionType, TextView tvNext, TextView tvQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAnswer = etAnswer;
        this.llQuestionType = llQuestionType;
        this.tvNext = tvNext;
        this.tvQuestion = tvQuestion;
    }

    public abstract void setAppLockSecurityQuestion(@Nullable AppLockSecurityQuestionActivity activity);

    public abstract void setAppLockSecurityQuestionVM(@Nullable AppLockSecurityQuestionVM viewModel);

    /**
     * Returns whatever was last passed to setAppLockSecurityQuestionVM, so null until then.
     */
    @Nullable
    public AppLockSecurityQuestionVM getAppLockSecurityQuestionVM() {
        return mAppLockSecurityQuestionVM;
    }
}
