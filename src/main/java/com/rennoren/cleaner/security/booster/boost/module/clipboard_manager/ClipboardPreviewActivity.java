package com.rennoren.cleaner.security.booster.boost.module.clipboard_manager;

import android.os.Bundle;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityClipboardPreviewBinding;

/**
 * Shows one item of the clipboard's clip in full (EXTRA_CLIP_INDEX, default the first); its clean
 * button empties the clipboard and closes the preview. With no such item it closes at once.
 */
public class ClipboardPreviewActivity extends BaseActivity<ClipboardManagerVM> {

    public static final String EXTRA_CLIP_INDEX = "clip_index";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clipboard_preview;
    }

    @Override
    protected Class<ClipboardManagerVM> getViewModelClass() {
        return ClipboardManagerVM.class;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return false;
    }

    @Override
    protected Class getParentActivityClass() {
        return ClipboardManagerActivity.class;
    }

    @Override
    protected void onDataReady(Bundle data) {
        setTitleRes(R.string.clipboard_preview_title);
        viewModel.load();
        ClipboardBean bean = viewModel.getClip(data.getInt(EXTRA_CLIP_INDEX, 0));
        if (bean == null) {
            finish();
            return;
        }
        ActivityClipboardPreviewBinding binding = getBinding(ActivityClipboardPreviewBinding.class);
        binding.setClipboardBean(bean);
        binding.btnClean.setOnClickListener(v -> {
            viewModel.clear();
            exitActivity();
        });
    }
}
