/*
 * Opens or closes a group of the expandable list when the floating group header is clicked. It
 * asks the adapter's callback for the list view, then collapses an expanded group or expands a
 * collapsed one.
 */
package com.rennoren.cleaner.security.booster.boost.module.large_file;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import java.util.Calendar;

class GroupClickListener implements View.OnClickListener {
    
    final LargeFileActivity.LargeFileListAdapter adapter;
    final int groupPosition;

    GroupClickListener(LargeFileActivity.LargeFileListAdapter largeFileListAdapter, int i) {
        this.adapter = largeFileListAdapter;
        this.groupPosition = i;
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
        SingleClickAspect.setLastClickTime(aspect, now);
        SingleClickAspect.setLastViewHash(aspect, viewHash);
        // groupPosition is fixed when the listener is built. configureHeader builds a new listener
        // on each call, so the header carries the position of the group it last showed.
        if (this.adapter.callback.getListView().isGroupExpanded(this.groupPosition)) {
            this.adapter.callback.getListView().collapseGroup(this.groupPosition);
        } else {
            this.adapter.callback.getListView().expandGroup(this.groupPosition);
        }
    }
}
