/*
 * Builds a dialog from a data-bound layout and shows a LargeFileBean through it. The open button
 * closes the dialog, then hands the current bean to the caller's listener. setFileBean can swap
 * the shown file while the dialog lives.
 */
package com.rennoren.cleaner.security.booster.boost.module.large_file;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.LargeViewFileDialogBinding;

/** Shows a large file's name, size, path and date, with buttons to open it or close. */
public class FileDetailDialog extends Dialog {

    public interface OnOpenFileListener {
        void onOpenFile(LargeFileBean bean);
    }

    private final LargeViewFileDialogBinding binding;
    private LargeFileBean fileBean;

    public FileDetailDialog(Context context, LargeFileBean fileBean, OnOpenFileListener listener) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.large_view_file_dialog, null, false);
        setContentView(binding.getRoot());
        setFileBean(fileBean);
        // The click reads the field rather than the constructor argument, so the listener gets
        // whichever bean setFileBean set last. With a null listener the button only dismisses.
        binding.btnOpen.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOpenFile(this.fileBean);
            }
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }

    public void setFileBean(LargeFileBean fileBean) {
        this.fileBean = fileBean;
        binding.setLargeFileBean(fileBean);
        // Runs the binding at once, so the views hold the new bean's values before the dialog is
        // next drawn.
        binding.executePendingBindings();
    }
}
