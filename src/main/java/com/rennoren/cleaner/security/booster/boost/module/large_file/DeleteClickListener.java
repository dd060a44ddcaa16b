/*
 * Opens the delete confirmation when the delete button is clicked and the view model's
 * selectedSize is above zero. With nothing selected, the click does nothing.
 */
package com.rennoren.cleaner.security.booster.boost.module.large_file;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import java.util.Calendar;

class DeleteClickListener implements View.OnClickListener {
    
    final LargeFileActivity activity;

    DeleteClickListener(LargeFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore a repeated click on the same view shortly after the previous one
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        if (v == null) {
            return;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        int viewHash = v.hashCode();
        if (now - SingleClickAspect.getLastClickTime(aspect) > 80L
                && now - SingleClickAspect.getLastClickTime(aspect) < 500L
                && viewHash == SingleClickAspect.getLastViewHash(aspect)) {
            return;
        }
        // The time and view hash are stored even when nothing is selected, so a second click on
        // this button 80 to 500 ms later is dropped.
        SingleClickAspect.setLastClickTime(aspect, now);
        SingleClickAspect.setLastViewHash(aspect, viewHash);
        if (((LargeFileVM) this.activity.viewModel).selectedSize > 0) {
            this.activity.showDeleteConfirm();
        }
    }
}
