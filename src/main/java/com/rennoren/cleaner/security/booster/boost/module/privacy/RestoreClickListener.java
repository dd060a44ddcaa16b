/*
 * Handles the tap on the restore action in PrivacyPhotoFragment's edit bar, behind a shared
 * double-tap filter. Each click wraps the clicked view in a JoinPoint built from a per-class
 * static part and passes it, with the SingleClickAspect singleton, to onClickAround. An accepted
 * click reaches onClickBody, which asks the hosting PrivacyGalleryActivity to show its restore
 * sheet for the fragment, but only when at least one item is selected.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

class RestoreClickListener implements View.OnClickListener {

    /**
     * Created once in the static initializer and read on every click by all instances.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    /**
     * Package-visible so the static methods can query the fragment's selection and host activity.
     */
    final PrivacyPhotoFragment fragment;

    static {
        initStaticPart();
    }

    RestoreClickListener(PrivacyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PrivacyPhotoFragment.java", RestoreClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyPhotoFragment$3",
                        "android.view.View", "v", "", "void"), 174);
    }

    private static void onClickBody(RestoreClickListener listener, View view, JoinPoint joinPoint) {
        // Each check guards the next: with no activity, a host of another type, or no selected
        // item, the tap does nothing.
        if (listener.fragment.getLifecycleActivity() != null) {
            if (listener.fragment.getLifecycleActivity() instanceof PrivacyGalleryActivity) {
                // The same selection test as the delete action, so both edit buttons stay inert
                // with nothing selected.
                if (listener.fragment.hasSelectedItems()) {
                    ((PrivacyGalleryActivity) listener.fragment.getLifecycleActivity()).showRestoreSheet(listener.fragment);
                }
            }
        }
    }

    // Drops a repeated click on the same view that comes 80 to 500 ms after the last accepted one.
    private static void onClickAround(RestoreClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        // If more than one argument is a View the last is used; with none the click is ignored.
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // Example: last accepted tap at 3000 ms, same view at 3400 ms gives 400, inside the
            // window, so the sheet opens once; at 3500 ms the gap is exactly 500, not below 500,
            // so that tap passes.
            if (timeInMillis - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && timeInMillis - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            // Only an accepted tap updates the stored time and hash, shared through the aspect
            // with the other listeners here.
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
