/*
 * Binds a layout rooted at a NestedScrollView to a MoreFunVM. It finds 41 views once, gives the
 * title and description text views fixed fonts, and copies the values of the view model's
 * getSubtitle and getTitle LiveData into firstFunDesc and secondFunDesc. All change tracking lives
 * in mDirtyFlags, a bit set guarded by the instance lock: 0x1 means the subtitle LiveData emitted,
 * 0x2 the title LiveData emitted, 0x4 a new view model was set, and 0x8 a full invalidation.
 * setViewModel and onFieldChange set bits and request a rebind. executeBindings takes and clears
 * the bits, then redoes only the work they select.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rennoren.cleaner.security.booster.boost.R;

public class FragmentMoreFunBindingImpl extends FragmentMoreFunBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings gets null for them.
        sIncludes = null;
        // Places views that have only an id into fixed slots 18 to 40 of the bindings array. The
        // private constructor reads those same slot numbers, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolCardListLayout, 18);
        sViewsWithIds.put(R.id.toolCardListTop, 19);
        sViewsWithIds.put(R.id.iv_more_card_f, 20);
        sViewsWithIds.put(R.id.iv_more_header, 21);
        sViewsWithIds.put(R.id.iv_more_card_e, 22);
        sViewsWithIds.put(R.id.toolCardC, 23);
        sViewsWithIds.put(R.id.iv_more_card_c, 24);
        sViewsWithIds.put(R.id.toolCardA, 25);
        sViewsWithIds.put(R.id.iv_more_card_a, 26);
        sViewsWithIds.put(R.id.toolCardG, 27);
        sViewsWithIds.put(R.id.iv_more_card_h, 28);
        sViewsWithIds.put(R.id.rl_banner_container, 29);
        sViewsWithIds.put(R.id.tv_more_section, 30);
        sViewsWithIds.put(R.id.toolCardF, 31);
        sViewsWithIds.put(R.id.iv_more_card_g, 32);
        sViewsWithIds.put(R.id.toolCardD, 33);
        sViewsWithIds.put(R.id.iv_more_card_d, 34);
        sViewsWithIds.put(R.id.toolCardE, 35);
        sViewsWithIds.put(R.id.toolCardDivider, 36);
        sViewsWithIds.put(R.id.toolCardH, 37);
        sViewsWithIds.put(R.id.iv_more_header_arrow, 38);
        sViewsWithIds.put(R.id.toolCardB, 39);
        sViewsWithIds.put(R.id.iv_more_card_b, 40);
    }
    /**
     * Views that need binding work but have no public field: slot 0 is the scrolling root, and
     * slot 1 is a TextView that only ever gets a bold font.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentMoreFunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots cover indices 0 to 40: 0 to 17 are views located by tag, and 18 to 40 come from
        // sViewsWithIds above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentMoreFunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two LiveData registrations
        // (slot 0 subtitle, slot 1 title) and the two cases in onFieldChange. The casts must
        // follow the superclass constructor's parameter order; a swapped index either binds the
        // wrong view to a field or fails the cast.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags on the tag-located views now that fields hold them.
        this.sixthFunDesc.setTag(null);
        this.sixthFunTitle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.secondFunDesc.setTag(null);
        this.secondFunTitle.setTag(null);
        this.eighthFunDesc.setTag(null);
        this.eighthFunTitle.setTag(null);
        this.firstFunDesc.setTag(null);
        this.firstFunTitle.setTag(null);
        this.fifthFunDesc.setTag(null);
        this.fifthFunTitle.setTag(null);
        this.fourthFunDesc.setTag(null);
        this.fourthFunTitle.setTag(null);
        this.thirdFunDesc.setTag(null);
        this.thirdFunTitle.setTag(null);
        this.seventhFunDesc.setTag(null);
        this.seventhFunTitle.setTag(null);
        // Stores this binding on the root view so a later binding lookup for that view finds this
        // instance.
        setRootTag(root);
        // Sets 0x8 so the first pass applies the fonts and reads both LiveData values. It must
        // come after every field is assigned, because executeBindings uses them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone selects every branch of executeBindings,
                // because 0x8 lies inside 0xd, 0xe and 0xf.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting for executeBindings, which resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (44 == variableId) {
            setViewModel((com.rennoren.cleaner.security.booster.boost.module.home.MoreFunVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: the next pass passes null LiveData to both registrations and writes null
     * text to both descriptions. Bit 0x4 makes both LiveData fields be re-read and re-registered,
     * and the notify uses the same id that setVariable accepts.
     */
    public void setViewModel(@Nullable com.rennoren.cleaner.security.booster.boost.module.home.MoreFunVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other id reports none.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, for bit 0x2, which executeBindings routes to secondFunDesc.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // method runs therefore sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model into a local once, so the whole pass works on a single instance.
        com.rennoren.cleaner.security.booster.boost.module.home.MoreFunVM viewModel = mViewModel;
        android.text.Spanned viewModelTitleGetValue = null;
        android.text.Spanned viewModelStatusGetValue = null;

        // 0xf is any of the four bits; the inner tests narrow it.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8. The subtitle is re-read on its own emission, a new view
            // model, or full invalidation, but not when only the title emitted (0x2 & 0xd = 0).
            if ((dirtyFlags & 0xdL) != 0) {

                    androidx.lifecycle.LiveData<android.text.Spanned> viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getSubtitle();
                }
                // Points slot 0 at whichever LiveData is current, so a replaced view model's
                // subtitle source is the one whose emissions reach onFieldChange.
                updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8. Example: after the title LiveData emits, the flags are 0x2,
            // so only this block and the secondFunDesc update run, and fonts and subtitle are
            // skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                    androidx.lifecycle.LiveData<android.text.Spanned> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // Same re-pointing as slot 0, for the title LiveData in slot 1.
                updateLiveDataRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // Fonts depend on nothing in the view model, so they are applied only on full
        // invalidation: the constructor's first pass or an explicit invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.sixthFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.sixthFunTitle, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.mboundView1, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.secondFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.secondFunTitle, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.eighthFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.eighthFunTitle, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.firstFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.firstFunTitle, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.fifthFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.fifthFunTitle, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.fourthFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.fourthFunTitle, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.thirdFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.thirdFunTitle, "Product-Sans-Bold-3.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.seventhFunDesc, "Product-Sans-Regular-2.ttf");
            com.rennoren.cleaner.security.booster.boost.util.FontHelper.setFont(this.seventhFunTitle, "Product-Sans-Bold-3.ttf");
        }
        // The title value goes to secondFunDesc under the same mask that read it. The text is
        // therefore never overwritten with the null the local starts with.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondFunDesc, viewModelTitleGetValue);
        }
        // The subtitle value goes to firstFunDesc, again under the mask that read it.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstFunDesc, viewModelStatusGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
