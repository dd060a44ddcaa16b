/*
 * Runs the junk-clean screen: it checks storage access, starts a scan through the view model,
 * animates the scan, lists the junk groups and their files, lets the user change the selection,
 * and then deletes rows one by one before opening the result screen. The view model's live values
 * drive the screen; the observer methods turn them into animations and adapter updates. The
 * adapter flattens the view model's group list into rows, counting the children only of expanded
 * groups, and the click classes change that same list and then notify matching row ranges. Each
 * click passes through a shared double-click check before its handler runs.
 */
package com.rennoren.cleaner.security.booster.boost.module.cleaner;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.config.TreeNode;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityJunkCleanerBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemJunkCleanerSectionListChildLayoutBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemJunkCleanerSectionListTitleLayoutBinding;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.event.StatusRefreshEvent;
import com.rennoren.cleaner.security.booster.boost.junk_clean.model.JunkFile;
import com.rennoren.cleaner.security.booster.boost.junk_clean.others.SelectableItem;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.manager.CleanStatsTracker;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.PermissionDialog;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.spr.model.AdResult;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;
import com.rennoren.cleaner.security.booster.boost.tools.ScreenUtils;
import com.rennoren.cleaner.security.booster.boost.tools.EventReporter;
import com.rennoren.cleaner.security.booster.boost.tools.AdHelper;
import com.permissionx.guolindev.PermissionX;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Screen controller whose lifecycle hooks, observers and click handlers all read and change the
 * junk group list held by JunkCleanerVM; the list order is the row order in rvJunk.
 */
public class JunkCleanerActivity extends BaseActivity<JunkCleanerVM> implements View.OnClickListener {

    // AOP 的标记信息,由切面织入时生成
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private ActivityJunkCleanerBinding binding;

    private JunkAdapter adapter;

    /**
     * Created lazily by ensureDialog and reused, so the storage-access prompt is only ever shown
     * through this one instance.
     */
    private PermissionDialog progressDialog;
    /**
     * Counts how many times the scan sweep has reversed; each reversal turns the scan image by
     * another 180 degrees.
     */
    private int rotationSteps = 0;
    /**
     * In the code shown this is only set from savedInstanceState; it picks the ad placement and is
     * passed to every report call.
     */
    private boolean autoClean = false;

    /**
     * Holds the first-clean flag read from AppSettings when the screen opens; it is only passed on
     * to the show and finish reports.
     */
    private boolean sessionId;

    /**
     * Set when the user is sent to grant all-files access; onResume then checks the result on the
     * way back.
     */
    private boolean awaitingPermission;

    /**
     * Icon list for the looping pager. The first entry repeats the second-to-last one and the last
     * entry repeats the second one, which lets the page listener jump between them without a
     * visible change.
     */
    private int[] iconResIds;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("JunkCleanerActivity.java", JunkCleanerActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerActivity", "android.view.View", "v", "", "void"), 476);
    }

