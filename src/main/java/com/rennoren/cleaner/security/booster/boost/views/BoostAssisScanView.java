/*
 * Runs a single app scan behind two looping animations: a sideways sweep of rotorView that turns
 * it 180 degrees at each bounce, and a steady spin of scanView. startScan sets the scanning flag,
 * starts the animations and hands scheduleScan to TaskScheduler's async runner. The result is
 * shown on the main thread, and finishScan is posted after a delay so that, when apps are found,
 * the scan lasts about six seconds. finishScan clears the flag, stops the animations and passes
 * the list to the listener.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.config.ItemGroups;
import com.rennoren.cleaner.security.booster.boost.util.FontHelper;
import com.rennoren.cleaner.security.booster.boost.manager.AppScanner;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class BoostAssisScanView extends FrameLayout {

    /**
     * Stops a second scan from starting while one runs, and tells the sweep to end at its next
     * repeat.
     */
    private AtomicBoolean scanning = new AtomicBoolean(false);
    private View rotorView;
    private View scanView;
    private ScanIconsView scanIcons;

    /**
     * Counts sweep repeats, so each bounce adds another half turn to rotorView.
     */
    private int rotationSteps = 0;

    public BoostAssisScanView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Builds the sweep path from the current locale's direction. In left-to-right layouts the
     * rotor moves from its offset start across the screen width plus the size of that offset. With
     * the -148dp offset, for example, it travels one screen width plus 148dp and passes the far
     * edge. The right-to-left path ends at a negative delta.
     */
    private void startAnimations() {
        float from;
        float to;
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            from = rotorView.getTranslationX();
            to = -(DensityUtils.getScreenWidth() + rotorView.getTranslationX());
        } else {
            from = 0;
            to = DensityUtils.getScreenWidth() + (Math.abs(rotorView.getTranslationX()));
        }
        final TranslateAnimation ani = new TranslateAnimation(
                from, to, 0,
                0);

        ani.setDuration(1500);
        ani.setFillAfter(true);
        // The reverse repeat makes the rotor sweep back and forth without end. Fill-after holds
        // the end position once the animation stops.
        ani.setRepeatMode(Animation.REVERSE);
        ani.setRepeatCount(Animation.INFINITE);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The flag is checked only here, so once scanning turns false the sweep ends at
                // its next bounce, at most 1.5 s later, unless clearAnimation has already stopped
                // it.
                if (!scanning.get()) {
                    animation.cancel();
                    return;
                }
                rotationSteps++;
                // Each bounce adds 180 degrees. After two bounces, for example, the rotor is at
                // 360 in left-to-right and at 540 in right-to-left, where it starts at 180.
                float degree = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                        ? 180 + (rotationSteps * 180) : rotationSteps * 180;
                rotorView.setRotation(degree);
            }
        });
        rotorView.startAnimation(ani);

        // Spins scanView about its own centre once every 600 ms. The linear interpolator keeps the
        // speed even at each restart.
        RotateAnimation ra = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(600);
        ra.setRepeatMode(RotateAnimation.RESTART);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setInterpolator(new LinearInterpolator());
        scanView.startAnimation(ra);
    }

    /**
     * Runs the scan on the calling thread, which is the async worker when called from
     * scheduleScan, then posts a tip refresh to the main thread. The primary and secondary groups
     * are merged with primary first. A null result or null group adds nothing, so the list may be
     * empty.
     */
    private ArrayList<AppItem> getCanKillList() {
        ItemGroups scanRst = AppScanner.getInstance().scan(true);
        TaskScheduler.getInstance().runOnMain(() ->
                CleanManager.getInstance().refreshTip());

        ArrayList<AppItem> apps = new ArrayList<>();
        if (scanRst != null) {
            if (scanRst.getPrimary() != null) {
                apps.addAll(scanRst.getPrimary());
            }
            if (scanRst.getSecondary() != null) {
                apps.addAll(scanRst.getSecondary());
            }
        }
        return apps;
    }

    private void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.assis_scan_layout, null), new LayoutParams(-1, -1));

        rotorView = findViewById(R.id.rotor_view);
        scanView = findViewById(R.id.scan_view);
        scanIcons = findViewById(R.id.scan_icons);
        // The low-memory panel stays hidden until showResults finds at least one app.
        findViewById(R.id.low_memory_layout).setVisibility(INVISIBLE);

        FontHelper.setFont(findViewById(R.id.tips1), "Product-Sans-Regular-2.ttf");
        // Places the rotor 148dp to the side it sweeps from. In right-to-left locales this is
        // mirrored and the rotor is turned 180 degrees.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            rotorView.setTranslationX(DensityUtils.toPx(148));
            rotorView.setRotation(180);
        } else {
            rotorView.setTranslationX(DensityUtils.toPx(-148));
        }
    }

    /**
     * The delay makes a scan that finds apps last about 6000 ms from its start. A 1200 ms scan,
     * for example, waits 4800 ms more. An empty result, or a scan that takes longer than six
     * seconds, finishes with no delay.
     */
    private void scheduleScan(final ScanListener l) {
        long start = System.currentTimeMillis();
        final ArrayList<AppItem> list = getCanKillList();
        TaskScheduler.getInstance().runOnMain(() -> showResults(list));
        long delay = list.size() < 1 ? 0 : 6000 - (System.currentTimeMillis() - start);
        TaskScheduler.getInstance().runDelayed(() -> finishScan(l, list), delay > 0 ? delay : 0);
    }

    /**
     * Passes the found apps to the icon view, and shows the low-memory panel only when the list is
     * not empty.
     */
    private void showResults(ArrayList<AppItem> list) {
        scanIcons.start(list);
        if (list.size() > 0) {
            findViewById(R.id.low_memory_layout).setVisibility(VISIBLE);
        }
    }

    /**
     * Clears the flag before stopping the animations, so a sweep repeat that is already queued
     * cancels itself. With a null listener the scan still stops.
     */
    private void finishScan(ScanListener l, ArrayList<AppItem> list) {
        scanning.set(false);
        stopAnimations();
        if (l != null) {
            l.onScanFinished(list);
        }
    }

    private void stopAnimations() {
        scanView.clearAnimation();
        rotorView.clearAnimation();
        scanIcons.stop();
    }

    public void stopScan() {
        stopAnimations();
    }

    /**
     * A call made while a scan is running returns without starting anything, so that call's
     * listener is never notified.
     */
    public void startScan(final ScanListener l) {
        if (scanning.get()) {
            return;
        }
        scanning.set(true);
        startAnimations();
        TaskScheduler.getInstance().runAsync(() -> scheduleScan(l));
    }

    public boolean isScanning() {
        return scanning.get();
    }

    public interface ScanListener {
        void onScanFinished(ArrayList<AppItem> appList);
    }
}
