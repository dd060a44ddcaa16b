/*
 * Declares the fields and variables of the result-screen recommendation card. It holds three views
 * and five bindable values whose setters the implementation defines. Each setter stores its value
 * and schedules a rebind, and the getters return what was last stored.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.module.result.ResultCardAdapter;

/**
 * One recommendation card, with the layout's variable names: contentRes is the card's title
 * text, iconRes its icon, actionTxtRes the description text (0 hides it) and type the card type
 * that a click reports to itemClick.
 */
public abstract class LayoutResultGuidCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCardIcon;
    @NonNull
    public final TextView tvCardTitle;
    @NonNull
    public final TextView tvCardDesc;

    /**
     * Null until setItemClick is called; while null, a click on the card does nothing in the
     * implementation.
     */
    @Bindable
    protected ResultCardAdapter.OnItemClickListener mItemClick;
    /**
     * Ints default to 0, which the implementation treats as no title text.
     */
    @Bindable
    protected int mContentRes;
    @Bindable
    protected int mIconRes;
    /**
     * 0, the default, hides the description view in the implementation.
     */
    @Bindable
    protected int mActionTxtRes;
    @Bindable
    protected int mType;

    /**
     * Only the views are passed in; the five variables start at their defaults until their setters
     * run.
     */
    protected LayoutResultGuidCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCardIcon, TextView tvCardTitle, TextView tvCardDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCardIcon = ivCardIcon;
        this.tvCardTitle = tvCardTitle;
        this.tvCardDesc = tvCardDesc;
    }

    /**
     * The implementations mark their own dirty bit and request a rebind, so a call only reaches
     * the views on the next binding pass.
     */
    public abstract void setItemClick(@Nullable ResultCardAdapter.OnItemClickListener listener);

    public abstract void setContentRes(int resId);

    public abstract void setIconRes(int resId);

    public abstract void setActionTxtRes(int resId);

    public abstract void setType(int type);

    @Nullable
    public ResultCardAdapter.OnItemClickListener getItemClick() {
        return mItemClick;
    }

    /**
     * Returns the stored value even if it has not been bound to the view yet.
     */
    public int getContentRes() {
        return mContentRes;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public int getActionTxtRes() {
        return mActionTxtRes;
    }

    public int getType() {
        return mType;
    }
}
