/*
 * Cycles app icons through four image slots in a shuffled, repeating order while running; each
 * slot scales an icon in, holds it, then scales it out. start fills the item list and calls
 * showNext, which shows two consecutive items 500 ms apart. The callback attached to the last item
 * of the pair fires when that slot's hide animation ends, and it schedules the next pair 300 ms
 * later through the shared scheduler. index advances by one per shown item and picks both the
 * item, modulo the list size, and the slot, modulo four. stop cancels slot animations and clears
 * running, so later posted steps return without showing anything.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;

public class ScanIconsView extends ConstraintLayout {

    private boolean running = false;

    interface ShownCallback {
        void onShown();
    }

    /**
     * Default callback handed to slots; it keeps the loop going by scheduling the next step.
     */
    private ShownCallback callback = this::scheduleStep;
    private int index = 0;
    private final int[] iconIds = {R.id.iv_0, R.id.iv_1, R.id.iv_2, R.id.iv_3};
    private IconHolder[] icons;
    private final ArrayList<AppItem> items = new ArrayList();

    public ScanIconsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createIcons();
    }

    private void createIcons() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent and added filling this view with MATCH_PARENT; the holders are
        // created afterwards because they look up their image views by id inside it.
        View bgView = inflater.inflate(R.layout.layout_scan_icons, null);
        addView(bgView, new FrameLayout.LayoutParams(-1, -1));
        icons = new IconHolder[iconIds.length];
        for (int i = 0; i < iconIds.length; i++) {
            icons[i] = new IconHolder(iconIds[i]);
            icons[i].iconIndex = i;
        }
    }

    private void runStep() {
        showNext();
    }

    Runnable stepRunnable = () -> runStep();

    private void showItem(AppItem item) {
        // Slot and item follow the same counter, so with four slots the fifth shown item reuses
        // slot 0.
        int i = index % icons.length;
        IconHolder iconHolder = icons[i];
        iconHolder.showItem(item, 700, callback);
        index++;
    }

    /**
     * With the fixed durations a pair takes about 3.2 s: item2 starts at 500 ms, scales in for 700
     * ms, holds 1000 ms and scales out for 700 ms, then this 300 ms delay passes before the next
     * pair.
     */
    private void scheduleStep() {
        TaskScheduler.getInstance().postDelayed(stepRunnable, 300);
    }

    private void showPair(AppItem item1, AppItem item2) {
        if (item1 != null) {
            // Only the last item of a pair carries the callback, so one step is scheduled per
            // pair: with a single item it is item1, otherwise item2.
            icons[index % icons.length].showItem(item1, 700, (item2 == null) ? callback : null);
            index++;
        }
        if (item2 != null) {
            TaskScheduler.getInstance().postDelayed(() -> {
                // The running check drops a delayed second item if stop happened in between.
                if (running) showItem(item2);
            }, 500);
        }
    }

    private void showNext() {
        if (!running) {
            return;
        }
        int count = items.size();
        if (count < 1) return;
        AppItem item1 = items.get(index % count);
        // With one item, item2 is null; with three items and index 2, the pair is items 2 and 0.
        AppItem item2 = count > 1 ? items.get((index + 1) % count) : null;
        showPair(item1, item2);
    }

    public void stop() {
        for (IconHolder holder : icons) {
            holder.cancelAnimations();
        }
        // Posted step and second-item tasks stay queued; the running flag makes them return
        // without showing anything.
        running = false;
    }

    public void start(ArrayList<AppItem> inputItems) {
        running = true;
        items.clear();
        // Items are copied into this list and shuffled, so the caller's order is untouched and
        // each start uses a new order.
        items.addAll(inputItems);
        Collections.shuffle(items);
        index = 0;
        showNext();
    }

    class IconHolder {
        final ImageView imageView;
        final ScaleAnimation showAnimation;
        final ScaleAnimation hideAnimation;
        boolean busy = false;
        ShownCallback callback;
        int iconIndex;

        IconHolder(int iconId) {
            imageView = findViewById(iconId);
            showAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            hideAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            showAnimation.setFillAfter(false);
            hideAnimation.setFillAfter(false);
            showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnimation.setInterpolator(new DecelerateInterpolator());
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // busy is still true after the scale-in, so the icon is held for 1000 ms and
                    // then scaled out; a slot accepts no new item until its hide animation has
                    // ended.
                    if (busy) {
                        TaskScheduler.getInstance().postDelayed(() -> {
                            startHideAnimation();
                        }, 1000);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                private void startHideAnimation() {
                    imageView.startAnimation(hideAnimation);
                }
            });
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the icon so the slot is blank between items, and frees the slot
                    // before calling back so the next step can reuse it.
                    imageView.setImageResource(R.color.color_transparent);
                    if (busy) {
                        busy = false;
                        if (callback != null) {
                            callback.onShown();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        void cancelAnimations() {
            showAnimation.cancel();
            hideAnimation.cancel();
            busy = false;
        }

        void showItem(AppItem item, long duration, ShownCallback cb) {
            // A busy slot or a null item leaves the call without effect, while callers still
            // advance index.
            if (busy) return;
            if (item == null) return;
            busy = true;
            callback = cb;
            PackageUtils.loadAppIcon(item.getPackageName(), imageView);
            showAnimation.setDuration(duration);
            hideAnimation.setDuration(duration);
            imageView.startAnimation(showAnimation);
        }
    }
}
