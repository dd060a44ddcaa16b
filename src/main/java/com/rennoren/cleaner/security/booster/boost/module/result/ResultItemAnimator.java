/*
 * Cards being added are tracked in the adding list so that endAnimation, endAnimations and
 * isRunning cover them as well as DefaultItemAnimator's own animations. Each add is finished
 * exactly once, through finishAdd, whether its slide ends or is cancelled.
 */
package com.rennoren.cleaner.security.booster.boost.module.result;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide cards' animator: a new card slides in from the right while it fades in, over the add
 * duration; moves, removals and changes are the default ones.
 */
public class ResultItemAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> adding = new ArrayList<>();

    @Override
    public boolean animateAdd(@NonNull RecyclerView.ViewHolder holder) {
        // A reused holder still mid-slide is finished first, before its new start values are set.
        endAnimation(holder);
        // The card starts one screen width to the right, for example 1080 px on a 1080 px wide
        // display.
        holder.itemView.setTranslationX(holder.itemView.getResources().getDisplayMetrics().widthPixels);
        holder.itemView.setAlpha(0f);
        adding.add(holder);
        dispatchAddStarting(holder);
        holder.itemView.animate().translationX(0f).alpha(1f).setDuration(getAddDuration())
                .withEndAction(() -> finishAdd(holder)).start();
        // False because the slide starts at once rather than waiting for runPendingAnimations.
        return false;
    }

    private void finishAdd(RecyclerView.ViewHolder holder) {
        // The remove guard keeps dispatchAddFinished to one call per add.
        if (adding.remove(holder)) {
            holder.itemView.setTranslationX(0f);
            holder.itemView.setAlpha(1f);
            dispatchAddFinished(holder);
            if (!isRunning()) {
                dispatchAnimationsFinished();
            }
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        finishAdd(item);
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        // The loop walks a copy because finishAdd removes holders from adding.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(adding)) {
            holder.itemView.animate().cancel();
            finishAdd(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !adding.isEmpty() || super.isRunning();
    }
}
