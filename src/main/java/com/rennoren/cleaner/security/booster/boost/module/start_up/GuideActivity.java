/*
 * Runs the start-up guide screen and, depending on remote-config flags, sends the user either
 * straight to the main screen or through a storage-permission flow that ends in
 * SplashScanActivity. Both the cool-effect button and the back key lead into
 * checkPermissionAndProceed or proceed, carrying a request code that only decides which analytics
 * events fire. When the lock flag is on and storage read is not yet granted, a PmsTipsDialog is
 * shown with a countdown that dismisses it by itself. Its callback, or a later onResume while the
 * dialog is still referenced, calls proceed in forced-scan mode, which requests the permissions.
 */
package com.rennoren.cleaner.security.booster.boost.module.start_up;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClick;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

  /**
   * These codes are only compared inside this class, to tell a guide-button exit from a back-key
   * exit; none is passed to startActivityForResult.
   */
  private static final int REQUEST_CODE_QUIT = 11;
  private static final int REQUEST_CODE_BACK = 12;

  /**
   * Starts as true and is only read through getAgreed; nothing in this class changes it.
   */
  private final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>(true);
  /**
   * Non-null from the first time the tips dialog is created until proceed clears it. onResume
   * treats a non-null value as a pending permission flow and continues it with the dialog's stored
   * request code.
   */
  private PmsTipsDialog tipsDialog;

  public MutableLiveData<Boolean> getAgreed() {
    return enabledLiveData;
  }

  @Override
  protected Class getViewModelClass() {
    return null;
  }

  @Override
  protected boolean usesViewModelBinding() {
    return false;
  }

  @Override
  protected void onPrepare() {
    binding.setVariable(13, this);
  }

  @Override
  public void onBackPressed() {
    // With the history flag off, back only logs and then behaves as usual. With it on, back enters
    // the same exit flow as the cool-effect button, tagged REQUEST_CODE_BACK, and the custom flag
    // picks the permission check or a direct skip to main.
    if (RemoteConfig.getInstance().isHistoryEnabled()) {
      if (RemoteConfig.getInstance().isCustomEnabled()) {
        checkPermissionAndProceed(REQUEST_CODE_BACK);
      } else {
        proceed(false, false, REQUEST_CODE_BACK);
      }
    } else {
      AnalyticsTracker.logGuideBack();
      super.onBackPressed();
    }
  }

  @SingleClick
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.exit_button:
        ActivityNavigator.exit(this);
        AnalyticsTracker.logGuideExit();
        break;
      case R.id.cool_effect:
        AnalyticsTracker.logGuideClick();
        if (RemoteConfig.getInstance().isCoolingEnabled()) {
          checkPermissionAndProceed(REQUEST_CODE_QUIT);
        } else {
          proceed(false, false, REQUEST_CODE_QUIT);
        }
        break;
      default:
        break;
    }
  }

  /**
   * A public handler that takes a View and runs exactly the same logic as the system back key.
   */
  public void onCloseClick(View view) {
    onBackPressed();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that the extras which proceed and launchSplashScan forward
    // come from the latest launch.
    setIntent(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // If a tips dialog is still referenced when the screen comes back to the foreground, the flow
    // continues at once in forced-scan mode instead of waiting for the countdown.
    if (tipsDialog != null) {
      proceed(true, true, tipsDialog.requestCode);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    AnalyticsTracker.logGuideStay((System.currentTimeMillis() - resumeTime) / 1000L);
    // This also cancels the countdown through PmsTipsDialog.dismiss, but the field stays set,
    // which is what lets onResume pick the flow back up.
    if (tipsDialog != null) {
      tipsDialog.dismiss();
    }
  }

  /**
   * When forced is false, the main screen opens and requestCode only selects the skip event. When
   * forced is true, forcedScan chooses between requesting storage permissions, whose result goes
   * to onPermissionResult, and opening the scan screen directly. tipsDialog is cleared first so
   * onResume does not start the flow again.
   */
  private void proceed(boolean forced, boolean forcedScan, int requestCode) {
    PmsTipsDialog dialog = tipsDialog;
    if (dialog != null) {
      dialog.dismiss();
      tipsDialog = null;
    }
    // The guide is marked finished on every path, before any navigation.
    AppSettings.getInstance().onGuideFinished();
    if (forced) {
      if (forcedScan) {
        AnalyticsTracker.logStorageRequest();
        PermissionX.init(this).permissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
      } else {
        launchSplashScan("direct");
      }
    } else {
      if (requestCode == REQUEST_CODE_QUIT) {
        AnalyticsTracker.logGuideClickSkip();
      } else if (requestCode == REQUEST_CODE_BACK) {
        AnalyticsTracker.logGuideBackSkip();
      }
      ActivityNavigator.openMain(this, getIntent());
    }
  }

  private void onPermissionResult(boolean grant, List<String> grantedList, List<String> deniedList) {
    if (grant) {
      AnalyticsTracker.logStorageGranted();
    } else {
      AnalyticsTracker.logStorageDenied();
    }
    // The scan screen opens whether or not the permission was granted; only the source tag
    // differs.
    launchSplashScan(grant ? "pms_get" : "pms_fail");
  }

  private void proceedAuto(int requestCode) {
    proceed(true, true, requestCode);
  }

  /**
   * Posting to the root view's queue defers the flow until the current dismiss callback has
   * returned; nothing is posted once the activity is finishing.
   */
  private void postProceed(int requestCode) {
    if (!isFinishing()) {
      binding.getRoot().post(() -> proceedAuto(requestCode));
    }
  }

  private void checkPermissionAndProceed(int requestCode) {
    if (requestCode == REQUEST_CODE_QUIT) {
      AnalyticsTracker.logGuideClickCheck();
    } else if (requestCode == REQUEST_CODE_BACK) {
      AnalyticsTracker.logGuideBackCheck();
    }
    // Without the lock flag, the flow goes straight to the scan screen. With it, an already
    // granted read permission goes to the request path, and otherwise the tips dialog is shown.
    if (!RemoteConfig.getInstance().isLockEnabled()) {
      proceed(true, false, requestCode);
    } else {
      if (PermissionX.isGranted(RennoRenApplication.getInstance(), READ_EXTERNAL_STORAGE)) {
        proceed(true, true, requestCode);
      } else {
        // Show PMS Tips
        if (tipsDialog == null) {
          tipsDialog = new PmsTipsDialog(this);
          tipsDialog.setListener(() -> postProceed(requestCode));
        }
        // Updated on every call, and this is the value onResume passes on; the listener keeps the
        // request code from the call that created the dialog.
        tipsDialog.requestCode = requestCode;
        // Shows the dialog, and logs the show event, only when it is not already on screen, so
        // repeated taps neither log twice nor restart the countdown.
        if (!tipsDialog.isShowing()) {
          tipsDialog.show();
          AnalyticsTracker.logStorageTipsShow();
        }
      }
    }
  }

  private void launchSplashScan(String from) {
    AnalyticsTracker.logSplashScanStart(from);
    Intent intent = new Intent(this, SplashScanActivity.class);
    // Copies the guide's extras into the scan intent. finish then removes the guide, so back
    // cannot return to it.
    intent.putExtras(getIntent());
    ActivityNavigator.launch(this, intent);
    finish();
  }

  @Override
  protected void onDataReady(@Nullable Bundle savedInstanceState) {
    setSystemBarStyle(R.color.colorCleanerSystemBar, true);
    AnalyticsTracker.logGuideShow();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_guide;
  }


  /**
   * A dialog 286dp square, centred on a transparent background, that cannot be closed by an
   * outside touch or by back. Each show starts a countdown; when it ends while the dialog is still
   * showing, it dismisses and notifies the listener exactly as the confirm button does.
   */
  public static class PmsTipsDialog extends Dialog {

    /**
     * Package-private so GuideActivity can set it before show and read it in onResume.
     */
    int requestCode;
    DismissCallback listener;
    private Button confirmButton;
    private Context context;
    private ValueAnimator countdownAnimator;

    public PmsTipsDialog(@NonNull Context context) {
      super(context);
      this.context = context;
      initView();
    }

    private void cancelCountdown() {
      if (countdownAnimator != null) {
        // The listeners are removed before cancel because cancel calls onAnimationEnd, which would
        // otherwise dismiss the dialog and fire the callback a second time.
        countdownAnimator.removeAllListeners();
        countdownAnimator.removeAllUpdateListeners();
        countdownAnimator.cancel();
        countdownAnimator = null;
      }
    }

    private void initView() {
      View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pms_tips, null, false);
      setContentView(rootView);
      Window window = getWindow();
      if (window != null) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.dpToPx(286.0F);
        params.height = DensityUtils.dpToPx(286.0F);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
      }
      setCanceledOnTouchOutside(false);
      confirmButton = rootView.findViewById(R.id.confirm_button);
      confirmButton.setOnClickListener(new View.OnClickListener() {

        @SingleClick
        @Override
        public void onClick(View v) {
          dismiss();
          if (listener != null) {
            listener.onDismissed();
          }
        }
      });
    }

    private void startCountdown() {
      // Counts from 3 down to 0 over 4000 ms, and each update formats the current integer into the
      // confirm button's label through R.string.ok.
      countdownAnimator = ValueAnimator.ofInt(3, 0);
      countdownAnimator.setDuration(4000);
      countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          confirmButton.setText(context.getString(R.string.ok, (Integer) animation.getAnimatedValue()));
        }
      });
      countdownAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          // The isShowing check keeps the callback from firing if the dialog was hidden before the
          // animation ended.
          if (isShowing()) {
            dismiss();
            if (listener != null) {
              listener.onDismissed();
            }
          }
        }
      });
      countdownAnimator.start();
    }

    @Override
    public void dismiss() {
      // The countdown is cancelled only when the dialog was showing. Any exception from dismissal
      // is swallowed, so onStop and proceed can call dismiss without checks.
      try {
        if (isShowing()) {
          super.dismiss();
          cancelCountdown();
        }
      } catch (Exception ignored) {
      }
    }

    public void setListener(DismissCallback listener) {
      this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

    }

    /**
     * Left empty so that back cannot close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void show() {
      super.show();
      // Any running countdown is cancelled before a new one starts, so calling show again restarts
      // the countdown instead of running two animators.
      cancelCountdown();
      startCountdown();
    }

    public interface DismissCallback {

      void onDismissed();
    }
  }
}
