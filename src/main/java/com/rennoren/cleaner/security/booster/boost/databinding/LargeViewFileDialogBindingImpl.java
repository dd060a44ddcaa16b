/*
 * Binds the large-file detail dialog. A LargeFileBean given through setLargeFileBean or
 * setVariable is copied into four text views, and the open and cancel buttons are only looked up
 * for callers to wire. Setters and invalidateAll raise bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the same lock and writes all four texts
 * in one pass.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.large_file.LargeFileBean;

/**
 * Slots: root 0, name 1, size 2, path 3, date 4 (bound), open 5 and cancel 6 (by id). Bits: 0x1
 * the bean was replaced, 0x2 a full refresh.
 */
public class LargeViewFileDialogBindingImpl extends LargeViewFileDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only the two buttons are found by resource id; the root and the four text slots come from
    // tags in the layout that mapBindings reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_open, 5);
    sViewsWithIds.put(R.id.btn_cancel, 6);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;
  /**
   * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it in
   * the constructor.
   */
  private long mDirtyFlags = -1L;

  public LargeViewFileDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus six views, numbered as in the class comment.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
  }

  private LargeViewFileDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order, not slot order. The 0 means
    // no observable fields are tracked, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvName.setTag(null);
    this.tvSize.setTag(null);
    this.tvPath.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because the full-refresh bit already covers everything the bean
      // bit would.
      mDirtyFlags = 0x2L;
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
    // 41 is the id of the largeFileBean variable and any other id returns false; a value of
    // another type fails the cast.
    if (41 == variableId) {
      setLargeFileBean((LargeFileBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLargeFileBean(@Nullable LargeFileBean LargeFileBean) {
    this.largeFileBean = LargeFileBean;
    // The bit is set under the lock so it cannot be lost between executeBindings reading and
    // clearing the flags.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing while still holding the lock means a setter that runs during the writes below
      // schedules a new pass instead of being swallowed.
      mDirtyFlags = 0;
    }
    LargeFileBean bean = this.largeFileBean;
    // Mask 0x3 matches either bit. For example, setLargeFileBean(null) sets 0x1, so all four texts
    // are set to null and the dialog shows blanks.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bean != null ? bean.name : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, bean != null ? bean.size : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPath, bean != null ? bean.getFilePath() : null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, bean != null ? bean.time : null);
    }
  }
}
