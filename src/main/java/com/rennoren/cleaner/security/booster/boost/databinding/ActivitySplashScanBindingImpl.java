/*
 * Finds the 25 scan-layout views in the inflated tree and keeps one dirty bit. The public
 * constructor calls mapBindings with 25 slots and sViewsWithIds, which places each id-mapped view
 * at its slot. The private constructor casts slots 0 to 24, in order, into the base constructor.
 * It then clears the root's tag, links the root to this binding and marks a full rebind.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;

/**
 * No variables and no observed fields: the root is bindings[0] and every other view comes from
 * sViewsWithIds, so executeBindings has nothing to do.
 */
public class ActivitySplashScanBindingImpl extends ActivitySplashScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices that the private constructor casts. Each must match
        // the base parameter type at that position, or the cast throws ClassCastException when the
        // screen is inflated.
        sViewsWithIds.put(R.id.scan_layout, 1);
        sViewsWithIds.put(R.id.icon_container, 2);
        // Slots 3 to 7 are the pulse dots, cast to plain View.
        sViewsWithIds.put(R.id.pulse_dot_1, 3);
        sViewsWithIds.put(R.id.pulse_dot_2, 4);
        sViewsWithIds.put(R.id.pulse_dot_3, 5);
        sViewsWithIds.put(R.id.pulse_dot_4, 6);
        sViewsWithIds.put(R.id.pulse_dot_5, 7);
        // The shimmer views take slots 8 and 9.
        sViewsWithIds.put(R.id.shimmer_view_1, 8);
        sViewsWithIds.put(R.id.shimmer_view_2, 9);
        // The float icons take 10 to 12 and the fly icons 13 to 19, all cast to ImageView.
        sViewsWithIds.put(R.id.float_icon_1, 10);
        sViewsWithIds.put(R.id.float_icon_2, 11);
        sViewsWithIds.put(R.id.float_icon_3, 12);
        sViewsWithIds.put(R.id.fly_icon_1, 13);
        sViewsWithIds.put(R.id.fly_icon_2, 14);
        sViewsWithIds.put(R.id.fly_icon_3, 15);
        sViewsWithIds.put(R.id.fly_icon_4, 16);
        sViewsWithIds.put(R.id.fly_icon_5, 17);
        sViewsWithIds.put(R.id.fly_icon_6, 18);
        sViewsWithIds.put(R.id.fly_icon_7, 19);
        // The result area takes 20, and the memory texts and the two buttons take 21 to 24, all
        // cast to TextView.
        sViewsWithIds.put(R.id.result_layout, 20);
        sViewsWithIds.put(R.id.memory_size_text, 21);
        sViewsWithIds.put(R.id.memory_unit_text, 22);
        sViewsWithIds.put(R.id.action_button, 23);
        sViewsWithIds.put(R.id.restart_button, 24);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySplashScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the 24 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivitySplashScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // rootLayout is slot 0. Clearing its plain tag after mapping leaves setRootTag as the link
        // from the view back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // False only between executeBindings and the next invalidateAll, since no other path
            // sets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
