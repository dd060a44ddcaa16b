package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

/**
 * Listener for the delete button. It asks the gallery host to show its delete sheet.
 */
class PrivacyVideoFragment$DeleteClick implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final PrivacyVideoFragment fragment;

    static {
        initJoinPoint();
    }

    /**
     * Built once, when the class loads. Each click is wrapped in a join point whose only argument
     * is the clicked view.
     */
    private static void initJoinPoint() {
        Factory module = new Factory("PrivacyVideoFragment.java", PrivacyVideoFragment$DeleteClick.class);
        //静态变量
        joinPoint = module.makeSJP("method-execution", module.makeMethodSig("1", "onClick",
                "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyVideoFragment$2", "android.view.View", "v", "",
                "void"), 166);
    }

    PrivacyVideoFragment$DeleteClick(PrivacyVideoFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Does nothing when detached, when the host is not PrivacyGalleryActivity, or when no item is
     * selected.
     */
    private static final void clickBody(PrivacyVideoFragment$DeleteClick clickF, View v, JoinPoint joinPoint) {
        if (clickF.fragment.getLifecycleActivity() == null) return;
        if (clickF.fragment.getLifecycleActivity() instanceof PrivacyGalleryActivity) {
            if (clickF.fragment.hasSelection()) {
                ((PrivacyGalleryActivity) clickF.fragment.getLifecycleActivity()).showDeleteSheet(clickF.fragment);
            }
        }
    }

    /**
     * Drops a repeat click on the same view when the gap from the last recorded click is over 80
     * ms and under 500 ms. With clicks at 1000 and 1300 ms, the second is dropped and 1000 stays
     * recorded, so a third click at 1600 runs. The state is shared through
     * SingleClickAspect.getInstance(), so a click on any other view replaces it.
     */
    private static final void clickAspect(PrivacyVideoFragment$DeleteClick clickF, View v, JoinPoint joinPoint, SingleClickAspect singleAspect, ProceedingJoinPoint joinPointObj) {
        Object[] objects = joinPointObj.getArgs();
        View view = null;
        for (Object object : objects) {
            if (object instanceof View) {
                view = (View) object;
            }
        }
        if (view == null) return;
        long lastTime = Calendar.getInstance().getTimeInMillis();
        int hash = view.hashCode();
        //过滤抖动
        if (lastTime - singleAspect.lastTime > 80 && lastTime - singleAspect.lastTime < 500 && hash == singleAspect.lastViewHash) {
            return;
        } else {
            singleAspect.lastTime = lastTime;
            singleAspect.lastViewHash = hash;
            clickBody(clickF, v, joinPoint);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(PrivacyVideoFragment$DeleteClick.joinPoint, this, this, view);
        clickAspect(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

}
