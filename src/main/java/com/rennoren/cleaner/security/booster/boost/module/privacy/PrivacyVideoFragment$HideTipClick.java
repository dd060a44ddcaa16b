package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.view.View;

import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

/**
 * Listener for the tip's close button.
 */
class PrivacyVideoFragment$HideTipClick implements View.OnClickListener {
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
        Factory module = new Factory("PrivacyVideoFragment.java", PrivacyVideoFragment$HideTipClick.class);
        //静态变量
        joinPoint = module.makeSJP("method-execution", module.makeMethodSig("1", "onClick",
                "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyVideoFragment$4", "android.view.View", "v", "",
                "void"), 187);
    }

    PrivacyVideoFragment$HideTipClick(PrivacyVideoFragment fragment) {
        this.fragment = fragment;
    }

    private static final void clickBody(PrivacyVideoFragment$HideTipClick clickF, View v, JoinPoint joinPoint) {
        // Saved before hiding, so setupViews and onResume keep the tip hidden later.
        AppSettings.getInstance().setPrivacyTipDismissed();
        clickF.fragment.tipLayout.setVisibility(View.GONE);
    }

    /**
     * Drops a repeat click on the same view when the gap from the last recorded click is over 80
     * ms and under 500 ms. With clicks at 1000 and 1300 ms, the second is dropped, so a third at
     * 1600 runs. The state is shared through SingleClickAspect.getInstance(), so a click on any
     * other view replaces it.
     */
    private static final void clickAspect(PrivacyVideoFragment$HideTipClick clickF, View v, JoinPoint joinPoint, SingleClickAspect singleAspect, ProceedingJoinPoint joinPointObj) {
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
        JoinPoint joinPoint = Factory.makeJP(PrivacyVideoFragment$HideTipClick.joinPoint, this, this, view);
        clickAspect(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

}
