package com.rennoren.cleaner.security.booster.boost.views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutSingleItemPopupBinding;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.qmuiteam.qmui.widget.popup.a_2;
import com.qmuiteam.qmui.widget.popup.c_2;
import com.qmuiteam.qmui.widget.popup.d_2;

public class ItemPopup {

    /**
     * Inflates a one-line popup anchored to owner. The padding is in dp, and 0 also selects a
     * different value for C.
     */
    public static void showItemPopup(View owner, @StringRes int resId, int padding, boolean anim, final ItemClickListener listener){
        LayoutSingleItemPopupBinding popupBinding = DataBindingUtil.inflate(LayoutInflater.from(owner.getContext()), R.layout.layout_single_item_popup, null, false);
        popupBinding.itemText.setText(resId);
        popupBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the tag set in applyPopupStyle, so the handler reaches the same popup
                // instance that was shown. The listener runs after b().
                a_2 popup = (c_2)v.getTag();
                if (popup != null){
                    popup.b();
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
        c_2 screenPopup = d_2.a(owner.getContext());
        // The tag must be set before U shows the popup, so a click always finds it.
        viewDataBinding.getRoot().setTag(screenPopup);
        screenPopup.T(viewDataBinding.getRoot());
        screenPopup.Q(DensityUtils.dp(16), 0.5f);
        screenPopup.F(0);
        screenPopup.N(DensityUtils.dp(6));
        screenPopup.D(anim);
        screenPopup.P(true);
        screenPopup.C(padding == 0 ? 3 : 0);
        screenPopup.K(DensityUtils.dp(padding));
        screenPopup.U(owner);
    }
}
