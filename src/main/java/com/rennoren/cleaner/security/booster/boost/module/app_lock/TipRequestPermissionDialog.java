/*
 * Shows a four-step permission guide whose ticks are ObservableBooleans handed to the layout
 * through setViewModel(this). refresh is where permissions are read into the flags and the footer
 * text. It runs on construction, on onStart, whenever the window regains focus and after the
 * footer opens settings. The footer either dismisses, when isGranted is true, or marks
 * settingsOpened and starts settingsIntent, falling back to the general settings page if that page
 * cannot start. bindTexts picks the strings once from the type.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.databinding.DialogTipRequestPermissionBinding;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;

/**
 * The permission tip dialog (dialog_tip_request_permission): four steps that tick off as the user
 * grants a permission, and a footer button that opens the system page for it (or closes the
 * dialog once granted). The type names the permission:
 * 1 app lock (usage access, then drawing over other apps), 2 notification access,
 * 3 / 5 / 6 all-files access (junk clean, large files, private gallery), 4 usage access (app
 * manager). For the app lock the steps are: password set, usage access, overlay, all done; for
 * the others: settings opened, app found there, switch on, back and ready.
 */
public class TipRequestPermissionDialog extends Dialog {

    public static final int TYPE_APP_LOCK = 1;
    public static final int TYPE_NOTIFICATION = 2;
    public static final int TYPE_JUNK_FILES = 3;
    public static final int TYPE_USAGE = 4;
    public static final int TYPE_LARGE_FILES = 5;
    public static final int TYPE_PRIVACY_FILES = 6;

    /**
     * stepFourDone is set from isGranted, the same value that switches the footer, so it is ticked
     * exactly when the footer closes the dialog.
     */
    public final ObservableBoolean stepFourDone = new ObservableBoolean();
    private final ObservableBoolean stepOneDone = new ObservableBoolean();
    private final ObservableBoolean stepTwoDone = new ObservableBoolean();
    private final ObservableBoolean stepThreeDone = new ObservableBoolean();

    private final int type;
    private final DialogTipRequestPermissionBinding binding;
    /**
     * Set on the first footer click and never cleared. For the types other than app lock it ticks
     * the first two steps as soon as settings has been tried, even before anything is granted.
     */
    private boolean settingsOpened;

    public TipRequestPermissionDialog(Context context, int type) {
        super(context);
        this.type = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_tip_request_permission, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        bindTexts();
        binding.tvFooter.setOnClickListener(v -> onFooterClick());
        // refresh runs last, after the binding exists, so the first showing already has the right
        // ticks and footer text.
        refresh();
    }

    public ObservableBoolean getStepOneDone() {
        return stepOneDone;
    }

    public ObservableBoolean getStepTwoDone() {
        return stepTwoDone;
    }

    public ObservableBoolean getStepThreeDone() {
        return stepThreeDone;
    }

    public int getType() {
        return type;
    }

    private void bindTexts() {
        // App lock has its own four step texts and returns early. The other types share the step
        // texts and differ only in the title and the permission name shown in step three.
        if (type == TYPE_APP_LOCK) {
            binding.tvTitle.setText(R.string.applock_perm_title_app_lock);
            binding.tvStepOneTitle.setText(R.string.applock_perm_lock_step1);
            binding.tvStepOneDesc.setText(R.string.applock_perm_lock_step1_desc);
            binding.tvStepTwoTitle.setText(R.string.applock_perm_lock_step2);
            binding.tvStepTwoDesc.setText(R.string.applock_perm_lock_step2_desc);
            binding.tvStepThreeTitle.setText(R.string.applock_perm_lock_step3);
            binding.tvStepThreeDesc.setText(R.string.applock_perm_lock_step3_desc);
            binding.tvStepFourTitle.setText(R.string.applock_perm_lock_step4);
            binding.tvStepFourDesc.setText(R.string.applock_perm_lock_step4_desc);
            return;
        }
        int title;
        int permission;
        if (type == TYPE_NOTIFICATION) {
            title = R.string.applock_perm_title_notification;
            permission = R.string.applock_perm_name_notification;
        } else if (type == TYPE_USAGE) {
            title = R.string.applock_perm_title_usage;
            permission = R.string.applock_perm_name_usage;
        } else {
            title = R.string.applock_perm_title_files;
            permission = R.string.applock_perm_name_files;
        }
        binding.tvTitle.setText(title);
        binding.tvStepOneTitle.setText(R.string.applock_perm_step1);
        binding.tvStepOneDesc.setText(R.string.applock_perm_step1_desc);
        binding.tvStepTwoTitle.setText(R.string.applock_perm_step2);
        binding.tvStepTwoDesc.setText(R.string.app_name);
        binding.tvStepThreeTitle.setText(R.string.applock_perm_step3);
        binding.tvStepThreeDesc.setText(permission);
        binding.tvStepFourTitle.setText(R.string.applock_perm_step4);
        binding.tvStepFourDesc.setText(R.string.applock_perm_step4_desc);
    }

