/*
 * Keeps the large file screen's status text in step with the view model's scanning LiveData.
 * Setting the view model, or a change in that LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, re-registers local field 0 on the
 * current view model's LiveData and picks one of two strings.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.large_file.LargeFileVM;

/**
 * Shows the "scanning" text while the view model scans. Slots: root 0, scanning text 1 (bound);
 * delete 2, list 3, scan line 4, scan area 5, select all 6 (by id). Local field 0 is scanning.
 * Bits: 0x1 scanning changed, 0x2 a new view model, 0x4 full.
 */
public class ActivityLargeFileBindingImpl extends ActivityLargeFileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_clean, 2);
    sViewsWithIds.put(R.id.expand_list, 3);
    sViewsWithIds.put(R.id.iv_scan_line, 4);
    sViewsWithIds.put(R.id.layout_scan, 5);
    sViewsWithIds.put(R.id.layout_select_all, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.widget.TextView tvScanning;
  /**
   * Starts with every bit set; the constructor's invalidateAll leaves only 0x4.
   */
  private long mDirtyFlags = -1L;

  public ActivityLargeFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: root and scanning text at 0 and 1 come from the layout, and the five id-mapped
    // views sit at 2 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
  }

  private ActivityLargeFileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, for the scanning LiveData.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (com.rennoren.cleaner.security.booster.boost.views.LevitateHeaderExpandListView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvScanning = (android.widget.TextView) bindings[1];
    this.tvScanning.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 42 matches the id notifyPropertyChanged sends from setLargeFileVM; other ids return
    // false.
    if (42 == variableId) {
      setLargeFileVM((LargeFileVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLargeFileVM(@Nullable LargeFileVM LargeFileVM) {
    this.mLargeFileVM = LargeFileVM;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change on local field 0 counts, whatever fieldId it carries.
    if (localFieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LargeFileVM vm = this.mLargeFileVM;
    LiveData<Boolean> scanning = vm != null ? vm.scanning : null;
    // 0x7 covers every bit this class sets, so any pending change reaches this block.
    if ((dirtyFlags & 0x7L) != 0) {
      updateLiveDataRegistration(0, scanning);
      // safeUnbox turns null into false. Example: scanning true selects large_file_scanning;
      // false, a null value or no view model selects large_file_scan_done.
      boolean on = scanning != null && safeUnbox(scanning.getValue());
      this.tvScanning.setText(on ? R.string.large_file_scanning : R.string.large_file_scan_done);
    }
  }
}
