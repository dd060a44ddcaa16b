/*
 * Declares the large file detail dialog binding: six text views passed in by the subclass
 * constructor and held as public final fields, and a bindable LargeFileBean that setLargeFileBean
 * stores and getLargeFileBean returns, null until first set. The constructor only forwards the
 * binding component, root and local field count to ViewDataBinding.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.large_file.LargeFileBean;

/** The large file detail dialog: name, size, path and date of a LargeFileBean; open and cancel. */
public abstract class LargeViewFileDialogBinding extends ViewDataBinding {
  /**
   * The two buttons are plain TextViews exposed publicly; no listener is attached in this class.
   */
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnOpen;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPath;
  @NonNull
  public final TextView tvSize;
  @NonNull
  public final TextView tvTime;

  @Bindable
  protected LargeFileBean largeFileBean;

  protected LargeViewFileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnOpen, TextView tvName, TextView tvPath, TextView tvSize,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  public abstract void setLargeFileBean(@Nullable LargeFileBean largeFileBean);

  @Nullable
  public LargeFileBean getLargeFileBean() {
    return largeFileBean;
  }
}
