/*
 * Shows the junk-clean prompt with a size figure taken from CleanManager. onDataReady runs the
 * base setup, starts CleanManager, wires the two clickable views, writes the formatted selected
 * byte count into tv_size and asks ReminderNotifier to cancel the matching notification. Clicks
 * pass the shared repeat-tap filter. The clean button then goes through handleActionClick, which
 * may call performAction to broadcast CLEAR_BACK, and the text broadcasts CLEAR_CLICK; both paths
 * close the screen.
 */
package com.rennoren.cleaner.security.booster.boost.module.notification_activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.service.ReminderNotifier;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public class ClearNotificationActivity extends BaseNotificationActivity
        implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        // Style 1 from the remote schedule gives variant a, and any other value gives variant b.
        if (RemoteConfig.getInstance().getSchedule7().style == 1) {
            return R.layout.activity_notification_clear_a;
        }
        return R.layout.activity_notification_clear_b;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        super.onDataReady(savedInstanceState);

        // Called before the size is read below; the text shows whatever value the live data holds
        // right after this call.
        CleanManager.getInstance().start();

        findViewById(R.id.btn_clear_common).setOnClickListener(this);
        findViewById(R.id.tv_clear_common).setOnClickListener(this);

        TextView cleanSize = findViewById(R.id.tv_size);
        // Read once and not observed, so later changes to the selected bytes leave the text as it
        // is; the boxed value is unboxed to long here.
        long bytes = CleanManager.getInstance().getSelectedBytesLiveData().getValue();
        // SizeFormatter turns the byte count into text for remain_count, and fromHtml renders any
        // markup that string holds.
        cleanSize.setText(Html.fromHtml(getString(R.string.remain_count,
                SizeFormatter.format(bytes))));

        ReminderNotifier.getInstance().cancelClearNotification();

        AnalyticsTracker.logResultCounted();

    }

    @Override
    protected void performAction() {
        // Reached only through handleActionClick when the flag is unset and the popup config is
        // enabled.
        sendResultBroadcast(ExtraKeys.CLEAR_BACK);
        finish();
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory aspectJFactory;
        aspectJFactory = new Factory("ClearNotificationActivity.java",
                ClearNotificationActivity.class);
        onClickJoinPoint = aspectJFactory.makeSJP("method-execution",
                aspectJFactory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.notification_activity.ClearNotificationActivity",
                        "android.view.View",
                        "v", "", "void"), 53);
    }

    @Override
    public void onClick(View view) {
        // The view is the only argument, so the loop yields it; a null view skips both the filter
        // and the dispatch.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        ClearNotificationActivity clearNotificationActivity = this;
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
            // Example: the last tap was at 5000 ms on the clean button. A second tap on it at 5400
            // ms (gap 400) is ignored, while one at 5070 ms (gap 70) or at 5500 ms (gap 500, not
            // below 500) is handled.
            long time = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // Ignore a repeated click on the same view shortly after the previous one
            if (time - SingleClickAspect.getLastClickTime(aspectOf) > 80L
                    && time - SingleClickAspect.getLastClickTime(aspectOf) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspectOf)) {
                return;
            }
            // Recorded before handling, in the aspect instance shared by all prompt screens.
            SingleClickAspect.setLastClickTime(aspectOf, time);
            SingleClickAspect.setLastViewHash(aspectOf, hashCode);
            handleClick(clearNotificationActivity, view, proceedingJoinPoint);
        }
    }

    /**
     * Dispatches on view id; any other id does nothing.
     */
    private static final void handleClick(ClearNotificationActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.btn_clear_common) {
            activity.handleActionClick();
        } else if (id == R.id.tv_clear_common) {
            activity.sendResultBroadcast(ExtraKeys.CLEAR_CLICK);
            activity.finish();
        }
    }

}
