/*
 * Binds the game boost run screen. It loads the game icon from the activity's table LiveData, sets
 * three stage icons and the percent text from the view model's LiveData, and applies fonts to six
 * text views. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose masks match. Bits 0x1, 0x4, 0x8 and 0x10 stand for the stage66, stage33, stage99 and
 * progress-text LiveData, 0x2 for the table, 0x20 and 0x40 for the activity and view model, and
 * 0x80 for a full rebind.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostRunActivity;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostRunVM;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

public class ActivityGbRunBindingImpl extends ActivityGbRunBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 11 to 15 of the 16-slot bindings array. mapBindings places the
     * remaining slots from the layout's own tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vTopBar, 11);
        sViewsWithIds.put(R.id.vProgress, 12);
        sViewsWithIds.put(R.id.iv_main_spin, 13);
        sViewsWithIds.put(R.id.imageView13, 14);
        sViewsWithIds.put(R.id.layoutButton, 15);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityGbRunBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 16 entries, indices 0 to
        // 15. The private constructor casts those entries into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityGbRunBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields. It matches the LiveData slots 0 to 4
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[15]
            , (ImageView) bindings[1]
            , (ImageView) bindings[13]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (View) bindings[12]
            , (View) bindings[11]
            , (View) bindings[14]
            );
        // Once mapBindings has found these views, their binding tags are no longer needed, so each
        // is cleared.
        this.gameIcon.setTag(null);
        this.stage33Icon.setTag(null);
        this.stage66Icon.setTag(null);
        this.stage99Icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.tvPercent.setTag(null);
        this.tvStage33.setTag(null);
        this.tvStage60.setTag(null);
        this.tvStage99.setTag(null);
        this.vDescription.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones start value of mDirtyFlags with 0x80. As a result,
        // the first pass runs every block, including the one-time font setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit is enough because 0x80 appears in every mask that executeBindings tests, so it
        // alone forces every view to refresh.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending until executeBindings zeroes the field, whether it came from a
     * setter, a LiveData change or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 10 takes the activity and id 11 takes the view model. Any other id changes
     * nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setActivity((GameBoostRunActivity) variable);
        }
        else if (11 == variableId) {
            setViewModel((GameBoostRunVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 appears only in mask 0xa2, so the next pass re-reads the activity's table LiveData
     * and reloads the game icon. A null activity leaves the package name null.
     */
    public void setActivity(@Nullable GameBoostRunActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in masks 0xdd, 0xc1, 0xc4, 0xc8 and 0xd0, so a new view model is
     * re-observed for all four of its LiveData and the three stage icons and the percent text
     * refresh. With a null view model, the icons get R.mipmap.stage_wait and tvPercent is given
     * null text.
     */
    public void setViewModel(@Nullable GameBoostRunVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Routes a LiveData change by the slot it was registered under in executeBindings: 0 is
     * stage66Done, 1 the table, 2 stage33Done, 3 stage99Done and 4 the progress text. An unknown
     * slot returns false, which means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onGameBoostTableChanged((MutableLiveData<GameBoostTable>) object, fieldId);
            case 2 :
                return onSecondFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onThirdFlagChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value itself, sets bit 0x1. Returning true
     * schedules a rebind, whose pass matches masks 0xdd and 0xc1 and resets stage66Icon alone.
     */
    private boolean onFirstFlagChanged(MutableLiveData<Boolean> FirstFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 appears only in mask 0xa2, so a new table value reloads the game icon and touches no
     * other view.
     */
    private boolean onGameBoostTableChanged(MutableLiveData<GameBoostTable> GameBoostTable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 matches mask 0xc4. For example, if stage33Done turns true, the next pass sets
     * stage33Icon to R.mipmap.stage_done while stage66Icon and stage99Icon keep their images.
     */
    private boolean onSecondFlagChanged(MutableLiveData<Boolean> SecondFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 matches mask 0xc8, so only stage99Icon is refreshed.
     */
    private boolean onThirdFlagChanged(MutableLiveData<Boolean> ThirdFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 matches mask 0xd0, so a new progress string is written to tvPercent and nothing
     * else is rebound.
     */
    private boolean onTitleChanged(MutableLiveData<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelStage66DoneGetValue = false;
        LiveData<Boolean> viewModelStage66Done = null;
        int decodeDrawableViewModelStage66DoneGetValueDrawable2131624036Drawable2131624035 = 0;
        boolean viewModelStage66DoneBoolean0 = false;
        boolean android4ViewModelStage66DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036= false;
        String activityTablePackageName = null;
        GameBoostTable activityTableLiveValue = null;
        LiveData<GameBoostTable> activityTableLive = null;
        Boolean viewModelStage33DoneGetValue = false;
        int decodeDrawableViewModelStage33DoneGetValueDrawable2131624036Drawable2131624035 = 0;
        LiveData<Boolean> viewModelStage33Done = null;
        boolean viewModelStage33DoneBoolean0 = false;
        boolean android4ViewModelStage33DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036= false;
        Boolean viewModelStage99DoneGetValue = false;
        String viewModelProgressTextGetValue = null;
        LiveData<String> viewModelProgressText = null;
        int decodeDrawableViewModelStage99DoneGetValueDrawable2131624036Drawable2131624035 = 0;
        LiveData<Boolean> viewModelStage99Done = null;
        boolean viewModelStage99DoneBoolean0 = false;
        boolean android4ViewModelStage99DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036= false;

        // Both variables are read once into locals, so every block in this pass works from the
        // same activity and view model.
        GameBoostRunActivity activity = mActivity;
        GameBoostRunVM viewModel = mViewModel;

        // Runs when the activity, its table or a full rebind is dirty. Slot 1 is observed here,
        // and passing null drops any earlier observation. A null at any step, whether activity,
        // LiveData or value, leaves the package name null.
        if ((dirtyFlags & 0xa2L) != 0) {
                if (activity != null) {
                    activityTableLive = activity.getTableLive();
                }
            updateLiveDataRegistration(1, activityTableLive);
                if (activityTableLive != null) {
                    activityTableLiveValue = activityTableLive.getValue();
                }
                if (activityTableLiveValue != null) {
                    activityTablePackageName = activityTableLiveValue.getPackageName();
                }
        }
        // Mask 0xdd is the union of the four inner view-model masks. All view-model reads are
        // therefore skipped together when none of their bits is set.
        if ((dirtyFlags & 0xddL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            viewModelStage66Done = viewModel.getStage66Done();
                        }
                    updateLiveDataRegistration(0, viewModelStage66Done);


                        if (viewModelStage66Done != null) {
                            viewModelStage66DoneGetValue = viewModelStage66Done.getValue();
                        }
                        // safeUnbox turns a null Boolean into false, whether it comes from a
                        // missing view model or an unset LiveData. The icon then falls back to
                        // R.mipmap.stage_wait.
                        viewModelStage66DoneBoolean0 = ViewDataBinding.safeUnbox(viewModelStage66DoneGetValue);
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelStage66DoneBoolean0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        android4ViewModelStage66DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036 = viewModelStage66DoneBoolean0;
                        // true selects drawable id R.mipmap.stage_done and false selects R.mipmap.stage_wait. The
                        // stage33 and stage99 icons follow the same rule.
                        decodeDrawableViewModelStage66DoneGetValueDrawable2131624036Drawable2131624035 = android4ViewModelStage66DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036? R.mipmap.stage_done : R.mipmap.stage_wait;
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            viewModelStage33Done = viewModel.getStage33Done();
                        }
                    // Slot 2 here is the slot that onFieldChange sends to onSecondFlagChanged,
                    // which sets bit 0x4.
                    updateLiveDataRegistration(2, viewModelStage33Done);


                        if (viewModelStage33Done != null) {
                            viewModelStage33DoneGetValue = viewModelStage33Done.getValue();
                        }
                        viewModelStage33DoneBoolean0 = ViewDataBinding.safeUnbox(viewModelStage33DoneGetValue);
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelStage33DoneBoolean0) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        android4ViewModelStage33DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036 = viewModelStage33DoneBoolean0;
                        decodeDrawableViewModelStage33DoneGetValueDrawable2131624036Drawable2131624035 = android4ViewModelStage33DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036? R.mipmap.stage_done : R.mipmap.stage_wait;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            viewModelStage99Done = viewModel.getStage99Done();
                        }
                    // Slot 3 here is the slot that onFieldChange sends to onThirdFlagChanged,
                    // which sets bit 0x8.
                    updateLiveDataRegistration(3, viewModelStage99Done);


                        if (viewModelStage99Done != null) {
                            viewModelStage99DoneGetValue = viewModelStage99Done.getValue();
                        }
                        viewModelStage99DoneBoolean0 = ViewDataBinding.safeUnbox(viewModelStage99DoneGetValue);
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelStage99DoneBoolean0) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        android4ViewModelStage99DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036 = viewModelStage99DoneBoolean0;
                        decodeDrawableViewModelStage99DoneGetValueDrawable2131624036Drawable2131624035 = android4ViewModelStage99DoneBoolean0Boolean0LayoutBooleanAndroid2131624035Android2131624036? R.mipmap.stage_done : R.mipmap.stage_wait;
                }
                // Unlike the stage flags, the progress text needs no unboxing. A null view model
                // or value stays null and is passed to tvPercent as is.
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            viewModelProgressText = viewModel.getProgressText();
                        }
                    updateLiveDataRegistration(4, viewModelProgressText);


                        if (viewModelProgressText != null) {
                            viewModelProgressTextGetValue = viewModelProgressText.getValue();
                        }
                }
        }
        // All view updates come after the reads, and each uses the same mask as its read block. A
        // view is therefore set only when its source was re-read in this pass.
        if ((dirtyFlags & 0xa2L) != 0) {

            AppIconLoader.loadIcon(this.gameIcon, activityTablePackageName);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.stage33Icon.setImageResource(decodeDrawableViewModelStage33DoneGetValueDrawable2131624036Drawable2131624035);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.stage66Icon.setImageResource(decodeDrawableViewModelStage66DoneGetValueDrawable2131624036Drawable2131624035);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.stage99Icon.setImageResource(decodeDrawableViewModelStage99DoneGetValueDrawable2131624036Drawable2131624035);
        }
        // The fonts depend on no variable, so they are applied only when bit 0x80 is set after
        // invalidateAll, not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {

            FontHelper.setFont(this.titleView, "Product-Sans-Bold-3.ttf");
            FontHelper.setFont(this.tvPercent, "Product-Sans-Bold-3.ttf");
            FontHelper.setFont(this.vDescription, "Product-Sans-Regular-2.ttf");
            FontHelper.setFont(this.tvStage33, "Product-Sans-Regular-2.ttf");
            FontHelper.setFont(this.tvStage60, "Product-Sans-Regular-2.ttf");
            FontHelper.setFont(this.tvStage99, "Product-Sans-Regular-2.ttf");
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.tvPercent, viewModelProgressTextGetValue);
        }
    }
    // One bit per binding source that needs re-evaluation; all bits set forces a full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