    @Override
    protected boolean shouldFinishOnNavClick() {
        // The nav button closes the screen only when no deletion is running, which matches the
        // guard in exitActivity.
        return !viewModel.isCleaning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dataLoaded gates every step below, so a resume before onDataReady has run does nothing.
        if (!dataLoaded) {
            return;
        }

        if (awaitingPermission) {
            // All-files access exists only from Android R on, so on older versions returning from
            // settings changes nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    // Still not granted: the prompt is shown again, and its cancel listener ends
                    // the screen.
                    ensureDialog();
                    progressDialog.show();
                } else {
                    awaitingPermission = false;
                    EventReporter.reportStorageManagerGranted(autoClean);
                    // The short delay lets the resumed screen settle before startScan dismisses
                    // the prompt and begins the scan.
                    handler.postDelayed(() -> startScan(), 400);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 记录时长
        EventReporter.reportStayDuration((System.currentTimeMillis() - startMillis) / 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        // Sets up the whole screen once the base class has its data. If the view model says no
        // scan is needed, it goes straight to the result screen with the last stored size and
        // builds no views.
        setTitleRes(R.string.junk_clean);

        applyStatusBarInset();

        setNavigationBarStyle(R.color.navi_bg, true);
        // Restores the auto-clean flag and launch option so a recreated screen keeps the same mode
        // and reporting.
        if (savedInstanceState != null) {
            autoClean = savedInstanceState.getBoolean(ExtraKeys.AUTO_CLEAN, false);
            viewModel.setLaunchOption(savedInstanceState.getBoolean(ExtraKeys.LAUNCH_OPTION, false));
        }

        if (!viewModel.isScanNeeded()) {
            AdHelper.preloadAd(this, autoClean ? ActionKeys.JUNK_RESULT_AUTO : ActionKeys.JUNK_RESULT);
            // reportResult is false here, so no clean times or sizes are written for a skipped
            // scan.
            finishWithResult(AppSettings.getInstance().getLastCleanSize(), false);
            return;
        }

        // Loads the exit ad early so exitActivity can show it when the user leaves.
        AdHelper.loadAd(this, ActionKeys.JUNK_EXIT);

        // 设置布局
        binding = getBinding(ActivityJunkCleanerBinding.class);

        // The scan image starts 148dp off the leading edge; in right-to-left locales it starts on
        // the right side and is turned 180 degrees so it faces the other way.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            binding.ivScan.setTranslationX(ScreenUtils.dp2px(148));
            binding.ivScan.setRotation(180);
        } else {
            binding.ivScan.setTranslationX(ScreenUtils.dp2px(-148));
        }
        // Observers are registered before the adapter exists, but each callback uses the adapter
        // only when the view model later posts a value.
        observeSlideState();
        observeCollapse();
        observeItemChange();
        observeRemoval();
        observeCleanResult();

        binding.rvJunk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new JunkAdapter();
        binding.rvJunk.setAdapter(adapter);
        // Every row except the first gets an 8dp top gap, so the list has no gap above its first
        // row.
        binding.rvJunk.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, ScreenUtils.dp2px(8), 0, 0);
                }
            }
        });

        iconResIds = new int[]{R.mipmap.img_junk_1, R.mipmap.img_junk_4, R.mipmap.img_junk_3, R.mipmap.img_junk_2, R.mipmap.img_junk_1, R.mipmap.img_junk_4,};
        binding.vpIcon.setAdapter(new IconPagerAdapter());
        // Keeps every icon page alive so the silent jumps made by the loop never need to inflate a
        // page.
        binding.vpIcon.setOffscreenPageLimit(iconResIds.length);
        binding.vpIcon.setPageMargin(ScreenUtils.dp2px(40));
        binding.vpIcon.setPageTransformer(true, new IconListPageTransformer());
        binding.vpIcon.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int currentPage;

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump happens only when scrolling stops, so the swipe animation ends before
                // the page is swapped.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 循环显示，第一页跳到倒数第二页，或者倒数第一页跳到第二页
                        if (currentPage == 0) {
                            // Page 0 shows the same icon as page length-2 (index 4 of 6), so the
                            // jump cannot be seen.
                            binding.vpIcon.setCurrentItem(iconResIds.length - 2, false);
                        } else if (currentPage == iconResIds.length - 1) {
                            // The last page shows the same icon as page 1, so the loop continues
                            // forward.
                            binding.vpIcon.setCurrentItem(1, false);
                        }
                        break;
                }
            }
        });
        // Starts on page 1 so there is a duplicate page on either side from the first swipe on.
        binding.vpIcon.setCurrentItem(1);

        // 延时判断是否有权限
        handler.postDelayed(() -> checkStoragePermission(), 500);
        sessionId = AppSettings.getInstance().isFirstJunkClean();
        // Subscribes under the junk-clean topic key; what the base class does with it is not shown
        // here.
        subscribeTopic(ExtraKeys.JUNK_CLEAN);

        EventReporter.reportPageShow(sessionId, autoClean);
    }

    /**
     * Scan sweep: runs playSlideAnimation each time the cleaning live value changes; the animation
     * starts only on true.
     */
    public void observeSlideState() {
        // 滑动检测是否处于扫描
        viewModel.getCleaningLive().observe(this, (result) -> playSlideAnimation(result));
    }

    /**
     * When the scan completes, the header grows and the icon pager collapses.
     */
    private void observeCollapse() {
        // 监听设置头部的折叠动画
        viewModel.getScanDoneLive().observe(this, (result) -> playCollapseAnimation(result));
    }

    /**
     * The view model posts a flat row index to refresh; -1 means nothing.
     */
    private void observeItemChange() {
        // 监听列表中的item更新
        viewModel.getSelectedIndexLive().observe(this, (result) -> refreshItemAt(result));
    }

    /**
     * A true value starts the one-by-one row removal.
     */
    private void observeRemoval() {
        // 监听开始删除中的变化
        viewModel.getProgressVisibleLive().observe(this, (result) -> onItemsRemoved(result));
    }

    /**
     * Any value posted here ends the screen with the view model's junk size and full reporting.
     */
    private void observeCleanResult() {
        // 监听删除完毕的时候
        viewModel.getFinishedLive().observe(this, (result) -> onCleanResult(result));
    }

    @Override
    public void onClick(View v) {
        // JoinPoint 是切面信息,包含本方法的类、名称与参数
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

        // 经防重复点击处理后再执行点击逻辑
        singleClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Only btn_a2 is handled: it starts deletion and reports the current junk size. Clicks from
     * other views are ignored.
     */
    private static final void handleCleanClick(JunkCleanerActivity junkCleanerActivity, View v, JoinPoint joinPoint) {
        /* AOP 包裹的方法 ; 点击事件的方法的处理,最终到此  */
        switch (v.getId()) {
            case R.id.btn_a2: {
                junkCleanerActivity.viewModel.startClean();
                EventReporter.reportCleanClick(junkCleanerActivity.autoClean, junkCleanerActivity.viewModel.getJunkSize());
                break;
            }
        }
    }

    private static final void singleClickAdvice(JunkCleanerActivity junkCleanerActivity, View v, JoinPoint joinPoint,
                                                SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Scans the join point arguments for the clicked View; when there is none, the click is
        // dropped.
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        if (clickedView != null) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            int hashcode = clickedView.hashCode();
            // 同一视图在 80~500 毫秒内的重复点击无效
            if (currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) > 80 && currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) < 500 && hashcode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            // The time and view hash are stored before the handler runs, so the next click is
            // compared with this one.
            SingleClickAspect.setLastClickTime(aspect, currentTimeMillis);
            SingleClickAspect.setLastViewHash(aspect, hashcode);
            handleCleanClick(junkCleanerActivity, v, proceedingJoinPoint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing was set up if onDataReady never ran, so no view model release or dialog dismiss
        // is needed.
        if (!dataLoaded) {
            return;
        }
        viewModel.release();
        // 避免有不可见的情况
        dismissDialog();
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_cleaner;
    }

    @Override
    protected int getVariableId() {
        // Binding variable id used by the base class to attach the view model to the layout.
        return 15;
    }

    @Override
    protected Class<JunkCleanerVM> getViewModelClass() {
        return JunkCleanerVM.class;
    }

    @Override
    protected boolean usesViewModelBinding() {
        // Tells the base class to bind the view model into the layout via the variable id above.
        return true;
    }

    /**
     * Frame callback that writes the animated int height into clHeader's layout params; re-setting
     * the params makes the view lay out again.
     */
    private void updateHeaderHeight(final ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams mLayoutParams = binding.clHeader.getLayoutParams();
        mLayoutParams.height = (int) valueAnimator.getAnimatedValue();
        binding.clHeader.setLayoutParams(mLayoutParams);
    }

    private void updatePagerHeight(final ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams mLayoutParams = binding.vpIcon.getLayoutParams();
        mLayoutParams.height = (int) valueAnimator.getAnimatedValue();
        binding.vpIcon.setLayoutParams(mLayoutParams);
    }

    private void updatePagerAlpha(final ValueAnimator valueAnimator) {
        // Fades the pager 0.3 ahead of the animator: if the animated value is 1.0, the alpha set
        // is 0.7.
        binding.vpIcon.setAlpha(((Float) valueAnimator.getAnimatedValue()) - 0.3f);
    }

    private void onCleanResult(Boolean result) {
        // Uses the view model's junk size with reportResult true, so clean times, stats and the
        // last clean size are stored.
        finishWithResult(viewModel.getJunkSize(), true);
    }

    private void playCollapseAnimation(Boolean result) {
        // 创建动画播放事件
        if (result) {
            int initialHeight = binding.clHeader.getHeight(); // 获取初始高度
            // Example: a header 300dp tall grows to 418dp while the pager shrinks to 0 and fades
            // out, all in the same 700ms after a 500ms wait.
            int targetHeight = ScreenUtils.dp2px(418);  // 目标高度

            ValueAnimator updateViewAnimator = ValueAnimator.ofInt(initialHeight, targetHeight);
            updateViewAnimator.addUpdateListener((final ValueAnimator valueAnimator) -> {
                updateHeaderHeight(valueAnimator);
            });

            ValueAnimator updatePagerAnimator = ValueAnimator.ofInt(binding.vpIcon.getHeight(), 0);
            updatePagerAnimator.addUpdateListener((final ValueAnimator valueAnimator) -> {
                updatePagerHeight(valueAnimator);
            });

            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(binding.vpIcon.getAlpha(), 0);
            alphaAnimator.addUpdateListener((final ValueAnimator valueAnimator) -> {
                updatePagerAlpha(valueAnimator);
            });

            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setStartDelay(500);
            animatorSet.setDuration(700);
            animatorSet.playTogether(updateViewAnimator, updatePagerAnimator, alphaAnimator);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (autoClean) {
                        EventReporter.reportAutoCleanSize(viewModel.getJunkSize());
                    }
                    // An empty scan leaves the screen right after the collapse, reporting size 0
                    // with reportResult false.
                    if (viewModel.getJunkSize() == 0) {
                        // 没有垃圾可清理则是直接退出这个界面
                        AdHelper.preloadAd(JunkCleanerActivity.this, autoClean ? ActionKeys.JUNK_RESULT_AUTO : ActionKeys.JUNK_RESULT);
                        finishWithResult(0, false);
                    }
                }
            });
            animatorSet.start();

            // Rebinds all rows so the title rows pick up click listeners now that the scan is
            // done.
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshItemAt(Integer integer) {
        // A negative index means no row to refresh.
        if (integer > -1) {
            adapter.notifyItemChanged(integer);
        }
    }

    /**
     * Prepares for deletion: every group is collapsed first so each group is one row, then rows
     * are removed from the top on a timer.
     */
    private void onItemsRemoved(Boolean started) {
        if (started) {
            // 删除过程开始
            AdHelper.preloadAd(this, autoClean ? ActionKeys.JUNK_RESULT_AUTO : ActionKeys.JUNK_RESULT);
            ArrayList<TreeNode> items = viewModel.getJunkGroups();
            for (int index = 0; index < items.size(); index++) {
                TreeNode group = items.get(index);
                if (group.isExpanded()) {
                    group.setExpanded(false);
                }
            }
            // Rows must be rebuilt after collapsing, or the adapter would still count the removed
            // child rows.
            adapter.notifyDataSetChanged();
            // 删除每一项时的动画播放
            binding.rvJunk.setItemAnimator(new JunkCleanItemRemoveAnimator());
            scheduleNextRemoval();
        }
    }

    /**
     * Sweeps the scan image across the screen and back forever until the scan finishes. Each
     * reversal turns the image and moves the icon pager one page on.
     */
    private void playSlideAnimation(Boolean scanning) {
        // 创建动画播放事件
        if (scanning) {
            float fromX;
            float toX;
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                fromX = binding.ivScan.getTranslationX();
                // In right-to-left locales the image starts at +148dp and moves left past the
                // screen width.
                toX = -(ScreenUtils.getScreenWidth() + binding.ivScan.getTranslationX());
            } else {
                fromX = 0;
                // Left-to-right example: with a 1080px screen and 148dp equal to 444px, the sweep
                // goes from 0 to 1524px, past the right edge.
                toX = ScreenUtils.getScreenWidth() + Math.abs(binding.ivScan.getTranslationX());
            }
            TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, 0, 0);
            translateAnimation.setDuration(1500);
            translateAnimation.setFillAfter(true);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // 扫描已结束
                    if (viewModel.isScanFinished()) {
                        animation.cancel();
                        return;
                    }
                    rotationSteps++;
                    // Step 1 gives 180 degrees and step 2 gives 360, so the image faces its
                    // direction of travel on each pass; right-to-left adds 180 to match the start
                    // rotation set in onDataReady.
                    float rotateY = rotationSteps * 180;
                    if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        rotateY += 180;
                    }
                    binding.ivScan.setRotation(rotateY);
                    // Animated page change; the pager's loop listener jumps back when it reaches
                    // an end page.
                    binding.vpIcon.setCurrentItem(binding.vpIcon.getCurrentItem() + 1);
                }
            });
            binding.ivScan.startAnimation(translateAnimation);
            // Rebinds the rows so title clicks are cleared while the scan runs.
            adapter.notifyDataSetChanged();
            // 动画开启的时候进行计数
            EventReporter.reportScanStart(autoClean);
        }
    }

    /**
     * Called after all-files access was granted in settings; it closes the prompt and starts the
     * scan only if cleaning is not already running.
     */
    private void startScan() {
        dismissDialog();
        if (!viewModel.getCleaningLive().getValue()) {
            viewModel.beginClean();
        }
    }

    /**
     * Decides how the scan starts: with read access and, on Android R and above, all-files access
     * it starts at once; otherwise it shows the all-files prompt or asks for the runtime storage
     * permissions.
     */
    private void checkStoragePermission() {
        if (PermissionX.isGranted(RennoRenApplication.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                // 11 要主动去询问并且设置权限的时候,必须是用指定方法
                ensureDialog();
                progressDialog.show();
                // 标记一下要去接受这个权限的设置
                awaitingPermission = true;
                EventReporter.reportStorageManagerRequest(autoClean);
            } else {
                viewModel.beginClean();
            }
        } else {
            // Asks for read and write together; the reply goes to onPermissionResult.
            PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request((boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
            EventReporter.reportPermissionRequest(autoClean);
        }
    }

    /**
     * Cancelling the prompt gives up on the scan and leaves the screen.
     */
    private void onDialogCancelled(DialogInterface dialog) {
        // Skips the report and a second finish when the screen is already closing.
        if (isFinishing()) {
            return;
        }
        EventReporter.reportStorageDialogCancel(autoClean);

        navigateHomeIfNeeded();
        finish();
    }

    /**
     * Builds the prompt once; later calls reuse it, so the cancel listener is attached only once.
     */
    private void ensureDialog() {
        if (progressDialog == null) {
            progressDialog = new PermissionDialog(this, PermissionDialog.TYPE_JUNK_FILES);
            progressDialog.setOnCancelListener(dialog -> onDialogCancelled(dialog));
        }
    }

    @Override
    protected void exitActivity() {
        // Back presses are ignored while deletion runs, so deletion always ends through
        // onCleanResult.
        if (viewModel.isCleaning()) {
            // 如果是处于删除中不能从这里退出
            return;
        }
        String placement = ActionKeys.JUNK_EXIT;
        // If the exit ad shows, leaving waits for its close callback; otherwise the screen closes
        // at once.
        if (!AdHelper.showAd(this, placement, new AdHelper.AdCallback(placement) {
            @Override
            public void onAdClosed(AdResult ad, String packageName, String securityAction) {
                super.onAdClosed(ad, packageName, securityAction);
                JunkCleanerActivity.super.exitActivity();
            }
        })) {
            // 判断是扫描中、扫描完成还是删除中
            if (autoClean) {
                // Reports the stage the user left at: "scanning" before the scan ends, otherwise
                // "scanned".
                EventReporter.reportAutoCleanExit(!viewModel.isScanFinished() ? "scanning" : !viewModel.isCleaning() ? "scanned" : "processing");
            }
            super.exitActivity();
        }
    }

    /**
     * Ends the screen with the result page. When reportResult is true it also records the finish,
     * stores either the empty-clean or the clean time depending on whether any bytes were
     * selected, adds the size to the stats, and stores the size and selection.
     */
    private void finishWithResult(long junkSize, boolean reportResult) {
        if (reportResult) {
            EventReporter.reportCleanFinish(sessionId, autoClean);
            if (viewModel.getSelectedBytes() == 0) {
                AppSettings.getInstance().setLastEmptyCleanTime(System.currentTimeMillis());
            } else {
                AppSettings.getInstance().setLastCleanTime(System.currentTimeMillis());
            }
            CleanStatsTracker.getInstance().recordCleanedSize(junkSize);
            AppSettings.getInstance().setLastCleanSize(junkSize);
            CleanManager.getInstance().setSelectedBytes(viewModel.getSelectedBytes());
        }
        // Starts the result screen with request code 1000, the size and the auto-clean flag, then
        // posts a refresh event so other views update their status.
        ActivityNavigator.startResultActivity(this, 1000, junkSize, true, autoClean);
        // 广播刷新状态
        EventBus.getDefault().post(new StatusRefreshEvent());
        finish();
    }

    private void scheduleNextRemoval() {
        // Example: a clean duration of 2000ms removes one group every 500ms; this and
        // removeFirstItem form a loop that stops when the list is empty.
        handler.postDelayed(() -> removeFirstItem(), viewModel.getCleanDuration() / 4);
    }

    /**
     * Reply from the storage permission request. On Android R and above it then also shows the
     * all-files prompt; a refusal shows a toast and closes the screen.
     */
    private void onPermissionResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
        if (allGranted) {
            EventReporter.reportPermissionGranted(autoClean);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ensureDialog();
                progressDialog.show();
                // 标记一下要去接受这个权限的设置
                awaitingPermission = true;
                EventReporter.reportStorageManagerRequest(autoClean);
            } else {
                // 开始扫描
                viewModel.beginClean();
            }
        } else {
            ToastUtil.show(R.string.permission_storage);
            EventReporter.reportPermissionDenied(autoClean);
            super.exitActivity();
        }
    }

    /**
     * Holds a title row's binding and the flat position it was last bound at; click handlers read
     * that position through the row's tag.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        ItemJunkCleanerSectionListTitleLayoutBinding binding;

        int position;

        public TitleViewHolder(@NonNull ItemJunkCleanerSectionListTitleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Child row holder; the stored position is what ItemViewChildClick uses to refresh the row.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder {

        ItemJunkCleanerSectionListChildLayoutBinding binding;

        int position;

        public ChildViewHolder(@NonNull ItemJunkCleanerSectionListChildLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Removes the top group and its row, then schedules the next one. Since onItemsRemoved
     * collapsed every group, row 0 is always the group being removed.
     */
    private void removeFirstItem() {
        if (viewModel.getJunkGroups().isEmpty()) {
            return;
        }
        viewModel.getJunkGroups().remove(0);
        adapter.notifyItemRemoved(0);
        scheduleNextRemoval();
    }

    /**
     * Flattened view of the view model's groups: each group is one title row, followed by its
     * children only when it is expanded.
     */
    class JunkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 注意:这里通过偏移进行计算
        private TreeNode getItemAt(int index) {
            int current = 0;
            for (int i = 0; i < viewModel.getJunkGroups().size(); i++) {
                if (current == index) {
                    return viewModel.getJunkGroups().get(i);
                }
                TreeNode group = viewModel.getJunkGroups().get(i);
                if (group.isExpanded()) {
                    List<TreeNode> items = group.getChildren();
                    for (int j = 0; j < items.size(); j++) {
                        current++;
                        if (current == index) {
                            return items.get(j);
                        }
                    }
                }
                current++;
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // One row per group plus its child count when expanded; this must match getItemAt's
            // counting.
            int size = 0;
            for (TreeNode group : viewModel.getJunkGroups()) {
                size++;
                if (group.isExpanded()) {
                    size += group.getChildren().size();
                }
            }
            return size;
        }

        // 获取条目的视图类型
        @Override
        public int getItemViewType(int position) {
            TreeNode dataNode = getItemAt(position);
            // TreeNode supplies the type; onCreateViewHolder maps 0 to a title row and 1 to a
            // child row.
            return dataNode.getViewType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TreeNode dataNode = getItemAt(position);
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // Position and tag are kept on the holder so click handlers can find the holder
                // from the clicked view and notify the right rows.
                titleViewHolder.position = position;
                titleViewHolder.binding.setItem(dataNode);
                titleViewHolder.binding.executePendingBindings();
                titleViewHolder.itemView.setTag(titleViewHolder);
                // Title and check-icon clicks work only between the end of the scan and the start
                // of deletion; at other times they are cleared so recycled rows keep no old
                // listener.
                if (viewModel.isScanFinished() && !viewModel.isCleaning()) {
                    titleViewHolder.binding.getRoot().setOnClickListener(new ItemViewClick());
                    titleViewHolder.binding.ivState.setOnClickListener(new ItemViewStateClick());
                } else {
                    titleViewHolder.binding.getRoot().setOnClickListener(null);
                    titleViewHolder.binding.ivState.setOnClickListener(null);
                }
                // 启动删除动画
                if (dataNode.shouldAnimate()) {
                    titleViewHolder.binding.ivState.startAnimation(dataNode.getAnimation());
                } else {
                    titleViewHolder.binding.ivState.clearAnimation();
                }
            } else if (holder instanceof ChildViewHolder) {
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.position = position;
                childViewHolder.binding.setItem(dataNode);
                childViewHolder.binding.executePendingBindings();
                childViewHolder.itemView.setTag(childViewHolder);
                // A child row is clickable in every phase, unlike title rows.
                childViewHolder.itemView.setOnClickListener(new ItemViewChildClick());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                ItemJunkCleanerSectionListTitleLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_junk_cleaner_section_list_title_layout, parent, false);
                return new TitleViewHolder(itemBinding);
            } else if (viewType == 1) {
                ItemJunkCleanerSectionListChildLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_junk_cleaner_section_list_child_layout, parent, false);
                return new ChildViewHolder(itemBinding);
            }
            // Any view type other than 0 or 1 gives a null holder.
            return null;
        }
    }

    //ItemView 内部单击事件类
    class ItemViewClick implements View.OnClickListener {

        // AOP 的标记信息,由切面织入时生成
        private static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("JunkCleanerActivity.java", ItemViewClick.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerActivity$ItemViewClick", "android.view.View", "v", "", "void"), 627);
        }

        /**
         * Expands or collapses a group. It notifies the inserted or removed child rows, then asks
         * the rows below to rebind so the positions stored in their holders stay correct.
         */
        private static final void onItemClick(ItemViewClick itemViewClick, View v, JoinPoint joinPoint) {
            /* AOP 包裹的方法 ; 点击事件的方法的处理,最终到此  */
            TitleViewHolder viewHolder = (TitleViewHolder) v.getTag();
            TreeNode item = viewHolder.binding.getItem();
            item.setExpanded(!item.isExpanded());
            if (item.isExpanded()) {
                // 展开箭头
                item.setExpandIcon(R.mipmap.ic_expand);
                // 展开的内容
                itemViewClick.getActivity().adapter.notifyItemRangeInserted(viewHolder.position + 1, item.getChildren().size());

                // 下面条目的位置重新刷新一遍
                int childCount = itemViewClick.getActivity().countItemsBelow(item);
                if (childCount > 0) {
                    // Rows after the new children start at position + children + 1; for that
                    // example, row 6.
                    itemViewClick.getActivity().adapter.notifyItemRangeChanged(viewHolder.position + item.getChildren().size() + 1, childCount);
                }
            } else {
                // 收起箭头
                item.setExpandIcon(R.mipmap.ic_collapse);
                // 收起的内容
                itemViewClick.getActivity().adapter.notifyItemRangeRemoved(viewHolder.position + 1, item.getChildren().size());

                // 下面条目的位置重新刷新一遍
                int childCount = itemViewClick.getActivity().countItemsBelow(item);
                if (childCount > 0) {
                    itemViewClick.getActivity().adapter.notifyItemRangeChanged(viewHolder.position + 1, childCount);
                }
            }
            // Rebinds the title so it shows the new arrow icon.
            itemViewClick.getActivity().adapter.notifyItemChanged(viewHolder.position);
        }

        private static final void singleClickAdvice(ItemViewClick itemViewClick, View v, JoinPoint joinPoint,
                                                    SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Same debounce as the activity's click path, using the shared aspect state.
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                int hashcode = clickedView.hashCode();
                // 同一视图在 80~500 毫秒内的重复点击无效
                if (currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) > 80 && currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) < 500 && hashcode == SingleClickAspect.getLastViewHash(aspect)) {
                    return;
                }
                SingleClickAspect.setLastClickTime(aspect, currentTimeMillis);
                SingleClickAspect.setLastViewHash(aspect, hashcode);
                onItemClick(itemViewClick, v, proceedingJoinPoint);
            }
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            singleClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private JunkCleanerActivity getActivity() {
            return JunkCleanerActivity.this;
        }
    }

    //ItemView 内部全选状态单击事件类
    class ItemViewStateClick implements View.OnClickListener {

        // AOP 的标记信息,由切面织入时生成
        private static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("JunkCleanerActivity.java", ItemViewStateClick.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerActivity$ItemViewStateClick", "android.view.View", "v", "", "void"), 672);
        }

        /**
         * Toggles the whole group from its check icon: if any child is unchecked, all become
         * checked; if all are checked, all become unchecked.
         */
        private static final void onItemStateClick(ItemViewStateClick itemStateClick, View v, JoinPoint joinPoint) {
            // The icon's parent layout is the row root, whose tag holds the title holder.
            ConstraintLayout group = (ConstraintLayout) v.getParent();
            TitleViewHolder viewHolder = (TitleViewHolder) group.getTag();
            TreeNode item = viewHolder.binding.getItem();

            // 注意是选择 not all selected
            int selectedCount = itemStateClick.getActivity().countSelectedChildren(item);
            // Example: with 2 of 3 checked, 2 < 3, so all three become checked; with 3 of 3
            // checked, all become unchecked.
            if (selectedCount < item.getChildren().size()) {
                // 选中全部
                item.setCheckIcon(R.mipmap.ic_checked);
                for (TreeNode child : item.getChildren()) {
                    SelectableItem<JunkFile> jinfo = child.getData();
                    jinfo.setChecked(true);
                    child.setCheckIcon(R.mipmap.ic_checked);
                }
            } else {
                // 不选中
                item.setCheckIcon(R.mipmap.unselected);
                for (TreeNode child : item.getChildren()) {
                    SelectableItem<JunkFile> jinfo = child.getData();
                    jinfo.setChecked(false);
                    child.setCheckIcon(R.mipmap.unselected);
                }
            }
            itemStateClick.getActivity().adapter.notifyItemChanged(viewHolder.position);
            // Child rows are on screen only when the group is expanded, so only then are they
            // rebound.
            if (item.isExpanded()) {
                itemStateClick.getActivity().adapter.notifyItemRangeChanged(viewHolder.position + 1, item.getChildren().size());
            }
            // Lets the view model recompute the selection after the checks changed.
            itemStateClick.getActivity().viewModel.refreshSelection();
        }

        private static final void singleClickAdvice(ItemViewStateClick itemStateClick, View v, JoinPoint joinPoint,
                                                    SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Same debounce as the other click classes, sharing the last click time and view hash.
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                int hashcode = clickedView.hashCode();
                // 同一视图在 80~500 毫秒内的重复点击无效
                if (currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) > 80 && currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) < 500 && hashcode == SingleClickAspect.getLastViewHash(aspect)) {
                    return;
                }
                SingleClickAspect.setLastClickTime(aspect, currentTimeMillis);
                SingleClickAspect.setLastViewHash(aspect, hashcode);
                onItemStateClick(itemStateClick, v, proceedingJoinPoint);
            }
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            singleClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private JunkCleanerActivity getActivity() {
            return JunkCleanerActivity.this;
        }
    }

    // 统计选中的子项目
    private int countSelectedChildren(TreeNode group) {
        // Counts checked children of one group; the group check icon and the toggle-all choice
        // both rely on it.
        int count = 0;
        for (TreeNode child : group.getChildren()) {
            SelectableItem<JunkFile> jinfo = child.getData();
            if (jinfo.isChecked()) {
                count++;
            }
        }
        return count;
    }

    //ChildItem 内部单击事件类
    class ItemViewChildClick implements View.OnClickListener {

        // AOP 的标记信息,由切面织入时生成
        private static JoinPoint.StaticPart clickJoinPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("JunkCleanerActivity.java", ItemViewChildClick.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.cleaner.JunkCleanerActivity$ItemViewChildClick", "android.view.View", "v", "", "void"), 718);
        }

        /**
         * Toggles one file, then sets the parent group's icon to unchecked, mixed or checked from
         * the new count.
         */
        private static final void onItemChildClick(ItemViewChildClick itemViewChildClick, View v, JoinPoint joinPoint) {
            ChildViewHolder viewHolder = (ChildViewHolder) v.getTag();
            TreeNode item = viewHolder.binding.getItem();
            SelectableItem<JunkFile> jinfo = item.getData();
            // The child's group index picks its group from the view model list, so that list must
            // not have been reordered since the child was built.
            TreeNode group = itemViewChildClick.getActivity().viewModel.getJunkGroups().get(item.getGroupIndex());

            // 切换选中状态
            jinfo.setChecked(!jinfo.isChecked());
            if (jinfo.isChecked()) {
                item.setCheckIcon(R.mipmap.ic_checked);
            } else {
                item.setCheckIcon(R.mipmap.unselected);
            }
            itemViewChildClick.getActivity().adapter.notifyItemChanged(viewHolder.position);
            int count = itemViewChildClick.getActivity().countSelectedChildren(group);
            // Example: 0 of 3 checked gives unselected, 1 or 2 gives indeterminate, 3 gives
            // checked.
            if (count == 0) {
                group.setCheckIcon(R.mipmap.unselected);
            } else if (count < group.getChildren().size()) {
                // 部分选中
                group.setCheckIcon(R.mipmap.indeterminate);
            } else {
                group.setCheckIcon(R.mipmap.ic_checked);
            }
            // Finds the group's title row from its index, since the child row's position does not
            // tell it where the title is.
            itemViewChildClick.getActivity().adapter.notifyItemChanged(itemViewChildClick.getActivity().getFlatPositionOf(item.getGroupIndex()));
            itemViewChildClick.getActivity().viewModel.refreshSelection();
        }

        private static final void singleClickAdvice(ItemViewChildClick itemViewChildClick, View v, JoinPoint joinPoint,
                                                    SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Same debounce as the other click classes.
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;
            for (Object arg : args) {
                if (arg instanceof View) {
                    clickedView = (View) arg;
                }
            }
            if (clickedView != null) {
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                int hashcode = clickedView.hashCode();
                // 同一视图在 80~500 毫秒内的重复点击无效
                if (currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) > 80 && currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) < 500 && hashcode == SingleClickAspect.getLastViewHash(aspect)) {
                    return;
                }
                SingleClickAspect.setLastClickTime(aspect, currentTimeMillis);
                SingleClickAspect.setLastViewHash(aspect, hashcode);
                onItemChildClick(itemViewChildClick, v, proceedingJoinPoint);
            }
        }

        @Override
        public void onClick(View v) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            singleClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private JunkCleanerActivity getActivity() {
            return JunkCleanerActivity.this;
        }
    }

    // 计算到前面的条目的数量,偏移原点
    private int getFlatPositionOf(int index) {

        // Example: for [A expanded with 2, B, C], index 2 gives 1 + 2 + 1 = 4, the flat row of C's
        // title.
        int count = 0;
        for (int i = 0; i < index; i++) {
            count++;
            TreeNode group = viewModel.getJunkGroups().get(i);
            if (group.isExpanded()) {
                count += group.getChildren().size();
            }
        }
        return count;
    }

    // 计算目标条目下面的条目数量
    private int countItemsBelow(TreeNode targetGroup) {

        // Counts the flattened rows that follow targetGroup, including the children of any
        // expanded group. For groups [T, B collapsed, C expanded with 3], the loop gives
        // 1 + 1 + 3 = 5 and the result is 5. When targetGroup is itself the last
        // expanded group, the result is negative, and callers only notify when it is positive.
        int count = 0;
        // Starts after targetGroup; indexOf gives -1 for a group not in the list, which would
        // count from the first group.
        for (int i = viewModel.getJunkGroups().indexOf(targetGroup) + 1; i < viewModel.getJunkGroups().size(); i++) {
            count++;
            TreeNode group = viewModel.getJunkGroups().get(i);
            if (group.isExpanded()) {
                count += group.getChildren().size();
            }
        }
        // 去除最后一个展开
        TreeNode last = viewModel.getJunkGroups().get(viewModel.getJunkGroups().size() - 1);
        if (last == targetGroup && last.isExpanded()) {
            count -= last.getChildren().size();
        }
        return count;
    }

    public static class IconListPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages up to position 1 scale with distance from the center: 0 gives 1.0, 0.5 gives
            // 0.8, and 1 gives 0.6.
            if (position <= 1) {
                // position < 0 左边的缩小，position > 0 右边的缩小
                float factor = 0.6f;
                float scale = factor + (1 - factor) * (1 - Math.abs(position));
                page.setScaleX(scale);
                if (position > 0) {
                    // Moves a side page by twice its scale in pixels toward the center, pulling it
                    // slightly in.
                    page.setTranslationX(-scale * 2);
                } else if (position < 0) {
                    page.setTranslationX(scale * 2);
                }
                page.setScaleY(scale);
            } else {
                // 最小缩小0.6倍
                page.setScaleX(0.6f);
                page.setScaleY(0.6f);
            }
        }
    }

    class IconPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            try {
                // Errors while removing a page are ignored.
                container.removeView((View) object);
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getCount() {
            // The page count is the icon list length, which the loop listener uses to find the
            // first and last pages.
            return iconResIds.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(ViewGroup container, int position) {
            // 图标页布局
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_junk_icon_page, container, false);
            ImageView iv = v.findViewById(R.id.iv_icon_index);
            iv.setImageResource(iconResIds[position]);
            // Each page is added at a fixed 46dp square, whatever size the inflated layout asks
            // for.
            container.addView(v, ScreenUtils.dp2px(46), ScreenUtils.dp2px(46));
            return v;
        }
    }
}
