/*
 * Hosts an AppLockPanelView for drawing an unlock pattern and reacts to the status codes the panel
 * reports through PanelListener. On start it checks AppSettings for an existing pattern to put the
 * panel into change or set mode. Status callbacks update the tip text and, on completion, return
 * result 11632 and close the screen. Has no view model.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityAppLockSetPasswordBinding;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.views.AppLockPanelView;

public class AppLockSetPasswordActivity extends BaseActivity implements AppLockPanelView.PanelListener , View.OnClickListener{
    private ActivityAppLockSetPasswordBinding binding;

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.set_password);
        binding = (ActivityAppLockSetPasswordBinding) getBinding(ActivityAppLockSetPasswordBinding.class);
        binding.panelView.inflateView(this, this);
        // Two-step lookup: first the key name stored under "pattern", then the text stored under
        // that key. A non-empty result means a pattern already exists.
        String patternKey = AppSettings.getInstance().getTextByKey("pattern");
        String pattern = AppSettings.getInstance().getTextForKey(patternKey);
        if (!TextUtils.isEmpty(pattern)){
            binding.panelView.setMode("change_password");
        }else {
            binding.panelView.setMode("set_password");
        }
        AnalyticsTracker.logDetailOpened();
    }

    @Override
    public void onStatus(int status) {
        // Codes are handled in pairs with the same effect; any other code leaves the tip
        // unchanged.
        switch (status){
            case 5:
            case 10:
                binding.tvTip.setText(R.string.draw_pattern_again);
                break;
            case 7:
            case 12:
                binding.tvTip.setText(R.string.try_again_mismatch);
                break;
            case 8:
            case 13:
                // Only statuses 8 and 13 close the screen, returning 11632 to the caller.
                setResult(11632);
                finish();
                break;
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Any click on a view wired to this listener clears the drawn pattern and restores the
        // initial tip.
        binding.panelView.resetPattern();
        binding.tvTip.setText(R.string.draw_pattern);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Elapsed whole seconds since resumeTime, truncated by integer division.
        long duration = (System.currentTimeMillis() - resumeTime)/1000;
        AnalyticsTracker.logCpuDuration(duration);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock_set_password;
    }

    @Override
    protected Class getViewModelClass() {
        // Returns null, consistent with hasViewModel returning false.
        return null;
    }

    @Override
    protected boolean hasViewModel() {
        return false;
    }
}
