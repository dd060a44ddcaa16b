/*
 * Fills text and visibility on a home screen from two variables, a MainFragmentVM and a
 * CleanManager, by observing four LiveData values they return: a percentage text, a summary, a tip
 * and a boost-needed flag. The setters and the LiveData callbacks only mark bits in mDirtyFlags
 * and schedule a rebind. executeBindings takes and clears the bits, re-registers observers on the
 * LiveData the current variables return, and writes only the views whose inputs changed. The view
 * model feeds only the percentage text, while the CleanManager drives the summary, tip and hint
 * visibility. Fonts are applied only on the full rebind requested by the constructor.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.module.home.MainFragmentVM;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * Each bound view is written under a mask that joins its LiveData bit, its owner variable's bit
 * and the full-rebind bit 0x40. Those masks are 0x52 for the percentage, 0x61 for the summary,
 * 0x64 for the tip and 0x68 for the boost hint visibility.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound expression take slots 13 to 22 of the bindings array, and the
     * parent constructor receives them from those slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_logo_top_mid, 13);
        sViewsWithIds.put(R.id.img_logo_top_right, 14);
        sViewsWithIds.put(R.id.img_logo_top_left, 15);
        sViewsWithIds.put(R.id.section_status_acceleration, 16);
        sViewsWithIds.put(R.id.progress_status, 17);
        sViewsWithIds.put(R.id.section_quick_access, 18);
        sViewsWithIds.put(R.id.section_utilities, 19);
        sViewsWithIds.put(R.id.image_shortcut_suggestion, 20);
        sViewsWithIds.put(R.id.group_state_midleware, 21);
        sViewsWithIds.put(R.id.section_membership_benefit, 22);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Bound views without an id have no parent field, so this class keeps them. Slot 8 shows the
     * percentage text, slot 10 shows the tip, and slots 1, 7 and 9 receive only a font.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings fills a 23-entry array, indices 0 to 22, from the inflated root.
     */
    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 4 is the number of LiveData slots, matching localFieldId 0 to 3 in
        // onFieldChange. The casts follow the parent constructor's parameter order.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.rennoren.cleaner.security.booster.boost.views.SimpleCircleProgress) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBottomDesc.setTag(null);
        this.tvBottomTitle.setTag(null);
        this.tvMiddleTitle.setTag(null);
        this.tvSummary.setTag(null);
        this.tvTopTitle.setTag(null);
        this.tvTopSubtitle.setTag(null);
        this.tvBoostHint.setTag(null);
        // setRootTag attaches this binding to the root view so it can be found from that view.
        setRootTag(root);
        // This replaces the all-ones initial value with 0x40, so the first pass reads all four
        // LiveData values and applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed. Nothing is lost, because 0x40 is part of every
                // mask checked in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 43 sets the main view model and id 28 sets the CleanManager. Any other id returns
        // false with no change. A wrong object type under a known id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (43 == variableId) {
            setMainViewModel((com.rennoren.cleaner.security.booster.boost.module.home.MainFragmentVM) variable);
        }
        else if (28 == variableId) {
            setCleanManager((com.rennoren.cleaner.security.booster.boost.manager.CleanManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.rennoren.cleaner.security.booster.boost.module.home.MainFragmentVM MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x52, so a new view model re-reads just percentStr and
            // rewrites the percentage text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setCleanManager(@Nullable com.rennoren.cleaner.security.booster.boost.manager.CleanManager CleanManager) {
        this.mCleanManager = CleanManager;
        synchronized(this) {
            // Bit 0x20 is in masks 0x61, 0x64 and 0x68, so a new CleanManager refreshes the
            // summary, tip and hint visibility, but not the fonts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 is the summary, 1
        // is percentStr, 2 is the tip and 3 is the boost-needed flag. Any other slot returns
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onValueChanged((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onSummaryChanged((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 3 :
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onValueChanged(androidx.lifecycle.MutableLiveData<android.text.Spanned> object, int fieldId) {
        // Only field id 0, the value change reported for a LiveData, sets bit 0x1 and returns
        // true. Returning true makes the parent schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<android.text.Spanned> object, int fieldId) {
        // Same rule, marking bit 0x2 for the percentage text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSummaryChanged(androidx.lifecycle.MutableLiveData<android.text.Spanned> object, int fieldId) {
        // Same rule, marking bit 0x4 for the tip text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Same rule, marking bit 0x8 for the boost hint visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a LiveData update that arrives
        // mid-pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainFragmentVM mainViewModel = this.mMainViewModel;
        // These locals stay null or false unless their mask is set. Each is used only under the
        // same mask that filled it.
        LiveData<java.lang.Boolean> cleanManagerBoostNeededLiveData = null;
        java.lang.Boolean cleanManagerBoostNeededLiveDataGetValue = null;
        int cleanManagerBoostNeededLiveDataGetValueJavaLangBooleanDynamicUtilSafeUnboxCleanManagerBoostNeededLiveDataGetValueAndroidDatabindingViewGONE = 0;
        LiveData<Spanned> mainViewModelPercentStr = null;
        Spanned mainViewModelPercentStrGetValue = null;
        LiveData<Spanned> cleanManagerTipLiveData = null;
        Spanned cleanManagerTipLiveDataGetValue = null;
        LiveData<Spanned> cleanManagerSummaryLiveData = null;
        Spanned cleanManagerSummaryLiveDataGetValue = null;
        CleanManager cleanManager = this.mCleanManager;
        boolean javaLangBooleanDynamicUtilSafeUnboxCleanManagerBoostNeededLiveDataGetValue = false;

        // 0x52 is full rebind 0x40 | view model 0x10 | percentStr 0x2.
        if ((dirtyFlags & 0x52L) != 0) {


            if ((dirtyFlags & 0x52L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.percentStr
                        mainViewModelPercentStr = mainViewModel.getPercentStr();
                    }
                    // This re-targets slot 1 to the current percentStr LiveData. If the view model
                    // is null, the slot is cleared and the percentage text is set to null.
                    updateLiveDataRegistration(1, mainViewModelPercentStr);


                    if (mainViewModelPercentStr != null) {
                        // read mainViewModel.percentStr.getValue()
                        mainViewModelPercentStrGetValue = mainViewModelPercentStr.getValue();
                    }
            }
        }
        // 0x6d is the union of every CleanManager-related bit (0x40, 0x20, 0x8, 0x4, 0x1). When
        // none of them is set, the three CleanManager reads are all skipped.
        if ((dirtyFlags & 0x6dL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (cleanManager != null) {
                        // read cleanManager.summaryLiveData
                        cleanManagerSummaryLiveData = cleanManager.getSummaryLiveData();
                    }
                    // Slot 0 follows the summary LiveData of the current CleanManager, or is
                    // cleared when there is no CleanManager.
                    updateLiveDataRegistration(0, cleanManagerSummaryLiveData);


                    if (cleanManagerSummaryLiveData != null) {
                        // read cleanManager.summaryLiveData.getValue()
                        cleanManagerSummaryLiveDataGetValue = cleanManagerSummaryLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (cleanManager != null) {
                        // read cleanManager.tipLiveData
                        cleanManagerTipLiveData = cleanManager.getTipLiveData();
                    }
                    // Slot 2 follows the tip LiveData in the same way.
                    updateLiveDataRegistration(2, cleanManagerTipLiveData);


                    if (cleanManagerTipLiveData != null) {
                        // read cleanManager.tipLiveData.getValue()
                        cleanManagerTipLiveDataGetValue = cleanManagerTipLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (cleanManager != null) {
                        // read cleanManager.boostNeededLiveData
                        cleanManagerBoostNeededLiveData = cleanManager.getBoostNeededLiveData();
                    }
                    // Slot 3 follows the boost-needed LiveData. A null value here leaves the
                    // boolean below false.
                    updateLiveDataRegistration(3, cleanManagerBoostNeededLiveData);


                    if (cleanManagerBoostNeededLiveData != null) {
                        // read cleanManager.boostNeededLiveData.getValue()
                        cleanManagerBoostNeededLiveDataGetValue = cleanManagerBoostNeededLiveData.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(cleanManager.boostNeededLiveData.getValue())
                    javaLangBooleanDynamicUtilSafeUnboxCleanManagerBoostNeededLiveDataGetValue = ViewDataBinding.safeUnbox(cleanManagerBoostNeededLiveDataGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(javaLangBooleanDynamicUtilSafeUnboxCleanManagerBoostNeededLiveDataGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(cleanManager.boostNeededLiveData.getValue()) ? View.VISIBLE : View.GONE
                    cleanManagerBoostNeededLiveDataGetValueJavaLangBooleanDynamicUtilSafeUnboxCleanManagerBoostNeededLiveDataGetValueAndroidDatabindingViewGONE = javaLangBooleanDynamicUtilSafeUnboxCleanManagerBoostNeededLiveDataGetValue ? View.VISIBLE : View.GONE;
            }
        }
        // Fonts are applied only on the full rebind. Changing a variable or a LiveData value
        // leaves them as they are.
        if ((dirtyFlags & 0x40L) != 0) {

                FontHelper.applyFont(this.mboundView1, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.mboundView10, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.mboundView7, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.mboundView8, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.mboundView9, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.tvBottomDesc, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvBottomTitle, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.tvMiddleTitle, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.tvSummary, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvTopTitle, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.tvTopSubtitle, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.tvBoostHint, "Product-Sans-Regular-2.ttf");
        }
        // Each write uses the same mask as its read, so a view changes only when its own LiveData,
        // its owner variable or a full rebind is pending.
        if ((dirtyFlags & 0x64L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, cleanManagerTipLiveDataGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mainViewModelPercentStrGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummary, cleanManagerSummaryLiveDataGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

                this.tvBoostHint.setVisibility(cleanManagerBoostNeededLiveDataGetValueJavaLangBooleanDynamicUtilSafeUnboxCleanManagerBoostNeededLiveDataGetValueAndroidDatabindingViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cleanManager.summaryLiveData
        flag 1 (0x2L): mainViewModel.percentStr
        flag 2 (0x4L): cleanManager.tipLiveData
        flag 3 (0x8L): cleanManager.boostNeededLiveData
        flag 4 (0x10L): mainViewModel
        flag 5 (0x20L): cleanManager
        flag 6 (0x40L): null
    flag mapping end*/
}
