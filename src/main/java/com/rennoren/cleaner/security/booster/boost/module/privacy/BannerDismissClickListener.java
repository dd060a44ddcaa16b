/*
 * Handles the tap on the banner's close icon in PrivacyPhotoFragment, behind a shared double-tap
 * filter. Each click builds a JoinPoint carrying the clicked view from a static part made once per
 * class, then passes it with the SingleClickAspect singleton to onClickAround. onClickAround
 * compares the aspect's last click time and view hash, and only an accepted click reaches
 * onClickBody, which records the closed state in AppSettings and hides the fragment's
 * bannerLayout.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class BannerDismissClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by every instance; onClick reads it, so it
     * is set before any click can arrive.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Package-visible and final so the static click methods can reach the fragment's bannerLayout.
     */
    final PrivacyPhotoFragment fragment;

    static {
        initStaticPart();
    }

    BannerDismissClickListener(PrivacyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PrivacyPhotoFragment.java", BannerDismissClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyPhotoFragment$4",
                        "android.view.View", "v", "", "void"), 187);
    }

    private static void onClickBody(BannerDismissClickListener listener, View view, JoinPoint joinPoint) {
        // The flag is saved before hiding, so the fragment's initViews and onResume keep the
        // banner hidden even after its view is rebuilt.
        AppSettings.getInstance().closePrivacyBanner();
        listener.fragment.bannerLayout.setVisibility(View.GONE);
    }

    // Drops a repeated click on the same view that comes 80 to 500 ms after the last accepted one.
    private static void onClickAround(BannerDismissClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        // If several arguments are views the last one wins; with none, clickedView stays null and
        // the whole click is ignored.
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // Example: last accepted click at 1000 ms and the same view tapped at 1300 ms gives
            // 300, inside the window, so it is dropped and the stored time stays 1000; a tap at
            // 1550 ms then gives 550 and passes. A tap at 1050 ms gives 50, not above 80, so it is
            // accepted.
            if (timeInMillis - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && timeInMillis - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            // Only accepted clicks update the shared time and hash, and the aspect instance is
            // shared with the other listeners, so a tap on a view with a different hash code
            // passes at once.
            SingleClickAspect.setLastClickTime(aspect, timeInMillis);
            SingleClickAspect.setLastViewHash(aspect, hashCode);
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        onClickAround(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
