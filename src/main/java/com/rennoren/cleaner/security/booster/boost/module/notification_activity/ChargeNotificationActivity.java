/*
 * Shows the charging prompt. A progress bar counts from 1 to 100 over three seconds, then the
 * content area is hidden and the result area shown. onDataReady runs the base setup, wires three
 * clickable views and posts the animation start to the content view's queue. Clicks pass through
 * the same repeat-tap filter as the other prompt screens before handleClick acts: close finishes,
 * the optimize button goes through handleActionClick, and the app text broadcasts CHARGE_CLICK.
 * onDestroy detaches and cancels the animator.
 */
package com.rennoren.cleaner.security.booster.boost.module.notification_activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.service.ReminderNotifier;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public class ChargeNotificationActivity extends BaseNotificationActivity
        implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // Style 1 from this screen's remote schedule picks variant a, and any other value picks
        // variant b; both must hold every id used below.
        if (RemoteConfig.getInstance().getSchedule6().style == 1) {
            return R.layout.activity_notification_charge_a;
        }
        return R.layout.activity_notification_charge_b;
    }

    private ViewGroup resultContainer;
    private ViewGroup animatedContainer;
    private ProgressBar progressBar;
    private AppCompatTextView percentText;
    /**
     * Created only in startProgressAnimation, so it is still null if the screen is destroyed
     * before the posted task runs; onDestroy checks for that.
     */
    private ValueAnimator progressAnimator;

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        super.onDataReady(savedInstanceState);
        resultContainer = findViewById(R.id.layout_charge_result_container);
        findViewById(R.id.btn_charge_optimize).setOnClickListener(this);
        findViewById(R.id.tv_charge_app).setOnClickListener(this);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);

        progressBar = findViewById(R.id.pb_progress);
        percentText = findViewById(R.id.tv_percent);

        animatedContainer = findViewById(R.id.layout_content);
        // Posting runs the start from the view's message queue after onDataReady returns, instead
        // of during setup.
        animatedContainer.post(new Runnable() {
            @Override
            public void run() {
                startProgressAnimation();
            }
        });

        ReminderNotifier.getInstance().cancelChargeNotification();

        AnalyticsTracker.logInstallReceived();
    }

    private void startProgressAnimation() {
        // Example: with the default interpolator, the value halfway through the 3000 ms is (int)(1
        // + 0.5 × 99) = 50, so the bar shows 50 and def_percent is formatted with 50.
        progressAnimator = ValueAnimator.ofInt(1, 100);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                progressBar.setProgress(value);
                percentText.setText(getString(R.string.def_percent, value));
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs on a normal end and also after cancel; onDestroy removes this listener
                // first so the swap is not made while closing.
                animatedContainer.setVisibility(View.GONE);
                animatedContainer.requestLayout();
                resultContainer.setVisibility(View.VISIBLE);
            }
        });
        progressAnimator.setDuration(3000);
        progressAnimator.start();
    }

    @Override
    protected void performAction() {
        sendResultBroadcast(ExtraKeys.CHARGE_BACK);
        finish();
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory aspectJFactory;
        aspectJFactory = new Factory("ChargeNotificationActivity.java",
                ChargeNotificationActivity.class);
        onClickJoinPoint = aspectJFactory.makeSJP("method-execution",
                aspectJFactory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.notification_activity.ChargeNotificationActivity",
                        "android.view.View",
                        "v", "", "void"), 68);
    }

    @Override
    public void onClick(View view) {
        // Wraps the call so the arguments can be read back through getArgs. The only argument is
        // the view, so clickedView is that view, and a null view means nothing happens.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ChargeNotificationActivity chargeNotificationActivity = this;
        SingleClickAspect aspectOf = SingleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object obj : args) {
            if (obj instanceof View) {
                clickedView = (View) obj;
            }
        }
        if (clickedView != null) {
            // Example: the previous tap was at 2000 ms on the close icon. Another close tap at
            // 2200 ms (gap 200) is dropped, while a tap at 2060 ms (gap 60), at 2600 ms, or on the
            // optimize button passes.
            long time = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // Ignore a repeated click on the same view shortly after the previous one
            if (time - SingleClickAspect.getLastClickTime(aspectOf) > 80L
                    && time - SingleClickAspect.getLastClickTime(aspectOf) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspectOf)) {
                return;
            }
            SingleClickAspect.setLastClickTime(aspectOf, time);
            SingleClickAspect.setLastViewHash(aspectOf, hashCode);
            handleClick(chargeNotificationActivity, view, proceedingJoinPoint);
        }
    }

    private static final void handleClick(ChargeNotificationActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Close ends the screen with no broadcast and skips the handleActionClick checks.
        if (id == R.id.iv_btn_close) {
            activity.finish();
        } else if (id == R.id.btn_charge_optimize) {
            activity.handleActionClick();
        } else if (id == R.id.tv_charge_app) {
            activity.sendResultBroadcast(ExtraKeys.CHARGE_CLICK);
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancel because cancel would otherwise fire onAnimationEnd
        // and change the containers of a destroyed screen.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.cancel();
        }
    }

}
