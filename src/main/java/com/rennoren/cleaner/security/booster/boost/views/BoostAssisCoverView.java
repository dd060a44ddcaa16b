package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.databinding.LayoutBoostAssisCoverBinding;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover of the battery saver's cover mode. It holds the apps still to stop; the controller takes
 * the top one, shows it (setScanningApp), then plays its stop animation (startScanAnimation), after
 * which the app leaves the queue and the callback asks for the next one.
 */
public class BoostAssisCoverView extends FrameLayout {

    private final LayoutBoostAssisCoverBinding binding;
    private final List<AppItem> pending = new ArrayList<>();
    private int total;
    private Callback callback;

    public BoostAssisCoverView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_boost_assis_cover, this, true);
        // The cover swallows touches, so the list below it cannot be used during a run.
        setClickable(true);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        binding.ivBack.setOnClickListener(listener);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The apps to stop, in order; the count starts again. */
    public void setKillApp(List<AppItem> apps) {
        pending.clear();
        if (apps != null) {
            pending.addAll(apps);
        }
        total = pending.size();
        binding.tvDone.setVisibility(View.GONE);
        binding.ivAppIcon.setVisibility(View.VISIBLE);
        binding.tvAppName.setText("");
        updateProgress();
    }

    /** The next app to stop, or null when none is left. */
    public AppItem getTopStoppableApp() {
        return pending.isEmpty() ? null : pending.get(0);
    }

    /** Fades the cover in and starts the ring. */
    public void startAnimation() {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(300);
        startAnimation(fade);
        RotateAnimation ring = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ring.setDuration(1000);
        ring.setRepeatCount(Animation.INFINITE);
        ring.setInterpolator(new LinearInterpolator());
        binding.ivScanRing.startAnimation(ring);
    }

    /** Shows the app about to be stopped. */
    public void setScanningApp(String packageName) {
        binding.ivAppIcon.clearAnimation();
        PackageUtils.loadIcon(packageName, binding.ivAppIcon);
        binding.tvAppName.setText(PackageUtils.getAppLabel(packageName));
    }

    /**
     * The shown app shrinks away; then it leaves the queue, the count moves on and the callback
     * runs.
     */
    public void startScanAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(400);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            private boolean ended;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An AnimationSet marks itself ended only after this call, so the next app's
                // clearAnimation (in the callback) would end it a second time.
                if (ended) {
                    return;
                }
                ended = true;
                if (!pending.isEmpty()) {
                    pending.remove(0);
                }
                updateProgress();
                if (callback != null) {
                    callback.onNext();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.ivAppIcon.startAnimation(set);
    }

    /** Every app is stopped: the ring stops and the done text shows. */
    public void showDone() {
        binding.ivScanRing.clearAnimation();
        binding.ivAppIcon.clearAnimation();
        binding.ivAppIcon.setVisibility(View.INVISIBLE);
        binding.tvAppName.setText("");
        binding.tvDone.setVisibility(View.VISIBLE);
    }

    private void updateProgress() {
        binding.tvProgress.setText((total - pending.size()) + "/" + total);
    }

    /** Runs after each app's stop animation. */
    public interface Callback {
        void onNext();
    }
}
