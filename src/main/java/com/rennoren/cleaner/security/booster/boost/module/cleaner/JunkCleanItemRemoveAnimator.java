/*
 * Slides a removed row to the right by its own width while fading it out over 400 ms. When the
 * slide ends, it puts the row's offset and alpha back and reports the removal finished.
 */
package com.rennoren.cleaner.security.booster.boost.module.cleaner;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Removes a cleaned group row by sliding it out to the side while it fades. */
public class JunkCleanItemRemoveAnimator extends DefaultItemAnimator {

    public JunkCleanItemRemoveAnimator() {
        setRemoveDuration(400);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().translationX(holder.itemView.getWidth()).alpha(0f)
                .setDuration(getRemoveDuration())
                .withEndAction(() -> {
                    // The offset and alpha are reset before dispatching because the holder's view
                    // can be bound again to another row, which would otherwise appear shifted and
                    // invisible.
                    holder.itemView.setTranslationX(0f);
                    holder.itemView.setAlpha(1f);
                    dispatchRemoveFinished(holder);
                }).start();
        return false;
    }
}
