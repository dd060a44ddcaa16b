package com.rennoren.cleaner.security.booster.boost.module.cpu_cooler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityCpuCoolerBinding;

/**
 * CPU cooler screen. It reads the battery temperature, shows it as the CPU temperature and counts
 * it down to the plain battery reading over 4 s while snow falls. Then it records the cool-down and
 * opens result 1004 with the degrees gained.
 */
public class CpuCoolerActivity extends BaseActivity<CpuCoolerVM> {

    /** A cool-down lasts this long (30 minutes, CleanManager's gate for the cooler reminder). */
    private static final long COOLED_MILLIS = 30 * 60 * 1000L;
    private static final long COOL_DURATION = 4000L;

    private ValueAnimator animator;

    /**
     * The CPU temperature in whole °C shown for a battery temperature in tenths of a °C
     * (BatteryManager.EXTRA_TEMPERATURE). Unless a cool-down ran in the last 30 minutes, it is 2 to
     * 5 °C above the battery, which is what the cool-down takes off. No reading (0 or less) gives 0.
     */
    public static int adjustTemperature(int batteryTemperatureTenths) {
        int celsius = Math.round(batteryTemperatureTenths / 10f);
        if (celsius <= 0) {
            return 0;
        }
        return recentlyCooled() ? celsius : celsius + 2 + celsius % 4;
    }

    private static boolean recentlyCooled() {
        return System.currentTimeMillis() - AppSettings.getInstance().getLastCpuCoolTime() < COOLED_MILLIS;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpu_cooler;
    }

    @Override
    protected Class<CpuCoolerVM> getViewModelClass() {
        return CpuCoolerVM.class;
    }

    @Override
    protected int getVariableId() {
        return 36;
    }

    @Override
    protected void onDataReady(Bundle data) {
        // The sticky battery broadcast comes back at once from a null receiver.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int tenths = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        final int from = adjustTemperature(tenths);
        final int to = Math.min(from, Math.max(Math.round(tenths / 10f), 0));
        viewModel.getData().setValue(from);
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(COOL_DURATION);
        animator.addUpdateListener(a -> viewModel.getData().setValue((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishCooling(from - to);
            }
        });
        animator.start();
    }

    private void finishCooling(int cooledDegrees) {
        if (isFinishing()) {
            return;
        }
        getBinding(ActivityCpuCoolerBinding.class).cpuSnow.stop();
        AppSettings.getInstance().setLastCpuCoolTime(System.currentTimeMillis());
        ActivityNavigator.navigateToResult(this, 1004, cooledDegrees, true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving early (back) neither records a cool-down nor opens the result.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
