/*
 * Floating guide card inflated from layout_assis_pms_guide and placed in a FloatWindow. show
 * attaches the view and fades the card in, then runs a hand animation: a 1 s slide up into place,
 * followed by a loop of 1 s sideways slides separated by 1.5 s pauses, with the status icon
 * switching between two launcher images. The running flag gates that chain; startSlideIn sets it
 * and dismiss clears it. A tap fades the card out before removal, while an ACTION_DISMISS_OVERLAY
 * broadcast or hide(false) removes it at once. Each removal goes through dismiss, which
 * unregisters the receiver that show registered.
 */
package com.rennoren.cleaner.security.booster.boost.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;
import com.rennoren.cleaner.security.booster.boost.views.FloatWindow;

public class BoostOverlayView {
    private View rootView;
    private View contentView;
    /**
     * arrowIcon is the view with id iv_icon_hand and is the one that moves; statusIcon is the view
     * with id arrow and only has its image swapped.
     */
    private ImageView arrowIcon;
    private ImageView statusIcon;
    private TextView titleView;
    private TextView messageView;
    private TextView appNameView;

    private FloatWindow popupWindow;

    /**
     * Built on the first startSlideLoop call and reused for every later pass.
     */
    private TranslateAnimation slideAnimation = null;
    private final AnimationListener slideListener = new AnimationListener() {
        @Override public void onAnimationStart(Animation animation) {

        }

        // Ends each loop pass: if still running, shows the half image and schedules the next pass,
        // so one cycle lasts 1000 ms of slide plus 1500 ms of pause, 2.5 s in all.
        @Override public void onAnimationEnd(Animation animation) {
            if (running) {
                statusIcon.setImageResource(R.mipmap.ic_launcher_half);
                TaskScheduler.getInstance().postDelayed(this::runSlideLoop, 1500);
            }
        }

        @Override public void onAnimationRepeat(Animation animation) {

        }

        // The method reference above binds to this listener, so this helper forwards to the outer
        // startSlideLoop.
        private void runSlideLoop() {
            startSlideLoop();
        }
    };

    public BoostOverlayView() {
        initViews();
    }

    private void initViews() {
        // Inflated with the application context and no parent; FloatWindow attaches it later in
        // show.
        rootView = DataBindingUtil.inflate(LayoutInflater.from(RennoRenApplication.getInstance()),
            R.layout.layout_assis_pms_guide, null, false).getRoot();
        contentView = rootView.findViewById(R.id.bg);
        arrowIcon = rootView.findViewById(R.id.iv_icon_hand);
        statusIcon = rootView.findViewById(R.id.arrow);

        // One listener serves both the whole root and the close button, so a tap anywhere on the
        // card fades it out.
        View.OnClickListener clickListener = this::onViewClicked;
        rootView.setOnClickListener(clickListener);
        rootView.findViewById(R.id.close).setOnClickListener(clickListener);

        titleView = rootView.findViewById(R.id.tv_title);
        messageView = rootView.findViewById(R.id.tv_description);
        appNameView = rootView.findViewById(R.id.tv_app_name);
    }

    private void onViewClicked(View view) {
        fadeOutAndDismiss();
    }

    /**
     * Both the slide-in end and each loop end pass through startSlideLoop, which checks this flag,
     * so clearing it in dismiss stops the chain at its next step.
     */
    private boolean running = false;

    private void startSlideLoop() {
        // The hand image is set before the running check, so statusIcon is reset even when the
        // loop stops here.
        statusIcon.setImageResource(R.mipmap.ic_launcher_hand);
        if (!running) return;
        if (slideAnimation == null) {
            // Moves the hand from its place to 70% of its own width to the right; fillAfter holds
            // it there until the next pass restarts from 0.
            slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.7f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            slideAnimation.setDuration(1000);
            slideAnimation.setFillAfter(true);
            slideAnimation.setAnimationListener(slideListener);
        }
        arrowIcon.startAnimation(slideAnimation);
    }

