/*
 * Two-way binds the guide screen's checkbox to the activity's agreed LiveData. The LiveData value
 * checks the box and enables titleView, and ticking the box writes the new state back through
 * checkListener. In mDirtyFlags, bit 0x1 marks the LiveData, 0x2 the activity and 0x4 a full
 * rebind. executeBindings takes and clears these bits under the lock.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.module.start_up.GuideActivity;

public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRules, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // Writes the checkbox state back into the activity's LiveData.
    private InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checked state is read first. If there is no activity or its LiveData is null,
            // the change is dropped.
            boolean callbackArg_0 = checkBox.isChecked();
            GuideActivity activity = mActivity;
            if (activity != null) {
                MutableLiveData<Boolean> activityAgreed = activity.getAgreed();
                if (activityAgreed != null) {
                    // setValue must run on the main thread, and it does here because the checkbox
                    // reports changes from the UI thread. The LiveData then notifies slot 0,
                    // onAgreeChanged sets 0x1, and the next pass re-reads the same value.
                    activityAgreed.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots hold the root at 0 and checkBox and titleView at 1 and 2 from their tags.
        // rulesText and ivImage come by id at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the agreed LiveData in slot 0.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that installs the checkbox listener, and mask 0x7 also
                // contains it, so a full rebind does both jobs.
                mDirtyFlags = 0x4L;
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

    /**
     * Only id 13, the activity, is accepted. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setActivity((GuideActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass call getAgreed() again and re-observe the result. A null
     * activity leaves the box unchecked and titleView disabled.
     */
    public void setActivity(@Nullable GuideActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAgreeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true to request a rebind.
     */
    private boolean onAgreeChanged(MutableLiveData<Boolean> Agree, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean android4ActivityAgreeBoolean0 = false;
        GuideActivity activity = mActivity;
        MutableLiveData<Boolean> activityAgreed = null;
        Boolean activityAgreedGetValue = null;


            // Example: the user ticks the box, checkListener sets agreed to true, and
            // onAgreeChanged sets 0x1. This block then sets the box to true, which setChecked
            // skips because the state is unchanged, and enables titleView.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (activity != null) {
                        activityAgreed = activity.getAgreed();
                    }
                updateLiveDataRegistration(0, activityAgreed);


                    if (activityAgreed != null) {
                        activityAgreedGetValue = activityAgreed.getValue();
                    }
                    // A null value unboxes to false, so the box is unchecked and the title stays
                    // disabled.
                    android4ActivityAgreeBoolean0 = ViewDataBinding.safeUnbox(activityAgreedGetValue);


                    if ((dirtyFlags & 0x7L) != 0) {

                        CompoundButtonBindingAdapter.setChecked(this.checkBox, android4ActivityAgreeBoolean0);
                        this.titleView.setEnabled(android4ActivityAgreeBoolean0);
                    }
            }
            // Because the listener is attached only on a full rebind, it is set once after
            // construction rather than on every LiveData change. The null first argument means
            // checkListener is the only callback.
            if ((dirtyFlags & 0x4L) != 0) {

                CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkListener);
            }
    }
    // One bit per binding source that needs re-evaluation; all bits set forces a full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