    /** Whether everything this dialog asks for is granted. */
    public boolean isGranted() {
        switch (type) {
            case TYPE_APP_LOCK:
                // Both permissions are needed. With usage access granted but no overlay permission
                // this is false, and the footer keeps its go text.
                return PermissionUtils.hasUsageStatsPermission() && PermissionUtils.hasOverlayPermission();
            case TYPE_NOTIFICATION:
                return PermissionUtils.isGranted();
            case TYPE_USAGE:
                return PermissionUtils.hasUsageStatsPermission();
            default:
                // Below Android R, all-files access is judged by the storage permission instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return PermissionUtils.hasStoragePermission();
                }
                try {
                    return Environment.isExternalStorageManager();
                } catch (RuntimeException e) {
                    // no primary storage volume to ask about
                    return false;
                }
        }
    }

    /** Re-reads the permissions into the step flags. */
    public void refresh() {
        // Read once and used for both the steps and the footer.
        boolean granted = isGranted();
        if (type == TYPE_APP_LOCK) {
            boolean usage = PermissionUtils.hasUsageStatsPermission();
            // Step one follows hasPassword, so it can be ticked while neither permission is
            // granted.
            stepOneDone.set(AppLockStartActivity.hasPassword());
            stepTwoDone.set(usage);
            stepThreeDone.set(PermissionUtils.hasOverlayPermission());
        } else {
            // Example: type 4, the user opens settings and comes back without granting. Steps one
            // and two are ticked, steps three and four are not, and the footer still shows go.
            stepOneDone.set(settingsOpened || granted);
            stepTwoDone.set(settingsOpened || granted);
            stepThreeDone.set(granted);
        }
        stepFourDone.set(granted);
        binding.tvFooter.setText(granted ? R.string.applock_perm_done : R.string.applock_perm_go);
    }

    @Override
    protected void onStart() {
        super.onStart();
        refresh();
    }

    /** Back from the settings page the dialog regains focus: the steps follow what was granted. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus refreshes; losing focus to the settings page changes nothing.
        if (hasFocus) {
            refresh();
        }
    }

    private void onFooterClick() {
        if (isGranted()) {
            dismiss();
            return;
        }
        settingsOpened = true;
        Intent intent = settingsIntent();
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            // The fallback always adds FLAG_ACTIVITY_NEW_TASK. If it fails too, the error is
            // swallowed and the dialog stays as it is.
            try {
                getContext().startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignored) {
            }
        }
        // Refreshing right away ticks the steps that settingsOpened now marks.
        refresh();
    }

    /** The system page that grants the next missing permission. */
    private Intent settingsIntent() {
        Uri packageUri = Uri.parse("package:" + getContext().getPackageName());
        switch (type) {
            case TYPE_APP_LOCK:
                // Usage access is asked for first. The overlay page opens only once usage access
                // is granted, so each footer click opens the page for the permission still
                // missing.
                if (!PermissionUtils.hasUsageStatsPermission()) {
                    return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                }
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            case TYPE_NOTIFICATION:
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            case TYPE_USAGE:
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            default:
                // From Android R the per-app all-files access page opens; below it, the app
                // details page opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
                }
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
    }
}
