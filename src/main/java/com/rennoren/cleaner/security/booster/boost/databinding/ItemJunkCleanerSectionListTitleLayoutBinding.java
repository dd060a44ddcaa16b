/*
 * Declares the category row's binding: a public ivState view handed in by the subclass
 * constructor, and the TreeNode that setItem stores and getItem returns, which is null until set.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.config.TreeNode;

/** A junk category row: check state (or scanning spinner), title, size and expand arrow of a TreeNode. */
public abstract class ItemJunkCleanerSectionListTitleLayoutBinding extends ViewDataBinding {
  /**
   * The only view exposed publicly; the title, size and expand views stay private in the
   * implementation.
   */
  @NonNull
  public final ImageView ivState;

  @Bindable
  protected TreeNode item;

  protected ItemJunkCleanerSectionListTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
  }

  public abstract void setItem(@Nullable TreeNode item);

  @Nullable
  public TreeNode getItem() {
    return item;
  }
}
