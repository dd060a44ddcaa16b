/*
 * Lets the user pick one of three security questions from a drop-down popup and submit an answer,
 * then hands the check to AppLockSecurityQuestionVM. On success it either opens another screen
 * (when fromSettings is set) or closes with a result code that depends on mode. The mode field
 * also picks the screen title in onDataReady and is passed into the view model's answer check.
 * onDataReady must have run before any click, because the question-item handlers and the popup
 * anchor use the binding it fills.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockSecurityQuestionBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutSecurityQuestionDropDownPopupBinding;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

public class AppLockSecurityQuestionActivity extends BaseActivity<AppLockSecurityQuestionVM> implements View.OnClickListener {

    /**
     * Filled in onDataReady; used as the popup anchor and to update the question label.
     */
    private ActivityAppLockSecurityQuestionBinding binding;
    /**
     * Restored from the saved-instance bundle in onDataReady. The value 270361 selects the
     * set-question title and result code, and it is passed as-is to checkAnswer.
     */
    private int mode;
    private boolean fromSettings;

    @Override
    protected void onPrepare() {
        // binds this activity as the click listener of the layout
        dataBinding.setVariable(3, this);
    }

    /**
     * Created on the first tap of llQuestionType and reused after that; the tv1 to tv3 handlers
     * dismiss it once an item is picked.
     */
    private QMUINormalPopup dropDownPopup;

    @SingleClick
    @Override
    public void onClick(View v) {
        // The view model either verifies or stores the answer, depending on mode; a false return
        // leaves the screen open so the user can retry.
        if (v.getId() == R.id.tvNext){
            if (viewModel.checkAnswer(mode)) {
                if (fromSettings) {
                    // fromSettings takes priority over mode: the next screen is opened for request
                    // 11613 and no result code is set here.
                    ActivityNavigator.startForResult(this, 11613);
                } else if (mode == 270361) {
                    setResult(11936);
                } else {
                    setResult(11937);
                }
                // Reached only after a successful check, so a failed answer never closes the
                // screen.
                finish();
            }
            // Logged on every tvNext tap, whether or not the check passed.
            AnalyticsTracker.logResultShown();
        } else if (v.getId() == R.id.llQuestionType) {
            if (dropDownPopup == null) {
                LayoutSecurityQuestionDropDownPopupBinding dropDownPopupBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_security_question_drop_down_popup, null, false);
                // The fixed 296 by 136 dp size is converted to pixels for the popup window.
                dropDownPopup = new QMUINormalPopup(this, DensityUtils.dp2px(296.0F), DensityUtils.dp2px(136.0F));
                dropDownPopup.view(dropDownPopupBinding.getRoot());
                dropDownPopup.borderColor(getResources().getColor(R.color.color_theme_border));
                dropDownPopup.borderWidth(DensityUtils.dp2px(1.0F));
                dropDownPopup.arrow(false);
                dropDownPopup.shadow(false);
            }
            // Anchored under the question label; reuses the same popup instance on every tap.
            dropDownPopup.show(binding.tvQuestion);
        }else if(v.getId() == R.id.tv1){
            // Each item updates both the visible label and the view model's index (1 to 3), which
            // checkAnswer compares with or saves to the stored question index.
            binding.tvQuestion.setText(R.string.security_question_1);
            viewModel.setQuestionIndex(1);
            dropDownPopup.dismiss();
        }else if(v.getId() == R.id.tv2){
            binding.tvQuestion.setText(R.string.security_question_2);
            viewModel.setQuestionIndex(2);
            dropDownPopup.dismiss();
        }else if(v.getId() == R.id.tv3){
            binding.tvQuestion.setText(R.string.security_question_3);
            viewModel.setQuestionIndex(3);
            dropDownPopup.dismiss();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds since resumeTime; integer division truncates, for example 2500 ms gives 2.
        long duration = (System.currentTimeMillis() - resumeTime)/1000;
        AnalyticsTracker.logUninstallDuration(duration);
    }

    @Override
    protected Class<AppLockSecurityQuestionVM> getViewModelClass() {
        return AppLockSecurityQuestionVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        binding = getBinding(ActivityAppLockSecurityQuestionBinding.class);
        // Read only when the activity is recreated; fromSettings falls back to false if the key is
        // absent.
        if (savedInstanceState != null){
            mode = savedInstanceState.getInt(ExtraKeys.KEY_MODE);
            fromSettings = savedInstanceState.getBoolean(ExtraKeys.KEY_FROM_SETTINGS, false);
        }
        if (mode == 270361){
            setTitleRes(R.string.set_security_question);
        }else {
            setTitleRes(R.string.forgot_password);
        }
        AnalyticsTracker.logTaskKilled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_security_question;
    }

    @Override
    protected int getVariableId() {
        return 4;
    }

    @Override
    protected boolean hasViewModel() {
        return true;
    }

    public int getMode() {
        return mode;
    }
}
