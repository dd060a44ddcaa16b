/*
 * Binds the home screen without observable data. executeBindings applies one font to six views and
 * sets the version text, but only when bit 0x4 from invalidateAll is set. setVariable accepts a
 * view model and a handler, but their setters leave mDirtyFlags untouched and never request a
 * rebind.
 */
package com.rennoren.cleaner.security.booster.boost.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeVM;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine views found by id fill slots 7 to 15 of the 16-slot bindings array. The remaining
        // slots come from the layout's tags, with slot 0 as the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView10, 7);
        sViewsWithIds.put(R.id.imageView9, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.vStatusbarSpace, 10);
        sViewsWithIds.put(R.id.imageView2, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.guideline16, 13);
        sViewsWithIds.put(R.id.buttonSetting, 14);
        sViewsWithIds.put(R.id.ivGradientBottom, 15);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (AppCompatImageView) bindings[14]
            , (ConstraintLayout) bindings[12]
            , (AppCompatTextView) bindings[1]
            , (Guideline) bindings[13]
            , (View) bindings[10]
            , (ImageView) bindings[15]
            , (TabLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (View) bindings[11]
            , (View) bindings[8]
            , (ViewPager2) bindings[7]
            );
        this.buttonSetting.setTag(null);
        this.mainLayout.setTag(null);
        this.settingTitle.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.tvVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that executeBindings tests, so this call, which the
                // constructor makes once, is what causes any view work.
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
     * Id 14 takes the view model and id 28 the handler, and each returns true. Other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((HomeVM) variable);
        }
        else if (28 == variableId) {
            setHandler((CleanManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeVM ViewModel) {
    }
    public void setHandler(@Nullable CleanManager Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags means any later pass without another invalidateAll changes no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            if ((dirtyFlags & 0x4L) != 0) {

                    FontHelper.setFont(this.mainLayout, "Product-Sans-Regular-2.ttf");
                    FontHelper.setFont(this.settingTitle, "Product-Sans-Regular-2.ttf");
                    FontHelper.setFont(this.textView2, "Product-Sans-Regular-2.ttf");
                    FontHelper.setFont(this.textView3, "Product-Sans-Regular-2.ttf");
                    FontHelper.setFont(this.textView4, "Product-Sans-Regular-2.ttf");
                    FontHelper.setFont(this.tvVersion, "Product-Sans-Regular-2.ttf");
                    // The text is built from the version string resource, a space and a fixed
                    // literal. The resource is read through tvVersion's own resources at bind
                    // time.
                    TextViewBindingAdapter.setText(this.tvVersion, this.tvVersion.getResources().getString(R.string.version) + " " + "1.4.6");
            }
    }
    // One bit per binding source that needs re-evaluation; all bits set forces a full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
