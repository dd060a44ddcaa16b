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
 * One recommendation card. The setters keep the names the adapter uses: messageResId is the
 * card's title text, iconResId its icon, expanded the description text (0 hides it) and
 * titleResId the card type that a click reports to cardListener.
 */
public abstract class LayoutResultGuidCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCardIcon;
    @NonNull
    public final TextView tvCardTitle;
    @NonNull
    public final TextView tvCardDesc;

    @Bindable
    protected ResultCardAdapter.OnItemClickListener mCardListener;
    @Bindable
    protected int mMessageResId;
    @Bindable
    protected int mIconResId;
    @Bindable
    protected int mExpanded;
    @Bindable
    protected int mTitleResId;

    protected LayoutResultGuidCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCardIcon, TextView tvCardTitle, TextView tvCardDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCardIcon = ivCardIcon;
        this.tvCardTitle = tvCardTitle;
        this.tvCardDesc = tvCardDesc;
    }

    public abstract void setCardListener(@Nullable ResultCardAdapter.OnItemClickListener listener);

    public abstract void setMessageResId(int resId);

    public abstract void setIconResId(int resId);

    public abstract void setExpanded(int resId);

    public abstract void setTitleResId(int type);

    @Nullable
    public ResultCardAdapter.OnItemClickListener getCardListener() {
        return mCardListener;
    }

    public int getMessageResId() {
        return mMessageResId;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getExpanded() {
        return mExpanded;
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
