/*
 * Abstract binding for the rate-us dialog, exposing its fifteen views and the RateUsDialog
 * variable. The subclass writes only seven of these views: the picture, title, description, star
 * row, feedback box, positive button and store button. The close control, the five star images,
 * the feedback text field and the negative button are only looked up by id and are never written
 * by the binding.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.rate_us.RateUsDialog;

/**
 * The rate dialog: close, picture, title and description, five stars, the feedback box and the
 * negative, positive and store buttons. The dialog's observables drive the picture, texts and which
 * parts show.
 */
public abstract class DialogRateUsBinding extends ViewDataBinding {
    /**
     * This is a LinearLayout despite its iv prefix; the subclass finds it through the ll_close id.
     */
    @NonNull
    public final LinearLayout ivClose;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final LinearLayout starLayout;
    /**
     * The five stars are found by id only, and the binding never sets their images or visibility.
     */
    @NonNull
    public final ImageView star1;
    @NonNull
    public final ImageView star2;
    @NonNull
    public final ImageView star3;
    @NonNull
    public final ImageView star4;
    @NonNull
    public final ImageView star5;
    @NonNull
    public final TextInputLayout tilFeedback;
    /**
     * Only the surrounding tilFeedback has its visibility bound; the binding never writes to this
     * field.
     */
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final TextView btnNegative;
    @NonNull
    public final TextView btnPositive;
    @NonNull
    public final TextView btnRate;

    /**
     * Only setDialog changes this field, and it also flags a rebind so the views follow the new
     * dialog.
     */
    @Bindable
    protected RateUsDialog mDialog;

    protected DialogRateUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ivClose
        , ImageView ivImage
        , TextView tvTitle
        , TextView tvDescription
        , LinearLayout starLayout
        , ImageView star1
        , ImageView star2
        , ImageView star3
        , ImageView star4
        , ImageView star5
        , TextInputLayout tilFeedback
        , EditText etFeedback
        , TextView btnNegative
        , TextView btnPositive
        , TextView btnRate
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.starLayout = starLayout;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.tilFeedback = tilFeedback;
        this.etFeedback = etFeedback;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.btnRate = btnRate;
    }

    /**
     * An implementation stores the dialog and marks it dirty. With a null dialog, the next bind
     * passes 0 for the picture and null for both texts, hides the optional parts and shows the
     * default button text.
     */
    public abstract void setDialog(@Nullable RateUsDialog dialog);
}
