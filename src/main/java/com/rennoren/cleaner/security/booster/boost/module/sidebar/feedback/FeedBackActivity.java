/*
 * Screen that collects free-text feedback through a layout bound to the activity itself; on
 * submit, it thanks the user and closes unless the text is blank.
 */
package com.rennoren.cleaner.security.booster.boost.module.sidebar.feedback;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;

public class FeedBackActivity extends BaseActivity {

    /**
     * Starts as an empty string, so getValue is not null before the layout writes to it.
     */
    private final MutableLiveData<String> feedbackText = new MutableLiveData<>("");

    public MutableLiveData<String> getFeedbackText() {
        return feedbackText;
    }

    public void submitFeedback() {
        // Text made only of spaces counts as empty after trimming, so the screen simply stays
        // open.
        if (TextUtils.isEmpty(feedbackText.getValue().trim())) {
            return;
        }
        ToastUtil.show(R.string.thanks_for_feedback);
        this.finish();
    }

    @Override
    protected void onPrepare() {
        binding.setVariable(8, this);
    }

    @Override
    protected void onDataReady(final Bundle savedInstanceState) {
        setTitleRes(R.string.feedback);
    }

    /**
     * Together with the null view model class, this tells the base activity that the screen has no
     * view model; onPrepare binds the layout to the activity instead.
     */
    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }
}