    private void showIcon() {
        contentView.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.INVISIBLE);
    }

    public void hide(boolean isClicked) {
        // Does nothing unless the window exists and is attached; true fades out first, false
        // removes at once.
        if (popupWindow != null && popupWindow.isAttached()) {
            if (isClicked) {
                fadeOutAndDismiss();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Three branches on the given value: 2038 and any unmatched value show a single title and hide
     * the message; 2037 shows a title plus an HTML message whose strings depend on whether the
     * device runs API 28 or newer, where the message is also set to 12 sp.
     */
    public void updateForMode(int openPosition) {
        if (openPosition == 2038) {
            appNameView.setText(R.string.app_name);
            titleView.setText(R.string.battery_boost_clean_notification_desc);
            messageView.setVisibility(View.GONE);
        } else if (openPosition == 2037) {
            boolean isAndroid9 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
            appNameView.setText(R.string.battery_saver_notification);
            titleView.setText(
                isAndroid9 ? R.string.popup_arming_boost_desc1 : R.string.popup_arming_Reserve);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(Html.fromHtml(RennoRenApplication.getInstance().getString(
                isAndroid9 ? R.string.popup_arming_Reserve_desc2
                    : R.string.popup_arming_Reserve_desc)));
            if (isAndroid9) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        } else {
            appNameView.setText(R.string.app_name);
            titleView.setText(R.string.battery_boost_popup_desc1);
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Registered in show and unregistered in dismiss; while registered, an ACTION_DISMISS_OVERLAY
     * broadcast removes the overlay without the fade.
     */
    private BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            dismiss();
        }
    };

    private void registerReceiver2() {
        //注册广播
        IntentFilter filter = new IntentFilter(ExtraKeys.ACTION_DISMISS_OVERLAY);
        // A failed registration is ignored; the overlay then stays up but cannot be closed by
        // broadcast.
        try {
            RennoRenApplication.getInstance().registerReceiver(dismissReceiver, filter);
        } catch (Exception e) {
        }
    }

    private void unregisterReceiver2() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException;
        // catching it lets dismiss run more than once, for example hide after a broadcast already
        // dismissed.
        try {
            RennoRenApplication.getInstance().unregisterReceiver(dismissReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * The window is removed only when fade_out ends, so the card stays attached for the length of
     * that animation.
     */
    private void fadeOutAndDismiss() {
        Animation animation =
            AnimationUtils.loadAnimation(RennoRenApplication.getInstance(), R.anim.fade_out);
        animation.setAnimationListener(new AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
    }

    public void show() {
        // The FloatWindow is created once and reuses rootView on every later show.
        if (popupWindow == null) {
            popupWindow = new FloatWindow();
            popupWindow.setContentView(rootView);
        }

        showIcon();
        try {
            // Detaches any earlier attachment first, so show while already shown re-adds the view;
            // the error when nothing was attached is ignored.
            popupWindow.removeView();
        } catch (Exception e1) {
        }
        try {
            // If addView throws, fadeIn and receiver registration are skipped, so no animation
            // chain or receiver starts.
            popupWindow.addView();
            fadeIn();
            registerReceiver2();
        } catch (Exception e) {

        }
    }

    public static void sendDismissBroadcast(Context context) {
        // Reaches only instances whose show has registered the receiver and whose dismiss has not
        // yet run.
        context.sendBroadcast(new Intent(ExtraKeys.ACTION_DISMISS_OVERLAY));
    }

    private void startSlideIn() {
        // Stops a second fade-in end from starting a parallel slide chain while one is running.
        if (running) return;
        running = true;
        statusIcon.setImageResource(R.mipmap.ic_launcher_hand);
        // Slides the hand up from one own height below its place to its place over 1 s, then hands
        // over to startSlideLoop.
        TranslateAnimation slideIn = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(1000);
        slideIn.setAnimationListener(new AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                startSlideLoop();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        arrowIcon.startAnimation(slideIn);
    }

    private void fadeIn() {
        // First link of the chain: fade_in on the card, then startSlideIn when it ends.
        Animation animation =
            AnimationUtils.loadAnimation(RennoRenApplication.getInstance(), R.anim.fade_in);
        animation.setAnimationListener(new AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                startSlideIn();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
    }

    private void dismiss() {
        // Clearing running first makes any pending loop callback return after resetting the image;
        // clearAnimation stops the slide in progress.
        running = false;
        if (arrowIcon != null) {
            arrowIcon.clearAnimation();
        }
        try {
            // Removal errors, such as the view not being attached, are ignored, and the receiver
            // is still unregistered.
            popupWindow.removeView();
        } catch (Exception e) {
        }
        unregisterReceiver2();
    }
}
