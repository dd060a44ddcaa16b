package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.config.TreeNode;

/** A junk item row: app icon, name, path, size and check state of a TreeNode. */
public abstract class ItemJunkCleanerSectionListChildLayoutBinding extends ViewDataBinding {

  @Bindable
  protected TreeNode item;

  protected ItemJunkCleanerSectionListChildLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable TreeNode item);

  @Nullable
  public TreeNode getItem() {
    return item;
  }
}
