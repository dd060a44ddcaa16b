/*
 * Full-width, centered dialog with one OK button; clicks on it pass through the same
 * SingleClickAspect repeat-click filter as the widget listeners. An accepted OK click runs the
 * DeleteCallback given at construction and then dismisses the dialog. The layout and window
 * attributes are set in the constructor, while the button listener is attached in onCreate, so the
 * button responds only once the dialog has been created for showing.
 */
package com.rennoren.cleaner.security.booster.boost.module.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public class WidgetAddDialog extends Dialog implements View.OnClickListener {
    /**
     * Describes onClick for each join point; the static initializer sets it before any dialog
     * exists.
     */
    private static JoinPoint.StaticPart joinPoint = null;
        static {
        initJoinPoint();
    }
    private static void initJoinPoint() {
        Factory assist = new Factory("WidgetAddDialog.java", WidgetAddDialog.class);
        joinPoint = assist.makeSJP("method-execution", assist.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.widget.WidgetAddDialog", "android.view.View", "v", "", "void"), 48);
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, v);
        clickAdvice(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
    }

    /**
     * Action run on an accepted OK click, just before the dialog is dismissed.
     */
    public interface DeleteCallback {
        void delete();
    }

    /**
     * May be null; in that case onDeleteClicked only dismisses.
     */
    private DeleteCallback callback;

    public WidgetAddDialog(@NonNull Context context, DeleteCallback callback) {
        super(context);
        this.callback = callback;
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        // Inflated without a parent, so the root's own layout params are dropped and the window
        // attributes below decide the size.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_add_dialog, null, false);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the dialog spans the full width and fits
            // its height to the content.
            params.width = -1;
            params.height = -2;
            // Clears the default window background, so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
        }
        // Touches outside do not close it; OK or back are the ways out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_ok).setOnClickListener(this);

    }

    private static final void onDeleteClicked(WidgetAddDialog dialog, View view, JoinPoint jp) {
        // The id check means any other view routed here is ignored and the dialog stays open.
        if (view.getId() == R.id.btn_ok) {
            DeleteCallback callback = dialog.callback;
            if (callback != null) {
                // The callback runs while the dialog is still showing, before dismiss.
                callback.delete();
            }
            dialog.dismiss();
        }
    }

    private static final void clickAdvice(WidgetAddDialog dialog, View view, JoinPoint jp,
            SingleClickAspect aspect, ProceedingJoinPoint pjp) {
        Object[] args = pjp.getArgs();
        // A null view argument leaves clicked null, so nothing runs and the stored click time and
        // hash stay unchanged.
        View clicked = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clicked = (View) arg;
            }
        }
        if (clicked != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            // Example on the same OK button: last accepted click at 1,000 ms and now 1,300 gives a
            // gap of 300, so the click is dropped; now 1,700 gives 700 and it is handled.
            int hashCode = clicked.hashCode();
            // A repeated click on the same view 80-500 ms after the last one is dropped
            if (now - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && now - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            SingleClickAspect.setLastClickTime(aspect, now);
            SingleClickAspect.setLastViewHash(aspect, hashCode);
            onDeleteClicked(dialog, view, pjp);
        }
    }
}
