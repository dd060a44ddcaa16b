/*
 * Debounces click handlers. onViewClick wraps a method call and finds a View argument. It drops a
 * repeated click on the same view that comes between 80 and 500 ms after the last accepted click;
 * otherwise it proceeds and records the click. A single instance is created in the static
 * initializer and returned by aspectOf and getInstance, which throw NoAspectBoundException if that
 * creation failed.
 */
package com.rennoren.cleaner.security.booster.boost.singleclick;

import android.view.View;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Calendar;

public class SingleClickAspect {
    /**
     * State of the last accepted click, shared by every call through the single instance; views
     * are compared by hashCode.
     */
    public int lastViewHash;
    public long lastTime;

    private static Throwable initFailureCause;

    public static SingleClickAspect instance = null;

    public static SingleClickAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException
                    ("com.rennoren.cleaner.security.booster.boost.singleClick.SingleClickAspect",
                            initFailureCause);
        }
        return instance;
    }

    public static SingleClickAspect aspectOf() {
        return getInstance();
    }

    static {
        try {
            initInstance();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void initInstance() {
        instance = new SingleClickAspect();
    }

    public void onViewClick(ProceedingJoinPoint joinPoint) throws Throwable {

        Object[] args = joinPoint.getArgs();
        //拿到方法中的所有参数，目的是找到 View，毕竟，增加防抖处理的是 View 的点击
        View view = null;
        // If several arguments are Views, the last one wins.
        for (Object arg : args) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        //如果 view 为空，说明 那个方法 括号中没有 View，此时不执行原方法
        if (view == null) {
            return;
        }
        // Example: accepted click at 1000 ms, then the same view at 1300. The gap of 300 is inside
        // the window, so the click is dropped and lastTime stays 1000. A click at 1600 gives 600
        // and proceeds, and a 50 ms gap also proceeds.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int viewId = view.hashCode();

        //大于 500ms, 正常点击处理。 但是如果小于 80ms，或者第二次点击和第一次点击的 View 不是同一个，也要处理
        //只有在 500ms 之内，80ms以外，第二次点击的 View 和第一次点击的 View 也为同一个时，才去扼杀掉这次点击事件。
        if(currentTime - lastTime > 80
             &&currentTime - lastTime < 500 && viewId == lastViewHash){
            return;
        }
         lastTime= currentTime;
            lastViewHash=viewId;
        //正常执行 方法
        joinPoint.proceed();
            }

    public static long getLastClickTime(SingleClickAspect singleClickAspect) {
        return singleClickAspect.lastTime;
    }

    public static int getLastViewHash(SingleClickAspect singleClickAspect) {
        return singleClickAspect.lastViewHash;
    }

    public static void setLastClickTime(SingleClickAspect singleClickAspect, long j) {
        singleClickAspect.lastTime = j;
    }

    public static void setLastViewHash(SingleClickAspect singleClickAspect, int i) {
        singleClickAspect.lastViewHash = i;
    }

    /**
     * Same field as getLastViewHash and setLastViewHash; both pairs read and write lastViewHash.
     */
    public static int getLastClickHash(SingleClickAspect singleClickAspect) {
        return singleClickAspect.lastViewHash;
    }

    public static void setLastClickHash(SingleClickAspect singleClickAspect, int i) {
        singleClickAspect.lastViewHash = i;
    }
}
