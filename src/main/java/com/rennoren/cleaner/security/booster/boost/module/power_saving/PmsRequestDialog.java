/*
 * Bottom-anchored dialog that asks for a usage permission and reports the user's choice through
 * PmsRequestDialogListener. The constructor inflates and sizes the content, and onCreate fills in
 * the hint view by SDK level and wires the three click targets. Each click goes through onClick
 * into onClickAdvice, which debounces it before onClickBody routes it to the listener. hintView is
 * only looked up in onCreate, so showDialog shows the dialog before it updates the hint view's
 * status.
 */
package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;
import com.rennoren.cleaner.security.booster.boost.views.PmsHintItemView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public class PmsRequestDialog extends Dialog implements View.OnClickListener {
    /**
     * Filled by the static initializer before any instance exists; onClick passes it to
     * Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * May stay null; every callback site checks it before calling.
     */
    private PmsRequestDialogListener listener;
    private PmsHintItemView hintView;

    static {
        initJoinPoints();
    }

    public PmsRequestDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        initView(context);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PmsRequestDialog.java", PmsRequestDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.power_saving.PmsRequestDialog",
                        "android.view.View", "view", "", "void"), 90);
    }

    private void initView(Context context) {
        View view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_boost_assist_per_hint, null, false).getRoot();
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // -1 is MATCH_PARENT, so the dialog spans the screen width, and 80 is Gravity.BOTTOM,
            // which pins it to the bottom edge.
            params.width = -1;
            window.setAttributes(params);
            window.setGravity(80);
        }
        setCanceledOnTouchOutside(false);
        // With both flags off, neither back nor an outside touch closes the dialog; in this class
        // only btn_open dismisses it.
        setCancelable(false);
    }

    private static final void onClickBody(PmsRequestDialog dialog, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.request_hint_view) {
            // Settings is requested only while the hint view is not active, so a click on an
            // active hint does nothing.
            if (!dialog.hintView.isActive() && dialog.listener != null) {
                dialog.listener.onSettings();
            }
        } else if (id == R.id.btn_open) {
            // The dialog is dismissed before onConfirm runs, so the listener sees it closed. The
            // cancel branch below does not dismiss it.
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.onConfirm();
            }
        } else if (id == R.id.btn_cancel) {
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
        }
    }

    // Drops a repeated click on the same view that arrives shortly after the previous one
    private static final void onClickAdvice(PmsRequestDialog dialog, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        // Without a View argument nothing runs at all.
        if (clickedView != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // A click is dropped only when it hits the view with the same hashCode more than 80 ms
            // and less than 500 ms after the last accepted click. With the last click at 1000 ms,
            // a tap on the same view at 1200 ms is dropped, while taps at 1050 ms or 1600 ms pass.
            // A dropped click leaves the stored time and hash unchanged, so the window counts from
            // the last accepted click.
            if (timeInMillis - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && timeInMillis - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            SingleClickAspect.setLastClickTime(aspect, timeInMillis);
            SingleClickAspect.setLastViewHash(aspect, hashCode);
            onClickBody(dialog, v, proceedingJoinPoint);
        }
    }

    public void setListener(PmsRequestDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog(boolean usageAllowed, boolean btnStatus) {
        // show() runs onCreate on the first show, and onCreate sets hintView; calling updateStatus
        // before that would dereference a null hintView.
        show();
        updateStatus(usageAllowed, btnStatus);
    }

    public void updateStatus(boolean usageAllowed, boolean btnStatus) {
        hintView.setStatus(btnStatus);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // In this class onClickBody is reached only through this advice call, so every click is
        // debounced first.
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hintView = findViewById(R.id.request_hint_view);
        int sdk = Build.VERSION.SDK_INT;
        // From Q on, the usage texts are always shown. Below Q they are shown only when usage
        // permission is missing, and the sub-text only from P on. An API 28 device without the
        // permission gets both texts, an API 27 one without it gets only the small text, and any
        // pre-Q device with the permission gets neither.
        if (sdk >= Build.VERSION_CODES.Q) {
            hintView.setDesTextSmall(Html.fromHtml(hintView.getContext().getString(R.string.permission_usage_4)));
            hintView.setDesSubTextAndShow(R.string.permission_usage_5);
        } else if (!PermissionUtils.hasUsagePermission()) {
            hintView.setDesTextSmall(Html.fromHtml(hintView.getContext().getString(R.string.permission_usage_4)));
            if (sdk >= Build.VERSION_CODES.P) {
                hintView.setDesSubTextAndShow(R.string.permission_usage_5);
            }
        }
        // The hint view and both buttons all report to onClick, which sorts them by view id.
        hintView.setOnClickListener(this);
        findViewById(R.id.btn_open).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * onSettings fires for a click on an inactive hint view, onConfirm after the open button has
     * dismissed the dialog, and onCancel for the cancel button.
     */
    public interface PmsRequestDialogListener {
        void onSettings();

        void onConfirm();

        void onCancel();
    }
}
