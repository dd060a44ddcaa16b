/*
 * Declares the five views of the large file screen that a subclass finds by id, and the bindable
 * view-model slot filled through the abstract setter and read back by the getter.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.large_file.LargeFileVM;
import com.rennoren.cleaner.security.booster.boost.views.LevitateHeaderExpandListView;

/** The large file screen: scan tiles and scan line, the grouped file list, select all and delete. */
public abstract class ActivityLargeFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClean;
  @NonNull
  public final LevitateHeaderExpandListView expandList;
  @NonNull
  public final ImageView ivScanLine;
  @NonNull
  public final LinearLayout layoutScan;
  @NonNull
  public final LinearLayout layoutSelectAll;

  /**
   * Null until setLargeFileVM runs; the getter returns it as is.
   */
  @Bindable
  protected LargeFileVM mLargeFileVM;

  /**
   * Stores the five views as passed; the scanning text the subclass binds is held there, not here.
   */
  protected ActivityLargeFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClean, LevitateHeaderExpandListView expandList, ImageView ivScanLine,
      LinearLayout layoutScan, LinearLayout layoutSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.expandList = expandList;
    this.ivScanLine = ivScanLine;
    this.layoutScan = layoutScan;
    this.layoutSelectAll = layoutSelectAll;
  }

  /**
   * Abstract and never called from this class.
   */
  public abstract void setLargeFileVM(@Nullable LargeFileVM largeFileVM);

  @Nullable
  public LargeFileVM getLargeFileVM() {
    return mLargeFileVM;
  }
}
