/*
 * Runs the large-file screen. It asks for storage permission and shows a waiting dialog until the
 * view model is ready. While the scan runs it plays a timed scan animation, then lists the found
 * files by type in an expandable list where files can be checked, opened or deleted. The view
 * model holds the shared state: its scanReady, scanning and typeListLiveData values drive the
 * dialog, the animation and the list through observers, and updateSelected turns the adapter's
 * checked groups into selectedSize. The delete button, the select-all box and the listener classes
 * all write check state into the same type and file beans the adapter draws.
 */
package com.rennoren.cleaner.security.booster.boost.module.large_file;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.constants.FileProviderConfig;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityLargeFileBinding;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog;
import com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyDeleteDialog;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;
import com.rennoren.cleaner.security.booster.boost.views.LevitateHeaderExpandListView;
import com.permissionx.guolindev.PermissionX;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class LargeFileActivity extends BaseActivity<LargeFileVM> {

    private TipRequestPermissionDialog loadingDialog;
    private FileDetailDialog detailDialog;
    /**
     * Assigned in onDataReady; every view method below reads it, so they all need that call to
     * have run first.
     */
    private ActivityLargeFileBinding binding18;
    private ValueAnimator progressAnimator;
    /**
     * Set when progressAnimator ends; together with the scanning observer it decides when the
     * results replace the progress view.
     */
    private boolean scanFinished;

    private AnimatorSet scanAnimatorSet;

    private LargeFileListAdapter adapter;
    /**
     * Counts scan line repeats; each repeat turns the line a further 180 degrees.
     */
    private int rotationCount;

    private PrivacyDeleteDialog deleteDialog;
    /**
     * Keeps onScanReady from starting the scan again if scanReady turns true more than once.
     */
    private boolean hasScanned;

    /**
     * Lets the selection ad show only once per activity instance.
     */
    private boolean hasShownAd=false;


    /**
     * Dismisses the waiting dialog after 400 ms and, in a separate post, starts the scan and its
     * animations. hasScanned makes the second part run at most once.
     */
    private void onScanReady() {
        handler.postDelayed(()->dismissLoadingDialog(), 400);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!hasScanned) {
                    hasScanned = true;
                    viewModel.startScan();
                    startScanAnimations();
                    AnalyticsTracker.logVipShown();
                }
            }
        });
    }

    /**
     * Builds the adapter and wires the list and button listeners. It reads binding18, so
     * onDataReady calls it only after getBinding.
     */
    private void setupList() {
        adapter = new LargeFileListAdapter(new LargeFileListAdapter.AdapterCallback() {

            @Override
            public void onDataChanged() {
                // The view model recomputes the selection total from checkedGroups on every
                // change, and the first change that leaves something selected triggers the
                // one-time ad.
                viewModel.updateSelected(adapter.checkedGroups);
                if (viewModel.selectedSize > 0L) {
                    showAdOnce();
                }
            }

            @Override
            public ExpandableListView getListView() {
                return binding18.expandList;
            }
        });
        binding18.expandList.setAdapter(adapter);
        binding18.expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The detail dialog opens for the tapped file, and returning true marks the click
                // as handled.
                showFileDetail(adapter.groups.get(groupPosition).fileBeanList.get(childPosition));
                return true;
            }
        });
        binding18.expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Expansion is toggled here by hand and true is returned, so the list's own toggle
                // does not also run and undo it.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
                return true;
            }
        });
        // The floating header reuses the group row layout, so configureHeader finds the same views
        // a group row has.
        View headView = getLayoutInflater().inflate(R.layout.l_larage_type_group, binding18.expandList, false);
        binding18.expandList.setHeaderView(headView);
        CheckBox checkBox = binding18.layoutSelectAll.findViewById(R.id.cbox_icon);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Group positions are taken from viewModel.typeList and used directly as keys in
                // the adapter's checkedGroups, so both must list the groups in the same order.
                for (int groupPosition = 0; groupPosition < viewModel.typeList.size(); groupPosition++) {
                    if (isChecked) {
                        adapter.checkedGroups.put(groupPosition, true);
                    } else {
                        adapter.checkedGroups.remove(groupPosition);
                    }
                    for (int childPosition = 0; childPosition < viewModel.typeList.get(groupPosition).fileBeanList.size(); childPosition++) {
                        viewModel.typeList.get(groupPosition).fileBeanList.get(childPosition).isChecked = isChecked;

                    }

                }
                // The list is redrawn first, then the selection is recomputed and the ad check
                // runs, as in the adapter callback.
                adapter.notifyDataSetChanged();
                viewModel.updateSelected(adapter.checkedGroups);
                if (viewModel.selectedSize > 0L) {
                    showAdOnce();
                }
            }
        });
        // The delete button opens the confirmation only when something is selected.
        binding18.btnClean.setOnClickListener(new DeleteClickListener(this));


    }

    @Override
    protected Class<LargeFileVM> getViewModelClass() {
        return LargeFileVM.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once dataLoaded holds, requestData runs on every resume, not only the first, as long as
        // read access is granted.
        if(!dataLoaded){return;}
        //Check permission.
        if (PermissionX.isGranted(RennoRenApplication.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE)){
            viewModel.requestData();
        }else{
            // When read access is missing, both read and write are requested. Refusing either one
            // shows a toast and leaves through the base exitActivity, which skips this class's
            // exit ad.
            PermissionX.init(this).permissions(Manifest.permission
                    .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) ->{
                        if (allGranted) {
                            viewModel.requestData();
                        } else {
                            ToastUtil.show(R.string.permissionx_storage_permission_toast);
                            super.exitActivity();
                        }
                    }
            );
        }
    }
    /**
     * Order matters here: the binding must exist before setupList, and the adapter must exist
     * before observeFileList, whose observer calls adapter.setData.
     */
    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.gs_large_file_title);
        binding18 = getBinding(ActivityLargeFileBinding.class);
        setupList();
        observeScanState();
        observeFileList();
        AppSettings.getInstance().saveNowB2();
        PlacementAdHelper.load(this, ActionKeys.LARGE_FILE_EXIT);
        subscribeTopic(ExtraKeys.LARGE_FILE);
        AnalyticsTracker.logStatsCounter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_file;
    }

    @Override
    protected int getVariableId() {
        return 42;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built once and reused. Cancelling it leaves the screen through the base exit,
            // skipping the override's ad; the isFinishing check avoids leaving twice.
            loadingDialog = new TipRequestPermissionDialog(this, TipRequestPermissionDialog.TYPE_LARGE_FILES);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface v) {
                    if (isFinishing()) return;
                    LargeFileActivity.super.exitActivity();
                }
            });
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Leaves through the helper's callback when the helper handles the exit.
     */
    @Override
    protected void exitActivity() {
        // Calling LargeFileActivity.super in onClosed goes straight to the base exit, so this
        // override and its ad are not entered again. When tryShow returns false, the base exit
        // runs at once.
        if (PlacementAdHelper.tryShow(this, ActionKeys.LARGE_FILE_EXIT, new PlacementAdHelper.ShowCallback(ActionKeys.LARGE_FILE_EXIT) {
            @Override
            public void onClosed(PlacementAd response, String action, String pkg) {
                super.onClosed(response, action, pkg);
                LargeFileActivity.super.exitActivity();
            }
        })) {
            return;
        }
        super.exitActivity();
    }


    /**
     * Show file detail.
     */
    private void showFileDetail(LargeFileBean largeFileBean) {
        // One dialog is built and kept. The bean given to the constructor serves only the first
        // showing, and setFileBean swaps in the tapped file every time.
        if (detailDialog == null) {
            detailDialog = new FileDetailDialog(this, largeFileBean, new FileDetailDialog.OnOpenFileListener() {

                @Override
                public void onOpenFile(LargeFileBean bean) {
                    // Opens the bean the dialog hands back, which need not be the one it was built
                    // with.
                    openFile(bean.getFilePath());
                }
            });
        }
        detailDialog.setFileBean(largeFileBean);
        detailDialog.show();
    }

    /**
     * Sweeps the scan line across the screen and back without end, mirrored for right-to-left
     * locales.
     */
    private void startScanLineAnimation() {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // The line starts 148 dp off its laid-out position: to the right and flipped in
            // right-to-left locales, to the left otherwise.
            binding18.ivScanLine.setTranslationX(DensityUtils.dp2px(148));
            binding18.ivScanLine.setRotation(180);
        } else {
            binding18.ivScanLine.setTranslationX(DensityUtils.dp2px(-148));
        }

        float fx = 0;
        float tx = 0;

        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            fx = binding18.ivScanLine.getTranslationX();
            tx = -(DensityUtils.getScreenWidth() + binding18.ivScanLine.getTranslationX());
        } else {
            // Left-to-right example: on a 1080 px screen with 148 dp at 444 px, the line starts at
            // translationX -444. The animation moves it by 0 to 1524 px, so it ends with its
            // origin at 1080, the right edge.
            fx = 0;
            float sw = DensityUtils.getScreenWidth();
            float tw = Math.abs(binding18.ivScanLine.getTranslationX());
            tx = sw + tw;
        }

        TranslateAnimation scanLineAnimation = new TranslateAnimation(fx, tx, 0, 0);
        scanLineAnimation.setDuration(1500);
        scanLineAnimation.setFillAfter(true);
        // REVERSE with INFINITE repeats runs each 1500 ms leg in the opposite direction, so the
        // line goes back and forth until its animation is cleared.
        scanLineAnimation.setRepeatMode(Animation.REVERSE);
        scanLineAnimation.setRepeatCount(Animation.INFINITE);
        scanLineAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                rotationCount++;
                float rotation;
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    // The angle follows the repeat count so the line faces its new direction. In
                    // left-to-right locales it is 180 after the first leg and 360 after the
                    // second; right-to-left adds 180 to match the initial flip.
                    rotation = 180 + (rotationCount * 180);
                } else {
                    rotation = rotationCount * 180;
                }
                binding18.ivScanLine.setRotation(rotation);
            }
        });
        binding18.ivScanLine.startAnimation(scanLineAnimation);
    }

    private void showAdOnce() {
        // The flag is set whatever show() does, so later selections never call it again.
        if (hasShownAd) return;
        hasShownAd = true;
        PlacementAdHelper.show(this, ActionKeys.LARGE_FILE_SELECT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Returns early while dataLoaded is false; the cleanup below reads binding18, which only
        // onDataReady assigns.
        if(!dataLoaded){return;}
        if (scanAnimatorSet != null) {
            if (scanAnimatorSet.isRunning()) {
                // Listeners are removed before cancel, because cancelling ends the set. Otherwise
                // its end listener would show the scan-failed toast and exit.
                scanAnimatorSet.removeAllListeners();
                scanAnimatorSet.cancel();
            }
        }
        if (binding18.ivScanLine.getAnimation() != null) {
            binding18.ivScanLine.clearAnimation();
        }
    }

    private void finishWithResult(long i) {
        // Opens the result page with the given size, then finishes this screen.
        ActivityNavigator.openResultPage(this, 1006, i, true);
        finish();
    }


    /**
     * Picks a MIME type from the file extension and starts a viewer; a path that no longer exists
     * is ignored.
     */
    private void openFile(String path) {
        File file = new File(path);
        if (!file.exists()) return;
        // The extension is everything after the last dot, lower-cased: "Clip.MP4" gives "mp4".
        // With no dot, lastIndexOf returns -1, so the whole name is used and usually falls through
        // to MIME_ALL.
        String end = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase(Locale.getDefault());
        Intent openIntent;
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            // Audio and video go through createViewIntent with FLAG_ACTIVITY_CLEAR_TOP. HTML
            // builds its own URI form, and every other type uses createOpenIntent with
            // FLAG_ACTIVITY_NEW_TASK.
            openIntent = createViewIntent(path, FileProviderConfig.MIME_AUDIO);
        } else if (end.equals("3gp") || end.equals("mp4")) {
            openIntent = createViewIntent(path, FileProviderConfig.MIME_VIDEO);
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_IMAGE);
        } else if (end.equals("apk")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_APK);
        } else if (end.equals("html") || end.equals("htm")) {
            openIntent = createWebIntent(path);
        } else if (end.equals("ppt")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_PPT);
        } else if (end.equals("xls")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_EXCEL);
        } else if (end.equals("doc")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_WORD);
        } else if (end.equals("pdf")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_PDF);
        } else if (end.equals("chm")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_CHM);
        } else if (end.equals("txt")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_TEXT);
        } else if (end.equals("zip")) {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_ZIP);
        } else {
            openIntent = createOpenIntent(path, FileProviderConfig.MIME_ALL);
        }
        // Starts through the static wrapper below, which logs the call and skips a null intent.
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, openIntent);
    }

    /**
     * getFileUri must receive this same intent, because from API 24 it adds the read grant flag
     * that lets the receiving app open the content URI.
     */
    private Intent createOpenIntent(String path, String type) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        Uri uri = getFileUri(intent, file);
        intent.setDataAndType(uri, type);
        return intent;
    }

    private Intent createWebIntent(String path) {
        // The path is kept as the encoded path of a URI whose scheme and authority come from
        // FileProviderConfig; no read grant is added here.
        Uri uri = Uri.parse(path);
        uri = uri.buildUpon().encodedAuthority(FileProviderConfig.HTML_AUTHORITY)
                .scheme(FileProviderConfig.HTML_SCHEME)
                .encodedPath(path).build();
        Intent brower = new Intent(Intent.ACTION_VIEW);
        brower.setDataAndType(uri, FileProviderConfig.MIME_HTML);
        return brower;
    }

    /**
     * Writes a debug log line, then starts the intent from the given activity, returning without
     * action when the intent is null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }


    /**
     * Same as createOpenIntent except that it sets FLAG_ACTIVITY_CLEAR_TOP instead of
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Intent createViewIntent(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File file = new File(path);
        Uri uri = getFileUri(intent, file);
        intent.setDataAndType(uri, type);
        return intent;
    }


    private Uri getFileUri(Intent intent, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + FileProviderConfig.AUTHORITY_SUFFIX, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Builds the dialog once and reuses it. Confirming clears through the view model and then
     * finishes with the result page.
     */
    public void showDeleteConfirm() {
        if (deleteDialog == null) {
            deleteDialog = new PrivacyDeleteDialog(this, new PrivacyDeleteDialog.DeleteSheetListener() {
                @Override
                public void delete() {
                    viewModel.clear();
                    // selectedSize is read after clear() returns, so the result page gets whatever
                    // value clear leaves in it.
                    finishWithResult(viewModel.selectedSize);
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Turns the view from 0 to step/2 degrees over step ms at constant speed, half a degree per
     * millisecond: a step of 1800 gives 900 degrees, two and a half turns. When it ends, the view
     * is set back to 0 degrees and shows the finished icon.
     */
    private ObjectAnimator createRotateAnimator(final ImageView view, final long step) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, step / 2.0f);
        animator.setDuration(step);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setRotation(0f);
                view.setImageResource(R.mipmap.icon_large_anim);
                view.requestLayout();
            }
        });
        return animator;
    }

    /**
     * Fills the per-type scan rows, builds and starts the scan animations, and decides when the
     * progress view gives way to the results.
     */
    private void startScanAnimations() {
        for (int i = 0; i < viewModel.typeList.size(); i++) {
            // Rows are found by building the id name l_file_scan_<i>_ic at run time, so the layout
            // needs one such row for each type index.
            View view = findViewById(getResources().getIdentifier("l_file_scan_" + i + "_ic", "id", getPackageName()));
            ((ImageView) view.findViewById(R.id.iv_type)).setImageResource(viewModel.typeList.get(i).iconResId);
            ((TextView) view.findViewById(R.id.tv_title)).setText(viewModel.typeList.get(i).typeName);
            view.findViewById(R.id.img);
        }
        Random r = new Random();
        // A 2600 ms animator from 0 to 1 whose values are never read; its end marks the shortest
        // time the scan view stays up.
        progressAnimator = ValueAnimator.ofInt(0, 1);
        progressAnimator.setDuration(2600);
        scanAnimatorSet = new AnimatorSet();

        // Each of the first four icons gets a random turn time of 1400 to 2099 ms, so they finish
        // at different moments.
        long step1 = 1400 + r.nextInt(700);
        long step2 = 1400 + r.nextInt(700);
        long step3 = 1400 + r.nextInt(700);
        long step4 = 1400 + r.nextInt(700);

        // The fifth icon runs for 3,000,000 ms. playTogether ends the set only when its longest
        // child ends, so the set's scan-failed end listener fires only if nothing cancels the set
        // within those 50 minutes.
        long step5 = 3000000;

        ImageView img1 = findViewById(R.id.scanFileIc).findViewById(R.id.img);
        ImageView img2 = findViewById(R.id.scanFileIc2).findViewById(R.id.img);
        ImageView img3 = findViewById(R.id.scanFileIc3).findViewById(R.id.img);
        ImageView img4 = findViewById(R.id.scanFileIc4).findViewById(R.id.img);
        ImageView img5 = findViewById(R.id.scanFileIc5).findViewById(R.id.img);

        ObjectAnimator anim1 = createRotateAnimator(img1, step1);
        ObjectAnimator anim2 = createRotateAnimator(img2, step2);
        ObjectAnimator anim3 = createRotateAnimator(img3, step3);
        ObjectAnimator anim4 = createRotateAnimator(img4, step4);
        ObjectAnimator anim5 = createRotateAnimator(img5, step5);

        scanAnimatorSet.playTogether(anim1, anim2, anim3, anim4, anim5, progressAnimator);

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The results appear once both the 2600 ms have passed and scanning is false,
                // whichever comes later. A scan done at 1000 ms is shown here at 2600 ms. A scan
                // done at 4000 ms only sets scanFinished here, and the scanning observer shows it
                // at 4000 ms.
                if(!viewModel.scanning.getValue()){
                    scanAnimatorSet.removeAllListeners();
                    scanAnimatorSet.cancel();
                    binding18.ivScanLine.clearAnimation();

                    Group groupProgress = findViewById(R.id.progressGroup);
                    groupProgress.setVisibility(View.INVISIBLE);
                    groupProgress.requestLayout();

                    Group groupBtn = findViewById(R.id.button_del_group);
                    groupBtn.setVisibility(View.VISIBLE);
                    groupBtn.requestLayout();
                }

                // Set even while scanning continues, so the observer below can finish the switch
                // when scanning turns false.
                scanFinished = true;
            }
        });
        // Every path shown here that switches to the results removes the set's listeners before
        // cancelling. So this runs only when the set ends without the results ever replacing the
        // progress view.
        scanAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Toast.makeText(LargeFileActivity.this, R.string.large_file_scan_failed, Toast.LENGTH_SHORT).show();
                LargeFileActivity.super.exitActivity();
            }
        });
        // The current value arrives as soon as the activity is active. If scanning is already
        // false while scanFinished is still false, nothing happens, and the switch is left to
        // progressAnimator's end.
        viewModel.scanning.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                } else {
                    if (scanFinished) {
                        scanAnimatorSet.removeAllListeners();
                        scanAnimatorSet.cancel();
                        binding18.ivScanLine.clearAnimation();

                        Group groupProgress = findViewById(R.id.progressGroup);
                        groupProgress.setVisibility(View.INVISIBLE);
                        groupProgress.requestLayout();

                        Group groupBtn = findViewById(R.id.button_del_group);
                        groupBtn.setVisibility(View.VISIBLE);
                        groupBtn.requestLayout();
                    }
                }
            }
        });


        // Posting to layoutScan starts the set and the scan line on a later turn of the main loop,
        // after this setup returns.
        binding18.layoutScan.post(new Runnable() {
            @Override
            public void run() {
                if (scanAnimatorSet != null) {
                    scanAnimatorSet.start();
                    startScanLineAnimation();
                }
            }
        });
    }

    /**
     * Each new type list replaces the adapter's groups; checkedGroups is kept as it is, keyed by
     * position.
     */
    private void observeFileList() {
        viewModel.typeListLiveData.observe(this, new Observer<List<LargeTypeBean>>() {


            @Override
            public void onChanged(List<LargeTypeBean> largeTypeBeans) {
                adapter.setData(largeTypeBeans);
            }
        });
    }

    /**
     * A false scanReady shows the waiting dialog; true dismisses it and starts the scan once.
     */
    private void observeScanState() {
        viewModel.scanReady.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    onScanReady();
                } else {
                    showLoadingDialog();
                }
            }
        });
    }
    /**
     * Expandable list adapter over the type beans, with one group per type and one child per file;
     * through HeaderAdapter it also drives the floating header.
     */
    static class LargeFileListAdapter extends BaseExpandableListAdapter implements LevitateHeaderExpandListView.HeaderAdapter {

        /**
         * A group counts as checked when its position is a key here. Every put stores true, and
         * unchecking removes the key; setData does not reset it.
         */
        Map<Integer, Boolean> checkedGroups = new HashMap<>();
        private List<LargeTypeBean> groups;
        private TextPaint paint = new TextPaint();
        /**
         * Supplied by the activity: onDataChanged recomputes the selection, and getListView gives
         * the list for expansion state.
         */
        AdapterCallback callback;

        public LargeFileListAdapter(AdapterCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getHeaderState(int groupPosition, int childPosition) {
            // With three children, child 2 gives 2; a collapsed group's own row (child -1) gives
            // 0; everything else gives 1. A group with no children has childCount - 1 equal to -1,
            // so its own row gives 2 whether collapsed or not.
            final int childCount = getChildrenCount(groupPosition);
            if (childPosition == childCount - 1) {
                return 2;
            } else if (childPosition == -1
                    && !callback.getListView().isGroupExpanded(groupPosition)) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public void configureHeader(View header, int groupPosition,
                                    int childPosition, int alpha) {
            // The header's old name is read before rebinding, so a change of group can be detected
            // at the end.
            String groupData = ((TextView) header
                    .findViewById(R.id.tv_ic_name)).getText().toString();
            final LargeTypeBean typeBean = groups.get(groupPosition);
            header.setClickable(true);
            header.setFocusable(true);
            // New listeners are made on each call so they carry the current group position and
            // bean.
            header.setOnClickListener(new GroupClickListener(this, groupPosition));
            ((ImageView) header.findViewById(R.id.icon))
                    .setImageResource(typeBean.iconResId);
            ((TextView) header.findViewById(R.id.tv_ic_name)).setText(typeBean.typeName);
            header.findViewById(R.id.image).setSelected(callback.getListView().isGroupExpanded(groupPosition));
            CheckBox checkBox = header.findViewById(R.id.cbox_icon);
            checkBox.setOnClickListener(new AdapterCheckListener(this, checkBox, groupPosition, typeBean));
            if (checkedGroups != null && checkedGroups.containsKey(groupPosition)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // The name view is sized to its measured text width, truncated to whole pixels by the
            // int cast, then measured against the header's measured size.
            paint = new TextPaint();
            paint.setTextSize(((TextView) header.findViewById(R.id.tv_ic_name)).getTextSize());
            float textWidth = paint.measureText(((TextView) header.findViewById(R.id.tv_ic_name)).getText().toString());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((TextView) header.findViewById(R.id.tv_ic_name)).getLayoutParams();
            params.width = (int) textWidth;
            ((TextView) header.findViewById(R.id.tv_ic_name)).setLayoutParams(params);
            ((TextView) header.findViewById(R.id.tv_ic_name)).measure(header.getMeasuredWidth(), header.getMeasuredHeight());
            // When the header has switched to another group, the whole list is redrawn.
            if (!groupData.equals(typeBean.typeName)) {
                notifyDataSetChanged();
            }
        }

        public void setData(List<LargeTypeBean> list) {
            // Keeps the given list reference as the groups and leaves checkedGroups unchanged.
            groups = list;
            notifyDataSetChanged();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).fileBeanList.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which matches hasStableIds returning false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            FileViewHolder holder;
            // Rows are recycled: a new view gets a holder stored in its tag, and a reused view
            // hands back its holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_large_list_item, parent, false);
                holder = new FileViewHolder(this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (FileViewHolder) convertView.getTag();
            }
            holder.bind(groups.get(groupPosition).fileBeanList.get(childPosition));
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Zero children when no data has been set or a type's file list is null.
            if (groups == null) return 0;
            int count = 0;
            if (groups.get(groupPosition).fileBeanList != null) {
                count = groups.get(groupPosition).fileBeanList.size();
            }
            return count;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // Zero groups until setData has run.
            if (groups == null) return 0;
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_larage_type_group, parent, false);
                holder = new GroupViewHolder(this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.bind(groups.get(groupPosition), isExpanded, checkedGroups, groupPosition);
            return convertView;
        }


        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener that opens the detail
            // dialog to fire.
            return true;
        }

        public interface AdapterCallback {
            public void onDataChanged();

            public ExpandableListView getListView();
        }


    }

    /**
     * Holds the views of one file row and binds a file bean to them.
     */
    public static class FileViewHolder {
        TextView nameView;
        TextView sizeView;
        CheckBox checkBox;
        LargeFileListAdapter adapter;
        View itemView;

        public FileViewHolder(LargeFileListAdapter adapter, View view) {
            this.adapter = adapter;
            itemView = view;
            nameView = view.findViewById(R.id.name);
            sizeView = view.findViewById(R.id.size);
            checkBox = view.findViewById(R.id.cbox_child);
        }

        public void bind(final LargeFileBean bean) {
            nameView.setText(bean.name);
            sizeView.setText(bean.size);
            // The listener is attached before setChecked, so a recycled row whose box differs from
            // bean.isChecked fires it during bind. It writes the same value back, then runs
            // onDataChanged and notifyDataSetChanged. A file toggle changes only the bean;
            // checkedGroups and the group box stay as they were.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.isChecked = isChecked;
                    adapter.callback.onDataChanged();
                    adapter.notifyDataSetChanged();
                }
            });
            checkBox.setChecked(bean.isChecked);
        }

    }

    /**
     * Holds the views of one group row and the bean last bound to it; GroupViewHolderCheckListener
     * reads typeBean and adapter from here.
     */
    public static class GroupViewHolder {
        LargeTypeBean typeBean;
        ImageView iconView;
        TextView nameView;
        ImageView arrowView;
        CheckBox checkBox;
        LargeFileListAdapter adapter;
        View itemView;

        public GroupViewHolder(LargeFileListAdapter adapter, View view) {
            this.adapter = adapter;
            itemView = view;
            iconView = view.findViewById(R.id.icon);
            nameView = view.findViewById(R.id.tv_ic_name);
            arrowView = view.findViewById(R.id.image);
            checkBox = view.findViewById(R.id.cbox_icon);
        }

        public void bind(final LargeTypeBean bean, boolean isExpanded, Map<Integer, Boolean> checkedGroups, int groupPosition) {
            typeBean = bean;
            iconView.setImageResource(bean.iconResId);
            nameView.setText(bean.typeName);
            arrowView.setSelected(isExpanded);
            // Unlike a checked-change listener, a click listener is not fired by the setChecked
            // below, so binding never changes the selection.
            checkBox.setOnClickListener(new GroupViewHolderCheckListener(this, checkedGroups, groupPosition, bean));
            if (checkedGroups != null && checkedGroups.containsKey(groupPosition)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

    }

}
