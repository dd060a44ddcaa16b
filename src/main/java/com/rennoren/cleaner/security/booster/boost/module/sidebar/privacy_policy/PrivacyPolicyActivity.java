/*
 * Shows the privacy policy in a WebView. onDataReady sets the title, gets the typed binding from
 * the base class, starts loading the policy address and attaches a WebChromeClient. The client's
 * progress callbacks drive the progress bar.
 */
package com.rennoren.cleaner.security.booster.boost.module.sidebar.privacy_policy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends BaseActivity {

    private ActivityPrivacyPolicyBinding policyBinding;

    @Override
    protected void onDataReady(final Bundle savedInstanceState) {
        setTitleRes(R.string.privacy_policy);
        policyBinding = (ActivityPrivacyPolicyBinding) getBinding(ActivityPrivacyPolicyBinding.class);
        policyBinding.webView.loadUrl(ExtraKeys.PRIVACY_POLICY_URL);
        // The client is attached right after loadUrl is called. Progress reports then hide the bar
        // at 100 and otherwise show it with the reported value, so a later load that reports
        // progress below 100 brings the bar back.
        policyBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress == 100){
                    policyBinding.progressBar.setVisibility(View.GONE);
                }else {
                    policyBinding.progressBar.setVisibility(View.VISIBLE);
                    policyBinding.progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected Class getViewModelClass() {
        return null;
    }
}
