/*
 * Keeps the game boost list screen in step with a GameBoostListVM. Three LiveData are watched as
 * local fields 0, 1 and 2: the filtered apps, the search keyword and the loaded state. The search
 * EditText writes edits back into the keyword. Each source sets its own bit in mDirtyFlags (0x1
 * list, 0x2 keyword, 0x4 loading, 0x8 new vm, 0x10 full rebind). executeBindings updates only the
 * views whose mask includes a set bit. Font and watcher setup run only on a full rebind, which the
 * constructor requests once.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

public class ActivityGbListBindingImpl extends ActivityGbListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Not exposed by the base class. Its visibility is driven only by the loaded LiveData.
     */
    @NonNull
    private final android.widget.ProgressBar progressBar;
    // writes the edited text back into the view model's search keyword
    private androidx.databinding.InverseBindingListener searchEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after edits of searchEdit. Nothing is stored when vm or its keyword LiveData is
            // null.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // localize variables for thread safety
            boolean vmJavaLangObjectNull = false;
            boolean vmSearchKeywordJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchKeyword = null;
            com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostListVM vm = ActivityGbListBindingImpl.this.vm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmSearchKeyword = vm.getSearchKeyword();

                vmSearchKeywordJavaLangObjectNull = (vmSearchKeyword) != (null);
                if (vmSearchKeywordJavaLangObjectNull) {

                    // The keyword is also watched as local field 1, so this can set bit 0x2 and
                    // rebind searchEdit with its own text. setText skips unchanged text, so typing
                    // does not loop.
                    vmSearchKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityGbListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityGbListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of watched LiveData. The five array slots are 0 root, 1 search edit,
        // 2 empty text, 3 progress bar and 4 recycler view.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.searchEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes all three masks (0x19, 0x1a and 0x1c), so one full pass reads
                // every LiveData and also runs the one-time setup.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (9 == variableId) {
            setVm((com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostListVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // A new vm means any of its LiveData may differ, which is why 0x8 sits in each of the
            // three masks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids must match the slots passed to updateLiveDataRegistration in
        // executeBindings; otherwise a change would mark the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.rennoren.cleaner.security.booster.boost.config.AppItem>>) object, fieldId);
            case 1 :
                return onKeywordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.rennoren.cleaner.security.booster.boost.config.AppItem>> Vmlist, int fieldId) {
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
    private boolean onKeywordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Vmkeyword, int fieldId) {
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
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Vmloading, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock lets changes that arrive during this pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostListVM vm = this.vm;
        int vmListSizeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> vmKeyword = null;
        androidx.lifecycle.LiveData<java.util.List<com.rennoren.cleaner.security.booster.boost.config.AppItem>> vmList = null;
        java.lang.String vmKeywordValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLoading = null;
        boolean vmListNotEmpty = false;
        boolean AndroidxDatabindingViewDataBindingSafeUnboxVmLoadingValue = false;
        java.lang.Boolean vmLoadingValue = null;
        int progressBarVisibility = 0;
        java.util.List<com.rennoren.cleaner.security.booster.boost.config.AppItem> vmListValue = null;
        int vmListSizeInt = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 covers the list, vm and full-rebind bits. Example: the filtered list
            // becomes 3 apps, 0x1 is set, and 3 > 0 gives VISIBLE. A null LiveData or null value
            // counts as size 0 and gives GONE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        vmList = vm.getFilteredApps();
                    }
                    updateLiveDataRegistration(0, vmList);

                    if (vmList != null) {
                        vmListValue = vmList.getValue();
                    }

                    vmListSizeInt = (vmListValue != null) ? vmListValue.size() : 0;

                    vmListNotEmpty = vmListSizeInt > 0;
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmListNotEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    vmListSizeViewVISIBLEViewGONE = (vmListNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Mask 0x1a covers keyword, vm and full rebind. A keyword change alone skips the list
            // and loading reads, so only searchEdit's text is reset.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        vmKeyword = vm.getSearchKeyword();
                    }
                    updateLiveDataRegistration(1, vmKeyword);

                    if (vmKeyword != null) {
                        vmKeywordValue = vmKeyword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        vmLoading = vm.getLoadedLive();
                    }
                    updateLiveDataRegistration(2, vmLoading);

                    if (vmLoading != null) {
                        vmLoadingValue = vmLoading.getValue();
                    }

                    // safeUnbox turns a null Boolean into false. So with no vm, or before the
                    // loaded LiveData has a value, the progress bar is VISIBLE; a value of true
                    // gives GONE.
                    AndroidxDatabindingViewDataBindingSafeUnboxVmLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(AndroidxDatabindingViewDataBindingSafeUnboxVmLoadingValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // the progress bar is hidden once loading has finished
                    progressBarVisibility = (AndroidxDatabindingViewDataBindingSafeUnboxVmLoadingValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // Only bit 0x10 reaches here, and setVm and LiveData changes never set it. The font assets
        // and the watcher are therefore applied once per invalidateAll, not on every keystroke.
        if ((dirtyFlags & 0x10L) != 0) {
            FontHelper.applyFont(this.searchEdit, "Product-Sans-Regular-2.ttf");
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditandroidTextAttrChanged);
            FontHelper.applyFont(this.emptyText, "Product-Sans-Regular-2.ttf");
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: after setVm with a vm whose keyword already holds text, that text is put
            // into searchEdit. A null keyword passes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, vmKeywordValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // The value is applied only under the same mask that computed it, so the local's default
        // of 0 is never used unread.
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setVisibility(vmListSizeViewVISIBLEViewGONE);
            this.emptyText.setVisibility(vmListSizeViewVISIBLEViewGONE);
        }
    }
}
