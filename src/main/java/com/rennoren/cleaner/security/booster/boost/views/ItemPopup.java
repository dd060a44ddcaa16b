/*
 * Shows a one-item popup anchored to a view, built from a data-bound layout and a QMUI normal
 * popup. showItemPopup inflates the item and wires its click to dismiss the popup and then call
 * the listener. applyPopupStyle creates the popup, stores it as the item's tag, styles it and
 * shows it. Each call creates a new popup.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutSingleItemPopupBinding;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.qmuiteam.qmui.widget.popup.QMUIBasePopup;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

public class ItemPopup {

    /**
     * padding is a dp offset used when the popup sits above the owner. Zero also selects animation
     * style 3, any other value style 0. anim turns the arrow on or off, and listener may be null.
     */
    public static void showItemPopup(View owner, @StringRes int resId, int padding, boolean anim, final ItemClickListener listener){
        // Inflated with no parent view; the popup becomes its container when view() is called.
        LayoutSingleItemPopupBinding popupBinding = DataBindingUtil.inflate(LayoutInflater.from(owner.getContext()), R.layout.layout_single_item_popup, null, false);
        popupBinding.itemText.setText(resId);
        popupBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the tag set in applyPopupStyle, so the handler reaches the same popup
                // instance that was shown. The listener runs after dismiss().
                QMUIBasePopup popup = (QMUINormalPopup)v.getTag();
                if (popup != null){
                    popup.dismiss();
                }

                if (listener != null){
                    listener.onItemClick(v);
                }
            }
        });

        applyPopupStyle(owner, padding, anim, popupBinding);
    }

    public interface ItemClickListener{
        void onItemClick(View view);
    }

    private static void applyPopupStyle(View owner, int padding, boolean anim, ViewDataBinding viewDataBinding){
        QMUINormalPopup screenPopup = QMUIPopups.popup(owner.getContext());
        // The tag must be set before show() shows the popup, so a click always finds it.
        viewDataBinding.getRoot().setTag(screenPopup);
        screenPopup.view(viewDataBinding.getRoot());
        // Elevation and radius are converted from dp, so they scale with screen density.
        screenPopup.shadowElevation(DensityUtils.dp(16), 0.5f);
        screenPopup.borderWidth(0);
        screenPopup.radius(DensityUtils.dp(6));
        screenPopup.arrow(anim);
        screenPopup.shadow(true);
        // Example: padding 0 gives style 3 and a zero offset; padding -55 gives style 0 and a -55
        // dp offset.
        screenPopup.animStyle(padding == 0 ? 3 : 0);
        screenPopup.offsetYIfTop(DensityUtils.dp(padding));
        screenPopup.show(owner);
    }
}
