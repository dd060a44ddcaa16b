/*
 * Click listener for the back button inside PrivacyGalleryActivity's hide_title bar: each accepted
 * click hides the activity's scrollPanel. onClick wraps the click in a join point and hands it,
 * with the SingleClickAspect instance, to onClickAdvice. That method drops a quick repeat on the
 * same view and otherwise calls onClickBody.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class PrivacyGalleryHideScrollListener implements View.OnClickListener {

    /**
     * Set by the static initializer when the class loads, before onClick can read it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * scrollPanel is read through this reference on each click, so whatever panel the activity
     * holds at that moment is hidden.
     */
    final PrivacyGalleryActivity activity;

    static {
        initJoinPoints();
    }

    PrivacyGalleryHideScrollListener(PrivacyGalleryActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PrivacyGalleryActivity.java", PrivacyGalleryHideScrollListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyGalleryActivity$1",
                        "android.view.View", "v", "", "void"), 96);
    }

    private static final void onClickBody(PrivacyGalleryHideScrollListener listener, View v, JoinPoint joinPoint) {
        // This is the same panel that btnHide shows and that the first back press hides.
        listener.activity.scrollPanel.setVisibility(View.INVISIBLE);
    }

    // Drops a repeated click on the same view that arrives shortly after the previous one
    private static final void onClickAdvice(PrivacyGalleryHideScrollListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // Dropped when the same view hash repeats more than 80 ms and less than 500 ms after
            // the last accepted click. With the last click at 0 ms, a tap at 300 ms is dropped,
            // while taps at 40 ms and 700 ms pass. A dropped click keeps the old time and hash.
            if (timeInMillis - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && timeInMillis - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            SingleClickAspect.setLastClickTime(aspect, timeInMillis);
            SingleClickAspect.setLastViewHash(aspect, hashCode);
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
