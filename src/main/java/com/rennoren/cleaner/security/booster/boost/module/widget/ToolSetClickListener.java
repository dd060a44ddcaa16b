/*
 * Handles the tool-set add-to-home button. Each click becomes an AspectJ join point and runs
 * through a repeat-click filter whose state is held in SingleClickAspect. Only a click that passes
 * asks the owning WidgetActivity to pin the tool set widget and logs the request. The filter
 * checks the click against the time and view hash stored for the last accepted click, then saves
 * the new pair before open runs.
 */
package com.rennoren.cleaner.security.booster.boost.module.widget;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class ToolSetClickListener implements View.OnClickListener {

    /**
     * Describes onClick for every join point made here; the static initializer sets it before any
     * instance can receive a click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final WidgetActivity activity;

    ToolSetClickListener(WidgetActivity widgetActivity) {
        this.activity = widgetActivity;
    }
    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory assist = new Factory("WidgetActivity.java", ToolSetClickListener.class);
        joinPoint = assist.makeSJP("method-execution", assist.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.widget.WidgetActivity$1", "android.view.View", "v", "", "void"), 73);
    }

    @Override
    public void onClick(View v) {
        // This listener is passed as both this and target, with v as the only argument, which
        // clickAdvice reads back through getArgs.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        clickAdvice(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
    }

    private static final void open(ToolSetClickListener listener, View sender, JoinPoint jp) {
        listener.activity.requestPinWidget(WidgetHelper.WidgetTarget.TOOL_SET);
        AnalyticsTracker.logShareDetail(ExtraKeys.TOOL_SET_WIDGET);
    }

    private static final void clickAdvice(ToolSetClickListener listener, View sender, JoinPoint jp,
            SingleClickAspect aspect, ProceedingJoinPoint pjp) {
        Object[] args = pjp.getArgs();
        // If v is null, instanceof never matches and clicked stays null, so the click does nothing
        // and the stored time and hash are not touched.
        View clicked = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clicked = (View) arg;
            }
        }
        if (clicked != null) {
            // Example on the same view: last accepted click at 3,000 ms and now 3,490 gives a gap
            // of 490, so the click is dropped; now 3,500 gives exactly 500, which is not below
            // 500, so it goes through.
            long now = Calendar.getInstance().getTimeInMillis();
            int hashCode = clicked.hashCode();
            // A repeated click on the same view 80-500 ms after the last one is dropped
            if (now - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && now - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            SingleClickAspect.setLastClickTime(aspect, now);
            SingleClickAspect.setLastViewHash(aspect, hashCode);
            open(listener, sender, pjp);
        }
    }
}
