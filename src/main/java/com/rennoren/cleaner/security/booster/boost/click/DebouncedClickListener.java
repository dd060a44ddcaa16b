/*
 * Forwards a view click to a ClickCallback with a fixed position, but first drops some repeated
 * clicks. onClick wraps the click in an AspectJ join point built from a static part prepared at
 * class load. debounceClick then checks it against the last click time and view hash kept in the
 * SingleClickAspect instance. Clicks that pass update that state before performClick calls the
 * callback.
 */
package com.rennoren.cleaner.security.booster.boost.click;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public final class DebouncedClickListener implements View.OnClickListener {

    /**
     * Built once in initJoinPoints; each click pairs it with this listener and the clicked view.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoints();
    }
    private static final void initJoinPoints() {
        Factory factory =
                new Factory("OnClickListener.java", DebouncedClickListener.class);

        joinPoint =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.rennoren.cleaner.security.booster.boost.generated.callback.OnClickListener",
                                "android.view.View",
                                "callbackArg_0",
                                "",
                                "void"),
                        11);
    }

    /**
     * The position is fixed at construction, so one listener always reports the same index.
     */
    final ClickCallback callback;
    final int position;

    public DebouncedClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public interface ClickCallback {
        void onItemClick(int index, View view);
    }

    @Override
    public void onClick(View view) {
        JoinPoint pointS = Factory.makeJP(joinPoint, this, this, view);
        debounceClick(this, view, pointS, SingleClickAspect.getInstance(), (ProceedingJoinPoint) pointS);
    }

    private static final void debounceClick(
            DebouncedClickListener cl,
            View view,
            JoinPoint pointJoin,
            SingleClickAspect singleClickAspect,
            ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        View fastView = null;
        // If several arguments are Views, the last one counts; with no View argument nothing runs,
        // not even the callback.
        for (Object arg : args) {
            if (arg instanceof View) {
                fastView = (View) arg;
            }
        }
        if (fastView != null) {
            long nowTime = Calendar.getInstance().getTimeInMillis();
            int viewID = fastView.hashCode();
            // Ignore a repeated click on the same view that comes 80-500 ms after the last one
            if (nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) > 80
                    && nowTime - SingleClickAspect.getLastClickTime(singleClickAspect) < 500
                    && viewID == SingleClickAspect.getLastViewHash(singleClickAspect)) {
                return;
            }

            // Only accepted clicks move the reference. For example, after an accepted click at
            // 1000 ms, a click on the same view at 1300 is dropped, while one at 1050 or 1600
            // passes and becomes the new reference.
            SingleClickAspect.setLastClickTime(singleClickAspect, nowTime);
            SingleClickAspect.setLastViewHash(singleClickAspect, viewID);
            performClick(cl, view, joinPoint);
        }
    }

    private static final void performClick(DebouncedClickListener cl, View view, JoinPoint pointJoin) {
        cl.callback.onItemClick(cl.position, view);
    }
}
