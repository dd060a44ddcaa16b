/*
 * Handles a click on the check box of a group row built by the adapter's getGroupView. The box is
 * toggled before this listener runs, so its new state is copied into the adapter's checkedGroups
 * map under this row's position, the group's type bean and every file bean in it. The callback
 * then recomputes the selection and the adapter redraws.
 */
package com.rennoren.cleaner.security.booster.boost.module.large_file;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import java.util.Calendar;
import java.util.Map;

class GroupViewHolderCheckListener implements View.OnClickListener {
    
    /**
     * holder.typeBean and typeBean are the same bean here, because GroupViewHolder.bind stores the
     * bean and builds this listener with it in one call.
     */
    final LargeFileActivity.GroupViewHolder holder;
    final Map checked;
    final int position;
    final LargeTypeBean typeBean;

    GroupViewHolderCheckListener(LargeFileActivity.GroupViewHolder holder, Map checked, int position, LargeTypeBean typeBean) {
        this.holder = holder;
        this.checked = checked;
        this.position = position;
        this.typeBean = typeBean;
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
        if (this.holder.checkBox.isChecked()) {
            this.checked.put(Integer.valueOf(this.position), true);
            this.holder.typeBean.isChecked = true;
            for (int i = 0; i < this.typeBean.fileBeanList.size(); i++) {
                this.typeBean.fileBeanList.get(i).isChecked = true;
            }
        } else {
            // Unchecking removes the key instead of storing false, because the adapter treats a
            // group as checked whenever its key is present.
            this.checked.remove(Integer.valueOf(this.position));
            this.holder.typeBean.isChecked = false;
            for (int i2 = 0; i2 < this.typeBean.fileBeanList.size(); i2++) {
                this.typeBean.fileBeanList.get(i2).isChecked = false;
            }
        }
        this.holder.adapter.callback.onDataChanged();
        this.holder.adapter.notifyDataSetChanged();
    }
}
