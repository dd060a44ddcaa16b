/*
 * Stand-in for the androidx.databinding runtime, which no registry serves: the android:checked
 * adapter that the bindings call, one-way and two-way.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {
    /** Skips an unchanged state, so the listener does not fire again. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }

    /** Sets the listener; with attrChange, a listener that calls it and then reports the change. */
    public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
            return;
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (listener != null) listener.onCheckedChanged(button, isChecked);
                attrChange.onChange();
            }
        });
    }
}
