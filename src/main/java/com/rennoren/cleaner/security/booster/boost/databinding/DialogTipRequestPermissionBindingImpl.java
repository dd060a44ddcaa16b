/*
 * Keeps the four step rows of a permission tip dialog in line with four ObservableBoolean flags
 * read from a TipRequestPermissionDialog view model. setViewModel and the observable callbacks
 * only record work as bits in mDirtyFlags and schedule a rebind. executeBindings later takes and
 * clears those bits, re-registers each flag listener on the current model, and rewrites only the
 * rows whose inputs may have changed. Fonts are applied only on the full rebind that the
 * constructor requests through invalidateAll. mDirtyFlags is the one piece of shared state, and
 * every read or write of it is made under the instance lock.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

/**
 * Binds the four step flags of TipRequestPermissionDialog to each step's icon, check mark and text colours.
 * In mDirtyFlags, bits 0x1 to 0x8 track the four ObservableBoolean slots, 0x10 tracks the view
 * model and 0x20 requests a full rebind.
 */
public class DialogTipRequestPermissionBindingImpl extends DialogTipRequestPermissionBinding {

    /**
     * A null value means the layout maps no included layouts into this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression are placed by this table into fixed slots of
     * the bindings array: 19 for the logo and 20 to 23 for the four feature containers. The
     * private constructor then passes those slots to the parent fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo_src, 19);
        sViewsWithIds.put(R.id.feature_1, 20);
        sViewsWithIds.put(R.id.feature_2, 21);
        sViewsWithIds.put(R.id.feature_3, 22);
        sViewsWithIds.put(R.id.feature_4, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and fills a 24-entry array, indices 0 to 23, using the
     * id table above and the bound views' tags. The private constructor then spreads that array
     * over the fields.
     */
    public DialogTipRequestPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The argument 4 is the number of observable slots, which matches localFieldId 0 to 3 in
     * onFieldChange. The casts follow the parent constructor's parameter order, not slot order, so
     * reordering either side puts views in the wrong fields.
     */
    private DialogTipRequestPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Bound views were located through their layout tags during mapBindings. Once each view is
        // held in a field, its tag is cleared.
        this.imgStepFourCheck.setTag(null);
        this.imgStepFourIcon.setTag(null);
        this.imgStepThreeCheck.setTag(null);
        this.imgStepThreeIcon.setTag(null);
        this.imgStepOneCheck.setTag(null);
        this.imgStepOneIcon.setTag(null);
        this.imgStepTwoCheck.setTag(null);
        this.imgStepTwoIcon.setTag(null);
        // Slot 0 is the root LinearLayout, and the parent class has no field for it, so it is kept
        // here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStepFourDesc.setTag(null);
        this.tvStepFourTitle.setTag(null);
        this.tvFooter.setTag(null);
        this.tvStepThreeDesc.setTag(null);
        this.tvStepThreeTitle.setTag(null);
        this.tvStepOneDesc.setTag(null);
        this.tvStepOneTitle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvStepTwoDesc.setTag(null);
        this.tvStepTwoTitle.setTag(null);
        // setRootTag attaches this binding to the root view so the binding can be found again from
        // that view.
        setRootTag(root);
        // This replaces the all-ones initial value of mDirtyFlags with just 0x20, so the first
        // executeBindings computes every row and also applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value is assigned rather than ORed, so any pending bits are dropped. That loses
        // nothing, because 0x20 is part of every mask checked in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. The bits are only cleared at the start of
        // executeBindings.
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
        // Only variable id 29 is handled, and it goes to setViewModel. Any other id returns false
        // and changes nothing. A non-null object of another type under id 29 fails the cast with
        // ClassCastException.
        if (29 == variableId) {
            setViewModel((com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog ViewModel) {
        // The field is stored before the bit is set, so the next executeBindings reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in all four step masks (0x31, 0x32, 0x34, 0x38), so a new or null
            // model recomputes every row. Because it lacks 0x20, it does not reapply the fonts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        // requestRebind schedules executeBindings instead of running it inside this setter.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. Slot 0
        // is stepFourDone, 1 is the step two flag, 2 is step three and 3 is step one. An unknown
        // slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onStateChanged0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onStateChanged1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onStateChanged2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onStateChanged3((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged0(androidx.databinding.ObservableBoolean object, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, the whole-value change. Only that id
        // sets bit 0x1 and returns true, which tells the parent to schedule a rebind; any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged1(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Same rule as slot 0, but it marks bit 0x2, the step two row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged2(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Same rule, marking bit 0x4, the step three row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged3(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Same rule, marking bit 0x8, the step one row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs a rebind pass. It computes icon ids and colours only for the rows whose mask meets the
     * snapshot of dirty bits, then writes those rows. The fonts are handled last and only when
     * 0x20 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A flag change that arrives
        // while views are being written therefore sets a fresh bit for the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once for the whole pass. If it is null, every step reads as false and
        // shows the to-do icons and colours.
        TipRequestPermissionDialog viewModel = this.mViewModel;
        // These zeros are never written to a view. Each value is written under the same mask that
        // computed it.
        int stepFourIconRes = 0;
        int stepFourCheckRes = 0;
        int stepTwoCheckRes = 0;
        int stepTwoIconRes = 0;
        int stepTwoDescColor = 0;
        int stepTwoTitleColor = 0;
        int stepThreeCheckRes = 0;
        int stepThreeIconRes = 0;
        int stepThreeDescColor = 0;
        int stepThreeTitleColor = 0;
        int stepFourDescColor = 0;
        int stepFourTitleColor = 0;
        int stepOneCheckRes = 0;
        int stepOneIconRes = 0;
        int stepOneDescColor = 0;
        int stepOneTitleColor = 0;

        // 0x3f covers all six input bits. A pass with no input bits set computes nothing here.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is full rebind 0x20, model 0x10 and step four flag 0x1. For example, if only
            // stepFourDone changed, the snapshot is 0x1, so this block and the step four write
            // below run while the other rows are skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableBoolean stepFourDone = null;
                    boolean stepFourDoneGet = false;
                    if (viewModel != null) {
                        // read viewModel.stepFourDone
                        stepFourDone = viewModel.stepFourDone;
                    }
                    // This points slot 0 at the flag of the current model, which drops the
                    // listener on the previous model's flag. A null value removes the listener
                    // altogether.
                    updateRegistration(0, stepFourDone);


                    if (stepFourDone != null) {
                        // read viewModel.stepFourDone.get()
                        stepFourDoneGet = stepFourDone.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(stepFourDoneGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // A done step uses its done icon and the ic_finished check. A step not done
                    // uses its pending icon and ic_dot_todo.
                    stepFourIconRes = stepFourDoneGet ? R.mipmap.img_step1_done : R.mipmap.img_step1;
                    stepFourCheckRes = stepFourDoneGet ? R.mipmap.ic_finished : R.mipmap.ic_dot_todo;
                    // getColorFromResource resolves the colour id through the given view,
                    // producing the int that setTextColor takes below.
                    stepFourTitleColor = stepFourDoneGet ? getColorFromResource(tvStepFourTitle, R.color.color_step_done) : getColorFromResource(tvStepFourTitle, R.color.color_step_todo_title);
                    stepFourDescColor = stepFourDoneGet ? getColorFromResource(tvStepFourDesc, R.color.color_step_done) : getColorFromResource(tvStepFourDesc, R.color.color_step_todo_desc);
            }
            // 0x32 is 0x20 | 0x10 | 0x2. A change to the step two flag alone leaves the other
            // three rows untouched.
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableBoolean stepTwoDone = null;
                    boolean stepTwoDoneGet = false;
                    if (viewModel != null) {
                        // read viewModel.getStepTwoDone()
                        stepTwoDone = viewModel.getStepTwoDone();
                    }
                    // Slot 1 follows whatever getStepTwoDone returns now. If it returns a
                    // different object than before, the listener moves to that object.
                    updateRegistration(1, stepTwoDone);


                    if (stepTwoDone != null) {
                        // read viewModel.getStepTwoDone().get()
                        stepTwoDoneGet = stepTwoDone.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(stepTwoDoneGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    stepTwoIconRes = stepTwoDoneGet ? R.mipmap.usage_step2_done : R.mipmap.usage_step2;
                    // Across all steps, the done state uses colour R.color.color_step_done for both title and
                    // description. Not done uses R.color.color_step_todo_title for titles and R.color.color_step_todo_desc for
                    // descriptions.
                    stepTwoDescColor = stepTwoDoneGet ? getColorFromResource(tvStepTwoDesc, R.color.color_step_done) : getColorFromResource(tvStepTwoDesc, R.color.color_step_todo_desc);
                    stepTwoCheckRes = stepTwoDoneGet ? R.mipmap.ic_finished : R.mipmap.ic_dot_todo;
                    stepTwoTitleColor = stepTwoDoneGet ? getColorFromResource(tvStepTwoTitle, R.color.color_step_done) : getColorFromResource(tvStepTwoTitle, R.color.color_step_todo_title);
            }
            // 0x34 is 0x20 | 0x10 | 0x4, covering the step three row.
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean stepThreeDone = null;
                    boolean stepThreeDoneGet = false;
                    if (viewModel != null) {
                        // read viewModel.getStepThreeDone()
                        stepThreeDone = viewModel.getStepThreeDone();
                    }
                    // Slot 2 is re-registered on every pass that reaches this block, so swapping
                    // the model also moves this listener.
                    updateRegistration(2, stepThreeDone);


                    if (stepThreeDone != null) {
                        // read viewModel.getStepThreeDone().get()
                        stepThreeDoneGet = stepThreeDone.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(stepThreeDoneGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    stepThreeDescColor = stepThreeDoneGet ? getColorFromResource(tvStepThreeDesc, R.color.color_step_done) : getColorFromResource(tvStepThreeDesc, R.color.color_step_todo_desc);
                    stepThreeIconRes = stepThreeDoneGet ? R.mipmap.ic_step3_done : R.mipmap.ic_pending_step3;
                    stepThreeCheckRes = stepThreeDoneGet ? R.mipmap.ic_finished : R.mipmap.ic_dot_todo;
                    stepThreeTitleColor = stepThreeDoneGet ? getColorFromResource(tvStepThreeTitle, R.color.color_step_done) : getColorFromResource(tvStepThreeTitle, R.color.color_step_todo_title);
            }
            // 0x38 is 0x20 | 0x10 | 0x8. For example, when the step one flag is set to true,
            // onStateChanged3 marks 0x8. The next pass then gives step one img_step1_done,
            // ic_finished and the done colour for both texts.
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableBoolean stepOneDone = null;
                    boolean stepOneDoneGet = false;
                    if (viewModel != null) {
                        // read viewModel.getStepOneDone()
                        stepOneDone = viewModel.getStepOneDone();
                    }
                    // Slot 3 tracks the step one flag. A null model or a null flag unregisters it,
                    // and the row shows as not done.
                    updateRegistration(3, stepOneDone);


                    if (stepOneDone != null) {
                        // read viewModel.getStepOneDone().get()
                        stepOneDoneGet = stepOneDone.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(stepOneDoneGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    stepOneDescColor = stepOneDoneGet ? getColorFromResource(tvStepOneDesc, R.color.color_step_done) : getColorFromResource(tvStepOneDesc, R.color.color_step_todo_desc);
                    stepOneIconRes = stepOneDoneGet ? R.mipmap.img_step1_done : R.mipmap.img_step1;
                    stepOneCheckRes = stepOneDoneGet ? R.mipmap.ic_finished : R.mipmap.ic_dot_todo;
                    stepOneTitleColor = stepOneDoneGet ? getColorFromResource(tvStepOneTitle, R.color.color_step_done) : getColorFromResource(tvStepOneTitle, R.color.color_step_todo_title);
            }
        }

        // Each row is written under the same mask used to compute it, so a row's views are touched
        // only when its flag, the model or a full rebind is pending.
        if ((dirtyFlags & 0x34L) != 0) {

                this.imgStepThreeCheck.setImageResource(stepThreeCheckRes);
                this.imgStepThreeIcon.setImageResource(stepThreeIconRes);
                this.tvStepThreeDesc.setTextColor(stepThreeDescColor);
                this.tvStepThreeTitle.setTextColor(stepThreeTitleColor);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                this.imgStepOneCheck.setImageResource(stepOneCheckRes);
                this.imgStepOneIcon.setImageResource(stepOneIconRes);
                this.tvStepOneDesc.setTextColor(stepOneDescColor);
                this.tvStepOneTitle.setTextColor(stepOneTitleColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                this.imgStepTwoCheck.setImageResource(stepTwoCheckRes);
                this.imgStepTwoIcon.setImageResource(stepTwoIconRes);
                this.tvStepTwoDesc.setTextColor(stepTwoDescColor);
                this.tvStepTwoTitle.setTextColor(stepTwoTitleColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                this.imgStepFourIcon.setImageResource(stepFourIconRes);
                this.imgStepFourCheck.setImageResource(stepFourCheckRes);
                this.tvStepFourDesc.setTextColor(stepFourDescColor);
                this.tvStepFourTitle.setTextColor(stepFourTitleColor);
        }
        // Fonts are set only on a full rebind from invalidateAll. Changing the model or a step
        // flag leaves them as they are.
        if ((dirtyFlags & 0x20L) != 0) {

                FontHelper.applyFont(this.tvStepFourDesc, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvStepFourTitle, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvFooter, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.tvStepThreeDesc, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvStepThreeTitle, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvStepOneDesc, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvStepOneTitle, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvTitle, "Product-Sans-Bold-3.ttf");
                FontHelper.applyFont(this.tvStepTwoDesc, "Product-Sans-Regular-2.ttf");
                FontHelper.applyFont(this.tvStepTwoTitle, "Product-Sans-Regular-2.ttf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stepFourDone
        flag 1 (0x2L): viewModel.getStepTwoDone()
        flag 2 (0x4L): viewModel.getStepThreeDone()
        flag 3 (0x8L): viewModel.getStepOneDone()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
