/*
 * Lists the videos returned by VideoRepository in a four-column grid and lets the user select some
 * of them to delete or restore. Scanning and the repository delete/restore calls run on a private
 * HandlerThread through workHandler. Each job finishes by posting a message to mainHandler, which
 * updates the adapter's list and the empty and loading views on the main thread. The items field
 * and the PrivacyFileItem objects themselves are shared by both threads. onCreateView must build
 * the views and handlers before loadVideos sends the first scan, and onDestroyView stops the
 * worker thread.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrivacyVideoFragment extends PrivacyBaseFragment implements PrivacyRecyApt.PhotoSelectListener {

    /**
     * Message codes for the two handlers. The restore path uses the literals 4932 and 4933, which
     * equal SCAN + 4 and SCAN + 5, so none of the codes collide.
     */
    private final static int SCAN = 4928;
    private final static int SCAN_RESULT = SCAN + 1;
    private final static int REMOVE_FILE = SCAN + 2;
    private final static int REMOVE_FILE_RES = SCAN + 3;
    private final static int SHOW_LOADING_DIALOG = SCAN + 6;
    /**
     * Its data list is the main thread's view of the grid; removals are made on that list directly
     * and then followed by a notify call.
     */
    private PrivacyRecyApt<PrivacyRecyApt.PrivacyVH_File, PrivacyFileItem> adapter;
    /**
     * Bound to workThread's looper, so scans and repository calls posted here run off the main
     * thread.
     */
    private Handler workHandler;
    /**
     * Bound to the main looper; every adapter and view change made in response to worker results
     * goes through it.
     */
    private Handler mainHandler;
    private Group loadingGroup;
    private Group emptyGroup;
    private Group selectModeGroup;
    private RecyclerView recyclerView;
    /**
     * Read by bindViewHolder for every cell, so changing it needs a full rebind, which
     * setSelectMode does.
     */
    private boolean selectMode;
    ConstraintLayout tipLayout;
    /**
     * Written by the worker during a scan and read on the main thread when SCAN_RESULT arrives;
     * the message hands the new list over.
     */
    private List<PrivacyFileItem> items;
    private HandlerThread workThread;
    private View enterSelectButton;

    /**
     * Created on first need and then reused; the user cannot close it, so it stays up until
     * refreshUi dismisses it.
     */
    private PrivacyLoadingDialog loadingDialog;

    /**
     * Rebinds the whole grid and shows the empty state when no items remain. It also closes the
     * loading dialog if a large delete or restore opened one.
     */
    private void refreshUi() {
        adapter.notifyDataSetChanged();
        emptyGroup.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.INVISIBLE);
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Scans the adapter list and returns false for an empty list. It is package-visible so the
     * delete and restore listeners below can skip their sheets when nothing is selected.
     */
    final boolean hasSelection() {
        List<PrivacyFileItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).selected) return true;
        }
        return false;
    }

    /**
     * Asks the hosting PrivacyGalleryActivity to leave selection mode after a batch operation. It
     * does nothing when the fragment is detached or hosted by another activity.
     */
    private void syncActivityState() {
        if (getLifecycleActivity() == null) return;
        if (getLifecycleActivity() instanceof PrivacyGalleryActivity) {
            ((PrivacyGalleryActivity) getLifecycleActivity()).setSelectionMode(false);
        }
    }

    private void setupHandlers() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Hands the scanned list to the adapter and replaces the loading indicator with
                // either the grid or the empty state.
                if (msg.what == SCAN_RESULT) {
                    adapter.setData(items);
                    emptyGroup.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    loadingGroup.setVisibility(View.INVISIBLE);
                    loadingGroup.requestLayout();
                } else if (msg.what == REMOVE_FILE_RES) {
                    // PrivacyFileItem does not override equals, so removeAll matches by reference.
                    // This works because the worker built the list from the same objects the
                    // adapter holds.
                    adapter.getData().removeAll((List<?>) msg.obj);
                    refreshUi();
                    syncActivityState();
                    AnalyticsTracker.logLockOpened();
                } else if (msg.what == 4933) {
                    adapter.getData().removeAll((List<?>) msg.obj);
                    refreshUi();
                    syncActivityState();
                    AnalyticsTracker.logAboutViewed();
                } else if (msg.what == SHOW_LOADING_DIALOG) {
                    showLoadingDialog();
                }
            }
        };

        // A new thread is started each time the view is created, and onDestroyView quits it.
        workThread = new HandlerThread("privacyVideoWork");
        workThread.start();

        workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == SCAN) {
                    try {
                        // Any exception during the query falls back to an empty list, so the main
                        // thread still leaves the loading state and shows the empty view.
                        items = VideoRepository.getInstance().queryVideos(true);
                    } catch (Exception e) {
                        items = new ArrayList<>();
                    }
                    mainHandler.sendEmptyMessage(SCAN_RESULT);
                } else if (msg.what == REMOVE_FILE) {
                    List<PrivacyFileItem> selected = new ArrayList<>();
                    // This is a copy of the adapter's list, so changes to that list's structure on
                    // the main thread do not disturb this loop. The selected flags are read from
                    // the shared item objects as they are at this moment.
                    List<PrivacyFileItem> items = (List<PrivacyFileItem>) msg.obj;
                    // Selected items are only collected here. The main thread takes them out of
                    // the adapter's list when the result message arrives.
                    for (int i = 0; i < items.size(); i++) {
                        PrivacyFileItem videoItem = items.get(i);
                        if (videoItem.selected) {
                            selected.add(videoItem);
                        }
                    }
                    // Only batches of 100 or more show the loading dialog. For example, 99
                    // selected items run with no dialog and 100 show it; refreshUi closes the
                    // dialog when the result arrives.
                    if (selected.size() >= 100) {
                        mainHandler.sendEmptyMessage(SHOW_LOADING_DIALOG);
                    }
                    VideoRepository.getInstance().remove(selected);
                    mainHandler.obtainMessage(REMOVE_FILE_RES, selected).sendToTarget();
                } else if (msg.what == 4932) {
                    List<PrivacyFileItem> selected = new ArrayList<>();
                    List<PrivacyFileItem> items = (List<PrivacyFileItem>) msg.obj;
                    for (int i = 0; i < items.size(); i++) {
                        PrivacyFileItem videoItem = items.get(i);
                        if (videoItem.selected) {
                            selected.add(videoItem);
                        }
                    }
                    if (selected.size() >= 100) {
                        mainHandler.sendEmptyMessage(SHOW_LOADING_DIALOG);
                    }
                    VideoRepository.getInstance().restore(selected);
                    mainHandler.obtainMessage(4933, selected).sendToTarget();
                }
            }
        };
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.u);
        adapter = new PrivacyRecyApt<>(new PrivacyRecyApt.BindingCallback<PrivacyRecyApt.PrivacyVH_File, PrivacyFileItem>() {
            @Override
            public PrivacyRecyApt.PrivacyVH_File createViewHolder(ViewGroup parent, int viewType) {
                return new PrivacyRecyApt.PrivacyVH_File(LayoutInflater.from(parent.getContext()).inflate(R.layout.h_, parent, false));
            }

            @Override
            public void bindViewHolder(PrivacyRecyApt.PrivacyVH_File holder, int position, List<PrivacyFileItem> dataItems) {
                // Passes the current selectMode at bind time, and registers this fragment for the
                // cell's click and change callbacks.
                holder.bind(dataItems.get(position), selectMode, position, PrivacyVideoFragment.this);
            }
        });
        // Four columns, matching the column count given to the spacing decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Converts dp to pixels: 3 dp on every side of a cell and 10 dp of bottom spacing.
        int left = DensityUtils.dp2px(3f);
        int bottom = DensityUtils.dp2px(10f);
        recyclerView.addItemDecoration(new PrivacyRecyApt.SpacesItemDecoration(4, left, left, left, left, bottom, bottom, false));
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws a cell without a change animation.
        recyclerView.setItemAnimator(null);
    }

    private void setupViews(View root) {
        loadingGroup = root.findViewById(R.id.f5);

        emptyGroup = root.findViewById(R.id.ac);

        selectModeGroup = root.findViewById(R.id.cs);

        root.findViewById(R.id.ct).setOnClickListener(new DeleteClick(this));

        root.findViewById(R.id.cz).setOnClickListener(new RestoreClick(this));

        tipLayout = root.findViewById(R.id.cw);

        // When the tip was already dismissed it is hidden here, and its close button never gets a
        // listener.
        if (AppSettings.getInstance().isPrivacyTipDismissed()) {
            tipLayout.setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.cu).setOnClickListener(new HideTipClick(this));
        }

        enterSelectButton = root.findViewById(R.id.f7);
        enterSelectButton.setOnClickListener(new SelectTypeClick(this));

        TextView tipTxt = root.findViewById(R.id.ad);
        tipTxt.setText(R.string.nh);
        ImageView tipIcon = root.findViewById(R.id.ab);
        tipIcon.setImageResource(R.drawable.ico_scan_fail);
    }

    /**
     * Creates the fragment with no arguments bundle; all data is loaded after the view is created.
     */
    public static PrivacyVideoFragment newInstance() {
        PrivacyVideoFragment proImgFrg = new PrivacyVideoFragment();
        return proImgFrg;
    }

    private void showLoadingDialog() {
        if (loadingDialog == null && getContext() != null) {
            loadingDialog = new PrivacyLoadingDialog(getContext());
        }
        if (loadingDialog != null) loadingDialog.show();
    }

    /**
     * Sends a copy of the adapter's list to the worker, which restores only the items marked
     * selected. workHandler exists only after onCreateView, so this must not be called before the
     * view is created.
     */
    public void restoreSelected() {
        workHandler.obtainMessage(4932, new ArrayList<>(adapter.getData())).sendToTarget();
    }

    @Override
    public void onItemClick(PrivacyFileItem item) {
        if (getLifecycleActivity() == null) return;
        if (getLifecycleActivity() instanceof PrivacyGalleryActivity) {
            ((PrivacyGalleryActivity) getLifecycleActivity()).showPreview(item, this);
        }
    }

    @Override
    public void onItemChanged(PrivacyFileItem item, int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Same as restoreSelected but posts REMOVE_FILE; the grid loses the items only when the result
     * comes back on the main thread.
     */
    public void deleteSelected() {
        workHandler.obtainMessage(REMOVE_FILE, new ArrayList<>(adapter.getData())).sendToTarget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The adapter and views must exist before results can be posted to
        // them, and setupHandlers must run before loadVideos uses workHandler.
        View view = inflater.inflate(R.layout.fz, container, false);
        setupRecyclerView(view);
        setupViews(view);
        setupHandlers();
        loadVideos();
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Checks the stored flag again so that a tip dismissed while this fragment was paused is
        // hidden on return. tipLayout is null until the view is first created.
        if (tipLayout != null) {
            if (AppSettings.getInstance().isPrivacyTipDismissed()) {
                tipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the first adapter entry whose path equals item.path, calls VideoRepository.remove
     * when unlock is true or restore otherwise, and refreshes. Example: paths [a, b, c] with
     * item.path b leave [a, c]. The passed item goes to the repository, not the list entry, and
     * with no path match the repository gets an empty list. Unlike deleteSelected, this runs on
     * the calling thread.
     */
    public void updateItemState(PrivacyFileItem item, boolean unlock) {
        if (item == null) return;
        List<PrivacyFileItem> move = new ArrayList<>();
        List<PrivacyFileItem> videoItems = adapter.getData();
        for (int i = 0; i < videoItems.size(); i++) {
            if (item.path.equals(videoItems.get(i).path)) {
                move.add(item);
                // The break right after removing keeps the index loop valid and limits the change
                // to one entry.
                videoItems.remove(i);
                break;
            }
        }
        if (unlock) {
            VideoRepository.getInstance().remove(move);
            AnalyticsTracker.logLockOpened();
        } else {
            VideoRepository.getInstance().restore(move);
            AnalyticsTracker.logAboutViewed();
        }
        refreshUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (workThread != null) {
            // quitSafely lets messages that are already due finish and drops later ones, so a scan
            // or removal in progress can still post its result to mainHandler.
            workThread.quitSafely();
        }
    }

    public void loadVideos() {
        // Scans only while the fragment is attached to an activity; it can be called again to
        // rescan.
        if (isAdded() && getLifecycleActivity() != null) {
            workHandler.sendEmptyMessage(SCAN);
        }
    }

    /**
     * Switches between the enter-select button and the selection toolbar group. Leaving selection
     * mode clears every item's selected flag, so entering again starts with nothing selected. The
     * full notify makes every cell rebind with the new mode.
     */
    public void setSelectMode(boolean enable) {
        this.selectMode = enable;
        if (enable) {
            enterSelectButton.setVisibility(View.INVISIBLE);
            selectModeGroup.setVisibility(View.VISIBLE);
        } else {
            enterSelectButton.setVisibility(View.VISIBLE);
            selectModeGroup.setVisibility(View.INVISIBLE);
            List<PrivacyFileItem> items = adapter.getData();
            for (int i = 0; i < items.size(); i++) {
                PrivacyFileItem item = items.get(i);
                item.selected = false;
            }
        }
        selectModeGroup.requestLayout();
        adapter.notifyDataSetChanged();
    }

    /**
     * Delete button listener. After the shared debounce it asks the hosting PrivacyGalleryActivity
     * for its delete sheet, but only when at least one item is selected; a tap with nothing
     * selected does nothing.
     */
    static class DeleteClick implements View.OnClickListener {
        /**
         * Describes this listener's onClick for the join point, built once when the class
         * initializes.
         */
        private static JoinPoint.StaticPart joinPoint = null;
        final PrivacyVideoFragment fragment;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory module = new Factory("PrivacyVideoFragment.java", DeleteClick.class);
            //静态变量
            joinPoint = module.makeSJP("method-execution", module.makeMethodSig("1", "onClick",
                    "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyVideoFragment$2", "android.view.View", "v", "",
                    "void"), 166);
        }

        DeleteClick(PrivacyVideoFragment fragment) {
            this.fragment = fragment;
        }


        private static final void clickBody(DeleteClick clickF, View v, JoinPoint joinPoint) {
            if (clickF.fragment.getLifecycleActivity() == null) return;
            if (clickF.fragment.getLifecycleActivity() instanceof PrivacyGalleryActivity) {
                if (clickF.fragment.hasSelection()) {
                    ((PrivacyGalleryActivity) clickF.fragment.getLifecycleActivity()).showDeleteSheet(clickF.fragment);
                }
            }
        }

        private static final void clickAspect(DeleteClick clickF, View v, JoinPoint joinPoint, SingleClickAspect singleAspect, ProceedingJoinPoint joinPointObj) {
            Object[] objects = joinPointObj.getArgs();
            View view = null;
            for (Object object : objects) {
                if (object instanceof View) {
                    view = (View) object;
                }
            }
            if (view == null) return;
            // Uses the same debounce as the dialog: a click on the same view more than 80 ms and
            // less than 500 ms after the last accepted click is dropped, and the timing state
            // lives on the SingleClickAspect instance.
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
            // The clicked view becomes the join point's only argument, which clickAspect reads
            // back through getArgs().
            JoinPoint joinPoint = Factory.makeJP(DeleteClick.joinPoint, this, this, view);
            clickAspect(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

    }

    /**
     * Tip close listener. It records the dismissal in AppSettings first, so onResume and later
     * view creation keep the tip hidden, and then hides the tip right away.
     */
    static class HideTipClick implements View.OnClickListener {
        private static JoinPoint.StaticPart joinPoint = null;
        final PrivacyVideoFragment fragment;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory module = new Factory("PrivacyVideoFragment.java", HideTipClick.class);
            //静态变量
            joinPoint = module.makeSJP("method-execution", module.makeMethodSig("1", "onClick",
                    "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyVideoFragment$4", "android.view.View", "v", "",
                    "void"), 187);
        }

        HideTipClick(PrivacyVideoFragment fragment) {
            this.fragment = fragment;
        }

        private static final void clickBody(HideTipClick clickF, View v, JoinPoint joinPoint) {
            AppSettings.getInstance().setPrivacyTipDismissed();
            clickF.fragment.tipLayout.setVisibility(View.GONE);
        }

        private static final void clickAspect(HideTipClick clickF, View v, JoinPoint joinPoint, SingleClickAspect singleAspect, ProceedingJoinPoint joinPointObj) {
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
            JoinPoint joinPoint = Factory.makeJP(HideTipClick.joinPoint, this, this, view);
            clickAspect(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

    }

    /**
     * Restore button listener. It shows the activity's restore sheet only when at least one item
     * is selected.
     */
    static class RestoreClick implements View.OnClickListener {
        private static JoinPoint.StaticPart joinPoint = null;
        final PrivacyVideoFragment fragment;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory module = new Factory("PrivacyVideoFragment.java", RestoreClick.class);
            //静态变量
            joinPoint = module.makeSJP("method-execution", module.makeMethodSig("1", "onClick",
                    "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyVideoFragment$3", "android.view.View", "v", "",
                    "void"), 174);
        }

        RestoreClick(PrivacyVideoFragment fragment) {
            this.fragment = fragment;
        }

        private static final void clickBody(RestoreClick clickF, View v, JoinPoint joinPoint) {
            if (clickF.fragment.getLifecycleActivity() == null) return;
            if (clickF.fragment.getLifecycleActivity() instanceof PrivacyGalleryActivity) {
                if (clickF.fragment.hasSelection()) {
                    ((PrivacyGalleryActivity) clickF.fragment.getLifecycleActivity()).showRestoreSheet(clickF.fragment);
                }
            }
        }

        private static final void clickAspect(RestoreClick clickF, View v, JoinPoint joinPoint, SingleClickAspect singleAspect, ProceedingJoinPoint joinPointObj) {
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
            JoinPoint joinPoint = Factory.makeJP(RestoreClick.joinPoint, this, this, view);
            clickAspect(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

    }

    /**
     * Enter-select listener. It asks ActivityNavigator to open privacy_select_video_type after the
     * shared debounce.
     */
    static class SelectTypeClick implements View.OnClickListener {
        private static JoinPoint.StaticPart joinPoint = null;
        final PrivacyVideoFragment fragment;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory module = new Factory("PrivacyVideoFragment.java", SelectTypeClick.class);
            //静态变量
            joinPoint = module.makeSJP("method-execution", module.makeMethodSig("1", "onClick",
                    "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyVideoFragment$5", "android.view.View", "v", "",
                    "void"), 197);
        }

        SelectTypeClick(PrivacyVideoFragment fragment) {
            this.fragment = fragment;
        }

        private static final void clickBody(SelectTypeClick clickF, View v, JoinPoint joinPoint) {
            // getContext() is null once the fragment is detached, and then the click is ignored.
            if (clickF.fragment.getContext() != null) {
                ActivityNavigator.open(clickF.fragment.getContext(), "privacy_select_video_type");
            }
        }

        private static final void clickAspect(SelectTypeClick clickF, View v, JoinPoint joinPoint, SingleClickAspect singleAspect, ProceedingJoinPoint joinPointObj) {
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
            JoinPoint joinPoint = Factory.makeJP(SelectTypeClick.joinPoint, this, this, view);
            clickAspect(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }

    }
}
