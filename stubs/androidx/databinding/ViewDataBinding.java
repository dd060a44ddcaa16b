/*
 * Stand-in for the androidx.databinding runtime, which no registry serves: the base of the
 * generated bindings. It finds a layout's tagged views, runs executeBindings on the main thread
 * after a change, and watches Observables and LiveData (LiveData only once a lifecycle owner is set).
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    // Weak both ways: the binding holds its root, so a strong value would keep the key alive.
    private static final Map<View, WeakReference<ViewDataBinding>> sBoundRoots = new WeakHashMap<>();

    private final View mRoot;
    private final FieldListener[] mListeners;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindPosted = false;
            }
            executePendingBindings();
        }
    };
    private boolean mRebindPosted;
    private boolean mExecuting;
    private boolean mRegistering;
    private LifecycleOwner mLifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mListeners = new FieldListener[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return mRoot;
    }

    /** Schedules one executePendingBindings on the main thread, as the next frame would. */
    protected void requestRebind() {
        synchronized (this) {
            if (mRebindPosted) return;
            mRebindPosted = true;
        }
        mHandler.post(mRebind);
    }

    /** Applies the pending changes now. A call from inside executeBindings is deferred instead. */
    public void executePendingBindings() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    /** LiveData fields are observed only while an owner is set, and with that owner's lifecycle. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == mLifecycleOwner) return;
        mLifecycleOwner = owner;
        for (FieldListener listener : mListeners) {
            if (listener != null && listener.target instanceof LiveData) listener.observeWith(owner);
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        // The value LiveData hands over on registering is the one executeBindings reads anyway.
        mRegistering = true;
        try {
            return register(localFieldId, liveData);
        } finally {
            mRegistering = false;
        }
    }

    private boolean register(int localFieldId, Object target) {
        FieldListener old = mListeners[localFieldId];
        if (old != null && old.target == target) return false;
        if (old != null) old.detach();
        mListeners[localFieldId] = null;
        if (target == null) return old != null;
        FieldListener listener = new FieldListener(localFieldId, target);
        mListeners[localFieldId] = listener;
        if (target instanceof LiveData) {
            listener.observeWith(mLifecycleOwner);
        } else {
            ((Observable) target).addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    private void fieldChanged(int localFieldId, Object target, int fieldId) {
        if (!mRegistering && onFieldChange(localFieldId, target, fieldId)) requestRebind();
    }

    protected void setRootTag(View root) {
        synchronized (sBoundRoots) {
            sBoundRoots.put(root, new WeakReference<>(this));
        }
    }

    static ViewDataBinding getBinding(View root) {
        synchronized (sBoundRoots) {
            WeakReference<ViewDataBinding> binding = sBoundRoots.get(root);
            return binding == null ? null : binding.get();
        }
    }

    /**
     * Collects the layout's views into an array: the root tagged "layout/<name>_N" at N, views
     * tagged "binding_N" at N, and other views whose id is a key of viewsWithIds at its value.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = parseIndex(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith("binding_")) {
                index = parseIndex(text, "binding_".length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    private static int parseIndex(String text, int start) {
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** Included layouts: no binding in the app has one, so mapBindings gets null. */
    public static class IncludedLayouts {
    }

    /** Watches one local field: an Observable, or a LiveData through the lifecycle owner. */
    private final class FieldListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final int localFieldId;
        final Object target;

        FieldListener(int localFieldId, Object target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            fieldChanged(localFieldId, target, propertyId);
        }

        @Override
        public void onChanged(Object value) {
            fieldChanged(localFieldId, target, 0);
        }

        void observeWith(LifecycleOwner owner) {
            LiveData<?> liveData = (LiveData<?>) target;
            liveData.removeObserver(this);
            if (owner != null) liveData.observe(owner, this);
        }

        void detach() {
            if (target instanceof LiveData) {
                ((LiveData<?>) target).removeObserver(this);
            } else {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            }
        }
    }
}
