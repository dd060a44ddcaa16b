/*
 * Handles a click on the check box in the list's floating group header. A CheckBox toggles itself
 * before its click listener runs, so isChecked() here already gives the new state. That state is
 * copied into the adapter's checkedGroups entry for the group, into the type bean and into each of
 * its file beans. Then onDataChanged recomputes the selection and notifyDataSetChanged redraws the
 * rows.
 */
package com.rennoren.cleaner.security.booster.boost.module.large_file;

import android.view.View;
import android.widget.CheckBox;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import java.util.Calendar;

class AdapterCheckListener implements View.OnClickListener {
    
    final LargeFileActivity.LargeFileListAdapter adapter;
    final CheckBox box;
    final int groupPosition;
    final LargeTypeBean typeBean;

    AdapterCheckListener(LargeFileActivity.LargeFileListAdapter largeFileListAdapter, CheckBox checkBox, int i, LargeTypeBean largeTypeBean) {
        this.adapter = largeFileListAdapter;
        this.box = checkBox;
        this.groupPosition = i;
        this.typeBean = largeTypeBean;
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
        // A click is dropped only when it is on the same view and falls strictly between 80 and
        // 500 ms after the last recorded click. With the last click at 1000 ms, a click at 1300 ms
        // is dropped, but one at 1050 ms goes through.
        if (now - SingleClickAspect.getLastClickTime(aspect) > 80L
                && now - SingleClickAspect.getLastClickTime(aspect) < 500L
                && viewHash == SingleClickAspect.getLastViewHash(aspect)) {
            return;
        }
        SingleClickAspect.setLastClickTime(aspect, now);
        SingleClickAspect.setLastViewHash(aspect, viewHash);
        if (this.box.isChecked()) {
            this.adapter.checkedGroups.put(Integer.valueOf(this.groupPosition), true);
            this.typeBean.isChecked = true;
            for (int i = 0; i < this.typeBean.fileBeanList.size(); i++) {
                this.typeBean.fileBeanList.get(i).isChecked = true;
            }
        } else {
            this.adapter.checkedGroups.remove(Integer.valueOf(this.groupPosition));
            this.typeBean.isChecked = false;
            for (int i2 = 0; i2 < this.typeBean.fileBeanList.size(); i2++) {
                this.typeBean.fileBeanList.get(i2).isChecked = false;
            }
        }
        this.adapter.callback.onDataChanged();
        this.adapter.notifyDataSetChanged();
    }
}
