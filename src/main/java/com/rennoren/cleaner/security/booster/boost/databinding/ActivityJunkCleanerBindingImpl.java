/*
 * Keeps the junk clean screen's size text, scan path and clean button in step with the view model.
 * Setting the view model, or a change in any of its four LiveData, sets a dirty bit and requests a
 * rebind. executeBindings takes and clears the bits under the lock, then updates only the views
 * whose bits are set. Each block re-registers its LiveData on its own local field, so changes keep
 * arriving after a new view model is set.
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
import com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerVM;

/**
 * Binds the junk size and the path being scanned to the view model's texts, and shows the clean
 * button once the scan is done and until the clean starts. Slots: root 0, size 1, path 2, button 3
 * (bound); header 4, scanner 5, list 6, pager 7 (by id). Local fields: 0 sizeText, 1 scanPath,
 * 2 scan done, 3 clean started. Bits: 0x1-0x8 those fields, 0x10 a new view model, 0x20 full.
 */
public class ActivityJunkCleanerBindingImpl extends ActivityJunkCleanerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_header, 4);
    sViewsWithIds.put(R.id.iv_scan, 5);
    sViewsWithIds.put(R.id.rv_junk, 6);
    sViewsWithIds.put(R.id.vp_icon, 7);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.TextView tvJunkSize;
  @NonNull
  private final android.widget.TextView tvScanPath;
  @NonNull
  private final android.widget.TextView btnClean;
  /**
   * Starts with all bits set; the constructor's invalidateAll narrows that to 0x20, which every
   * mask below includes.
   */
  private long mDirtyFlags = -1L;

  public ActivityJunkCleanerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the four bound views fill 0 to 3 from the layout, and the id table puts the
    // header, scanner, list and pager at 4 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
  }

  private ActivityJunkCleanerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four local fields, one for each LiveData registered in executeBindings.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvJunkSize = (android.widget.TextView) bindings[1];
    this.tvJunkSize.setTag(null);
    this.tvScanPath = (android.widget.TextView) bindings[2];
    this.tvScanPath.setTag(null);
    this.btnClean = (android.widget.TextView) bindings[3];
    this.btnClean.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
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
    // Id 15 is the one notifyPropertyChanged sends from setJunkCleanerVM; other ids return false.
    if (15 == variableId) {
      setJunkCleanerVM((JunkCleanerVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setJunkCleanerVM(@Nullable JunkCleanerVM JunkCleanerVM) {
    this.mJunkCleanerVM = JunkCleanerVM;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Example: a change on local field 2 sets 1L << 2 = 0x4. Ids outside 0 to 3 return false.
    if (localFieldId >= 0 && localFieldId < 4) {
      synchronized(this) {
        mDirtyFlags |= 1L << localFieldId;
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
    JunkCleanerVM vm = this.mJunkCleanerVM;
    // All four LiveData are fetched on every pass, but each is registered only inside its own
    // block below.
    LiveData<String> size = vm != null ? vm.sizeText : null;
    LiveData<String> path = vm != null ? vm.scanPath : null;
    LiveData<Boolean> done = vm != null ? vm.getScanDoneLive() : null;
    LiveData<Boolean> cleaning = vm != null ? vm.getProgressVisibleLive() : null;
    // 0x31 means full (0x20), new view model (0x10) or size changed (0x1); the path block uses
    // 0x32 the same way with 0x2.
    if ((dirtyFlags & 0x31L) != 0) {
      updateLiveDataRegistration(0, size);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJunkSize, size != null ? size.getValue() : null);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      updateLiveDataRegistration(1, path);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScanPath, path != null ? path.getValue() : null);
    }
    // 0x3c joins full, new view model and both flags (0x4, 0x8). The button depends on both flags,
    // so a change to either recomputes it.
    if ((dirtyFlags & 0x3cL) != 0) {
      updateLiveDataRegistration(2, done);
      updateLiveDataRegistration(3, cleaning);
      // safeUnbox turns a null value into false. Example: done true and the getProgressVisibleLive
      // value false shows the button. Done true and that value true hides it, and so does a
      // missing view model or a null done value.
      boolean show = done != null && safeUnbox(done.getValue())
          && !(cleaning != null && safeUnbox(cleaning.getValue()));
      this.btnClean.setVisibility(show ? View.VISIBLE : View.GONE);
    }
  }
}
