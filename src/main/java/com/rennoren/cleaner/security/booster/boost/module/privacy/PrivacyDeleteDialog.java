/*
 * Shows a centered confirmation dialog with two buttons: one just closes it, and the other calls
 * the listener's delete() and then closes it. The window is sized and styled in the constructor,
 * and the buttons are wired in onCreate. Every click goes from onClick, which builds an AspectJ
 * join point for the clicked view, through a shared debounce check on SingleClickAspect before the
 * real handler runs.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public class PrivacyDeleteDialog extends Dialog implements View.OnClickListener {
    private DeleteSheetListener listener;
    /**
     * Describes onClick for the join point built on each click. The static initializer fills it
     * when the class loads, so it is set before any click arrives.
     */
    private static JoinPoint.StaticPart clickTrace = null;

    public PrivacyDeleteDialog(@NonNull Context context, DeleteSheetListener listener) {
        super(context);
        this.listener = listener;
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.h9, null, false));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams pm = getWindow().getAttributes();
            pm.width = ViewGroup.LayoutParams.MATCH_PARENT;
            pm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(pm);
            window.setGravity(Gravity.CENTER);
        }
        // Taps outside do not close the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
    }

    private static void initJoinPoint() {
        Factory module = new Factory("PrivacyDeleteDialog.java", PrivacyDeleteDialog.class);
        clickTrace = module.makeSJP("method-execution", module.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyDeleteDialog", "android.view.View", "v", "",
                "void"), 49);
    }

    static {
        initJoinPoint();
    }

    /**
     * Button cj only dismisses. Button ck calls delete() before dismissing, so the listener runs
     * while the dialog is still showing. A null listener still dismisses, and any other id is
     * ignored.
     */
    private static final void click(PrivacyDeleteDialog activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.cj) {
            activity.dismiss();
        } else if (view.getId() == R.id.ck) {
            if (activity.listener != null) {
                activity.listener.delete();
            }
            activity.dismiss();
        }
    }

    private static final void traceClick(PrivacyDeleteDialog activity, View view, JoinPoint joinPoint,
                                         SingleClickAspect singleAspect, ProceedingJoinPoint joinPointObj) {
        // Object 转 View
        Object[] objects = joinPointObj.getArgs();
        View view1 = null;
        // Takes the View from the join point's arguments. If no argument is a View, the click is
        // dropped.
        for (Object object : objects) {
            if (object instanceof View) {
                view1 = (View) object;
            }
        }
        if (view1 == null) return;
        // Drops a click on the same view (matched by hashCode) that comes more than 80 ms and less
        // than 500 ms after the last accepted click. Example: accepted at 1000, then the same view
        // at 1200 gives 200 and is dropped, while 1600 gives 600 and is accepted. A dropped click
        // leaves lastTime unchanged.
        long lastTime = Calendar.getInstance().getTimeInMillis();
        int viewHash = view1.hashCode();
        //过滤抖动
        if (lastTime - singleAspect.lastTime > 80 && lastTime - singleAspect.lastTime < 500 && viewHash == singleAspect.lastViewHash) {
            return;
        } else {
            singleAspect.lastTime = lastTime;
            singleAspect.lastViewHash = viewHash;
            click(activity, view, joinPoint);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(PrivacyDeleteDialog.clickTrace, this, this, view);
        traceClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.cj).setOnClickListener(this);
        findViewById(R.id.ck).setOnClickListener(this);
    }

    public interface DeleteSheetListener {
        void delete();
    }
}
