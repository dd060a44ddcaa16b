/*
 * Handles the customize text. Each click becomes an AspectJ join point and passes through a
 * repeat-click filter held in SingleClickAspect. A click that passes makes the activity's overlay
 * container visible and logs a view event, rather than pinning a widget. The filter checks the
 * click against the time and view hash stored for the last accepted click, then saves the new pair
 * before open runs.
 */
package com.rennoren.cleaner.security.booster.boost.module.widget;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class ShowOverlayClickListener implements View.OnClickListener {

    /**
     * Describes onClick for every join point made here; the static initializer sets it before any
     * instance can receive a click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final WidgetActivity activity;

    ShowOverlayClickListener(WidgetActivity widgetActivity) {
        this.activity = widgetActivity;
    }
    static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory assist = new Factory("WidgetActivity.java", ShowOverlayClickListener.class);
        joinPoint = assist.makeSJP("method-execution", assist.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.widget.WidgetActivity$5", "android.view.View", "v", "", "void"), 101);
    }

    @Override
    public void onClick(View v) {
        // This listener is passed as both this and target, with v as the only argument, which
        // clickAdvice reads back through getArgs.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        clickAdvice(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
    }

    private static final void open(ShowOverlayClickListener listener, View sender, JoinPoint jp) {
        // This is the same container that back and exit in WidgetActivity hide before doing
        // anything else.
        listener.activity.findViewById(R.id.dialog_container_view).setVisibility(View.VISIBLE);
        AnalyticsTracker.logWidgetViewed();
    }

    private static final void clickAdvice(ShowOverlayClickListener listener, View sender, JoinPoint jp,
            SingleClickAspect aspect, ProceedingJoinPoint pjp) {
        Object[] args = pjp.getArgs();
        // If v is null, instanceof never matches and clicked stays null, so nothing happens and
        // the stored state is left as it was.
        View clicked = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clicked = (View) arg;
            }
        }
        if (clicked != null) {
            // Example on the same view: last accepted click at 8,000 ms and now 8,400 gives a gap
            // of 400, so the click is dropped; now 8,060 gives 60, which is not above 80, so it
            // goes through.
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
