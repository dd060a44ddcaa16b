/*
 * Connects a RateUsDialog's observables to the dialog views. setDialog or invalidateAll raises a
 * dirty bit and requests a rebind. executeBindings then takes and clears the flags, and for each
 * dirty slot it re-registers that observable through updateRegistration and writes its current
 * value to a view. A later change to a registered observable arrives in onFieldChange, which marks
 * only that slot, so the next pass refreshes just one view. The slot numbers in onFieldChange,
 * dirty and the register calls must stay aligned.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.sidebar.rate_us.RateUsDialog;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;

/**
 * Binds RateUsDialog's observables: slot 0 imageResId (picture), 1 titleText, 2 descriptionText,
 * 3 footerVisible (stars), 4 feedbackVisible (feedback box), 5 starSelected (positive button),
 * 6 rateVisible (store button), 7 buttonText (positive button's text, "Submit" when unset). Dirty
 * bits: 1 << slot for each, 0x100 the dialog set, 0x200 a full rebind.
 */
public class DialogRateUsBindingImpl extends DialogRateUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 8 to 15 for the views that are only looked up. Slots 1 to 7 are the
        // tagged, bound views, and these numbers must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_close, 8);
        sViewsWithIds.put(R.id.iv_star_1, 9);
        sViewsWithIds.put(R.id.iv_star_2, 10);
        sViewsWithIds.put(R.id.iv_star_3, 11);
        sViewsWithIds.put(R.id.iv_star_4, 12);
        sViewsWithIds.put(R.id.iv_star_5, 13);
        sViewsWithIds.put(R.id.et_feedback, 14);
        sViewsWithIds.put(R.id.tv_negative, 15);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * With every bit set the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 0x200.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogRateUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has sixteen slots: the root at 0, the tagged views at 1 to 7 and the id-mapped
        // views at 8 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogRateUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 8 sizes the base's observable slots, one for each dialog observable from 0
        // to 7.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (TextInputLayout) bindings[5]
            , (EditText) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Binding tags are cleared only for the root and the seven tagged views; the id-mapped
        // views have none.
        this.rootLayout.setTag(null);
        this.ivImage.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDescription.setTag(null);
        this.starLayout.setTag(null);
        this.tilFeedback.setTag(null);
        this.btnPositive.setTag(null);
        this.btnRate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x200 is enough, because dirty() treats it as marking every slot.
            mDirtyFlags = 0x200L;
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
        // 21 is the dialog variable's id, the same id setDialog reports to listeners.
        if (21 == variableId) {
            setDialog((RateUsDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable RateUsDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Bit 0x100 makes every slot dirty on the next pass, since each slot may now need to
            // follow a different dialog's observable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observable fields report a set() with fieldId 0. Only such notices for slots 0 to 7 are
        // accepted; anything else returns false and leaves the flags unchanged.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 7) {
            return false;
        }
        synchronized(this) {
            // For example, a change in feedbackVisible (slot 4) sets 1 << 4 = 0x10, so the next
            // pass rebinds only tilFeedback.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** True when the slot's observable changed, the dialog was replaced or everything is rebound. */
    private static boolean dirty(long flags, int slot) {
        // For slot 3 the mask is 0x8 | 0x300 = 0x308. Flags of 0x10 miss it, while 0x100 or 0x200
        // hit every slot.
        return (flags & ((1L << slot) | 0x300L)) != 0;
    }

    private Observable register(int slot, Observable observable) {
        // Registering null drops the slot's earlier observable, so a replaced or cleared dialog
        // stops triggering onFieldChange for its old fields.
        updateRegistration(slot, observable);
        return observable;
    }

    private static int visibility(ObservableBoolean flag) {
        // A missing observable and a false value both give GONE, so an optional part stays hidden
        // until its flag is set true.
        return flag != null && flag.get() ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during the pass raises a new bit and schedules another pass rather than being folded
            // into this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RateUsDialog dialog = mDialog;
        if (dirty(dirtyFlags, 0)) {
            ObservableInt image = (ObservableInt) register(0, dialog == null ? null : dialog.getImageResId());
            // A missing dialog or observable passes 0 to setIconRes.
            AppIconLoader.setIconRes(ivImage, image == null ? 0 : image.get());
        }
        if (dirty(dirtyFlags, 1)) {
            ObservableField<?> title = (ObservableField<?>) register(1, dialog == null ? null : dialog.getTitleText());
            // The field must hold a CharSequence or null, because its value is cast before it is
            // set as text.
            TextViewBindingAdapter.setText(tvTitle, title == null ? null : (CharSequence) title.get());
        }
        if (dirty(dirtyFlags, 2)) {
            ObservableField<?> description = (ObservableField<?>) register(2, dialog == null ? null : dialog.getDescriptionText());
            TextViewBindingAdapter.setText(tvDescription, description == null ? null : (CharSequence) description.get());
        }
        if (dirty(dirtyFlags, 3)) {
            starLayout.setVisibility(visibility((ObservableBoolean) register(3, dialog == null ? null : dialog.getFooterVisible())));
        }
        if (dirty(dirtyFlags, 4)) {
            tilFeedback.setVisibility(visibility((ObservableBoolean) register(4, dialog == null ? null : dialog.getFeedbackVisible())));
        }
        if (dirty(dirtyFlags, 5)) {
            // The positive button's visibility follows starSelected, while its text is set
            // separately from slot 7 below.
            btnPositive.setVisibility(visibility((ObservableBoolean) register(5, dialog == null ? null : dialog.getStarSelected())));
        }
        if (dirty(dirtyFlags, 6)) {
            btnRate.setVisibility(visibility((ObservableBoolean) register(6, dialog == null ? null : dialog.getRateVisible())));
        }
        if (dirty(dirtyFlags, 7)) {
            ObservableField<?> text = (ObservableField<?>) register(7, dialog == null ? null : dialog.getButtonText());
            Object value = text == null ? null : text.get();
            // A null field or null value falls back to the home_rate_submit string, so the button
            // shows that text instead of going blank.
            TextViewBindingAdapter.setText(btnPositive, value != null ? (CharSequence) value
                    : btnPositive.getResources().getString(R.string.home_rate_submit));
        }
    }
}
