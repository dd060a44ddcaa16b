/*
 * Shows the user's hidden photos from VideoRepository in a four-column grid and lets them delete
 * or restore a selection. Repository work runs on a private HandlerThread through workHandler;
 * results come back as messages to mainHandler, which alone touches the adapter and views. Delete
 * and restore copy the adapter list on the main thread, pick the selected items on the worker,
 * call the repository, then the main thread removes those items and refreshes. onCreateView must
 * build the adapter and views before the handlers, and the handlers before loadPhotos sends its
 * first message.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPhotoFragment extends PrivacyBaseFragment implements PrivacyRecyApt.PhotoSelectListener {

    /**
     * Main-thread codes are UPDATE_ADAPTER, LOAD_FINISH, RESTORE_FINISH and SHOW_WAITING; worker
     * codes are LOAD_PHOTOS, DELETE and RESTORE, so each handler ignores the others' codes.
     */
    private static final int MSG_UPDATE_ADAPTER = 4913;

    private static final int MSG_LOAD_PHOTOS = 4912;

    /**
     * Despite its name, this is the code sent after a delete completes.
     */
    private static final int MSG_LOAD_FINISH = 4915;

    private static final int MSG_DELETE = 4914;

    private static final int MSG_RESTORE = 4916;

    private static final int MSG_RESTORE_FINISH = 4917;

    private static final int MSG_SHOW_WAITING = 4918;

    /**
     * Bound to the main looper; every adapter and view change from background work goes through
     * it.
     */
    private Handler mainHandler;

    /**
     * Bound to workThread's looper; it is rebuilt with a new thread each time onCreateView runs.
     */
    private Handler workHandler;

    private HandlerThread workThread;

    private RecyclerView recyclerView;

    private PrivacyRecyApt<PrivacyRecyApt.PrivacyVH_File, PrivacyFileItem> adapter;

    private Group loadingGroup;

    private Group emptyGroup;

    private Group editGroup;

    /**
     * True while in multi-select mode. Every bind reads it, so changing it needs a full rebind, as
     * setSelectMode does.
     */
    private boolean selecting;

    /**
     * Created lazily by showLoadingDialog and reused; refresh dismisses it.
     */
    private PrivacyLoadingDialog loadingDialog;

    private View selectButton;

    /**
     * Written on the worker thread and read on the main thread only after the worker sends
     * MSG_UPDATE_ADAPTER, which keeps the read after the write.
     */
    private List<PrivacyFileItem> photoList;

    /**
     * Package-visible so BannerDismissClickListener can hide it.
     */
    ConstraintLayout bannerLayout;

    /**
     * Used after every removal: redraws all rows, shows the empty hint when no items remain, and
     * closes any waiting dialog.
     */
    private void refresh() {
        adapter.notifyDataSetChanged();
        emptyGroup.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.INVISIBLE);
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Returns true at the first selected item; an empty list gives false.
     */
    final boolean hasSelectedItems() {
        List<PrivacyFileItem> fileList = adapter.getData();
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends selection mode on the hosting gallery activity once a delete or restore is done; other
     * hosts are left alone.
     */
    private void updateGalleryToolbar() {
        if (getLifecycleActivity() != null) {
            if (getLifecycleActivity() instanceof PrivacyGalleryActivity) {
                ((PrivacyGalleryActivity) getLifecycleActivity()).setSelectionMode(false);
            }
        }
    }

    private void initHandlers() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_UPDATE_ADAPTER) {
                    // The list queried on the worker becomes the adapter's data, then the spinner
                    // group hides.
                    adapter.setData(photoList);
                    emptyGroup.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    loadingGroup.setVisibility(View.INVISIBLE);
                    loadingGroup.requestLayout();
                } else if (msg.what == MSG_LOAD_FINISH) {
                    // The selected items are removed from the adapter list here on the main
                    // thread, then redrawn.
                    adapter.getData().removeAll((List<?>) msg.obj);
                    refresh();
                    updateGalleryToolbar();
                   AnalyticsTracker.logDeviceOpened();
                } else if (msg.what == MSG_RESTORE_FINISH) {
                    // Same cleanup as after a delete, with the restore event logged instead.
                    adapter.getData().removeAll((List<?>) msg.obj);
                    refresh();
                    updateGalleryToolbar();
                    AnalyticsTracker.logNotifyViewed();
                } else if (msg.what == MSG_SHOW_WAITING) {
                    showLoadingDialog();
                }
            }
        };
        workThread = new HandlerThread("privacyPhotoWork");
        workThread.start();
        workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_LOAD_PHOTOS) {
                    try {
                        // A failed query gives an empty list, so the main thread still hides the
                        // spinner and shows the empty hint.
                        photoList = VideoRepository.getInstance().queryFiles(false);
                    } catch (Exception e) {
                        photoList = new ArrayList<>();
                    }
                    mainHandler.sendEmptyMessage(MSG_UPDATE_ADAPTER);
                } else if (msg.what == MSG_DELETE) {
                    List<PrivacyFileItem> list = new ArrayList<>();
                    // msg.obj is the copy made by deleteSelected, so the worker iterates its own
                    // list while the main thread may change the adapter's.
                    List<PrivacyFileItem> source = (List<PrivacyFileItem>) msg.obj;
                    for (int i = 0; i < source.size(); i++) {
                        PrivacyFileItem item = source.get(i);
                        if (item.selected) {
                            list.add(item);
                        }
                    }
                    // Large batches take a while, so a waiting dialog is shown meanwhile.
                    if (list.size() >= 40) {
                        // This message is queued before the finish message on the same main
                        // handler, so the dialog opens before refresh dismisses it; for example 39
                        // selected items show no dialog and 40 do.
                        mainHandler.sendEmptyMessage(MSG_SHOW_WAITING);
                    }
                    VideoRepository.getInstance().deleteFiles(list);
                    // The list sent back holds only the selected items, which the main thread then
                    // removes from the adapter.
                    mainHandler.obtainMessage(MSG_LOAD_FINISH, list).sendToTarget();
                } else if (msg.what == MSG_RESTORE) {
                    List<PrivacyFileItem> list = new ArrayList<>();
                    List<PrivacyFileItem> source = (List<PrivacyFileItem>) msg.obj;
                    for (int i = 0; i < source.size(); i++) {
                        PrivacyFileItem item = source.get(i);
                        if (item.selected) {
                            list.add(item);
                        }
                    }
                    // Same threshold as for delete: 40 or more selected items show the waiting
                    // dialog.
                    if (list.size() >= 40) {
                        mainHandler.sendEmptyMessage(MSG_SHOW_WAITING);
                    }
                    VideoRepository.getInstance().restoreFiles(list);
                    mainHandler.obtainMessage(MSG_RESTORE_FINISH, list).sendToTarget();
                }
            }
        };
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.photo_recycler);
        adapter = new PrivacyRecyApt<>(new PrivacyRecyApt.BindingCallback<PrivacyRecyApt.PrivacyVH_File, PrivacyFileItem>() {

            @Override
            public PrivacyRecyApt.PrivacyVH_File createViewHolder(ViewGroup parent, int viewType) {
                // Every cell uses the same file-item layout; viewType is not consulted.
                return new PrivacyRecyApt.PrivacyVH_File(LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_layout_file_item, parent, false));
            }

            @Override
            public void bindViewHolder(PrivacyRecyApt.PrivacyVH_File holder, int position, List<PrivacyFileItem> list) {
                // Reads selecting at bind time, so a mode change only shows on rows that are bound
                // again.
                holder.bind(list.get(position), selecting, position, PrivacyPhotoFragment.this);
            }
        });
        // The span of 4 matches the column count given to the spacing decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        int spacing = DensityUtils.dpToPx(3.0F);
        int top = DensityUtils.dpToPx(10.0F);
        recyclerView.addItemDecoration(new PrivacyRecyApt.SpacesItemDecoration(4, spacing, spacing, spacing, spacing, top, top, false));
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws a toggled cell at once without a change
        // animation.
        recyclerView.setItemAnimator(null);
    }

    private void initViews(View view) {
        loadingGroup = view.findViewById(R.id.home_loading_group);
        emptyGroup = view.findViewById(R.id.photo_empty_group);
        editGroup = view.findViewById(R.id.group_edit);
        view.findViewById(R.id.tv_edit_delete).setOnClickListener(new DeleteClickListener(this));
        view.findViewById(R.id.tv_edit_restore).setOnClickListener(new RestoreClickListener(this));
        bannerLayout = view.findViewById(R.id.banner_layout);
        // When the banner was closed earlier it is hidden and its close icon gets no listener.
        if (AppSettings.getInstance().isPrivacyBannerClosed()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.iv_clear_banner).setOnClickListener(new BannerDismissClickListener(this));
        }
        selectButton = view.findViewById(R.id.btn_photo_type);
        selectButton.setOnClickListener(new ImageTypeClickListener(this));
        ((TextView) view.findViewById(R.id.tv_empty_hint)).setText(R.string.privacy_no_photos);
    }

    public static PrivacyPhotoFragment newInstance() {
        return new PrivacyPhotoFragment();
    }

    private void showLoadingDialog() {
        // A dialog is made only once and only with a context; without one nothing is shown.
        if (loadingDialog == null) {
            if (getContext() != null) {
                loadingDialog = new PrivacyLoadingDialog(getContext());
            }
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void restoreSelected() {
        // Sends a copy so the worker never iterates the adapter's live list; needs onCreateView to
        // have created workHandler.
        workHandler.obtainMessage(MSG_RESTORE, new ArrayList<>(adapter.getData())).sendToTarget();
    }

    @Override
    public void onPhotoClick(PrivacyFileItem img) {
        if (getLifecycleActivity() != null) {
            if (getLifecycleActivity() instanceof PrivacyGalleryActivity) {
                ((PrivacyGalleryActivity) getLifecycleActivity()).showPreview(img, this);
            }
        }
    }

    @Override
    public void onItemChanged(PrivacyFileItem imgItem, int position) {
        // Redraws only the toggled cell rather than the whole grid.
        adapter.notifyItemChanged(position);
    }

    public void deleteSelected() {
        // Same snapshot pattern as restoreSelected, handled by the worker's MSG_DELETE branch.
        workHandler.obtainMessage(MSG_DELETE, new ArrayList<>(adapter.getData())).sendToTarget();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_fragment_photo, container, false);
        initRecyclerView(view);
        initViews(view);
        // Handlers are built after the views because mainHandler's messages use the adapter and
        // groups.
        initHandlers();
        // Must follow initHandlers, since loadPhotos sends through workHandler.
        loadPhotos();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // quitSafely lets messages already due run, then stops the thread; later sends to
        // workHandler go unhandled until onCreateView starts a new thread.
        workThread.quitSafely();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a closed banner state stored in AppSettings while the fragment was not resumed.
        if (bannerLayout != null) {
            if (AppSettings.getInstance().isPrivacyBannerClosed()) {
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike deleteSelected, this runs the repository call on the calling thread and touches one
     * item only.
     */
    public void updateItemState(PrivacyFileItem imgItem, boolean removeFromApp) {
        if (imgItem == null) {
            return;
        }
        List<PrivacyFileItem> list = new ArrayList<>();
        List<PrivacyFileItem> source = adapter.getData();
        for (int i = 0; i < source.size(); i++) {
            PrivacyFileItem item = source.get(i);
            // Only the first item with the same path is removed; with no match the list stays
            // empty and the repository still gets an empty list.
            if (imgItem.path.equals(item.path)) {
                // The item passed in is the one handed to the repository, not the adapter's
                // matching entry.
                list.add(imgItem);
                source.remove(i);
                break;
            }
        }
        if (removeFromApp) {
            VideoRepository.getInstance().deleteFiles(list);
            AnalyticsTracker.logDeviceOpened();
        } else {
            VideoRepository.getInstance().restoreFiles(list);
            AnalyticsTracker.logNotifyViewed();
        }
        refresh();
    }

    public void loadPhotos() {
        // Does nothing while the fragment is detached or has no activity, so no load is queued in
        // that state.
        if (!isAdded() || getLifecycleActivity() == null) return;
        workHandler.sendEmptyMessage(MSG_LOAD_PHOTOS);
    }

    public void setSelectMode(boolean selecting) {
        this.selecting = selecting;
        if (selecting) {
            selectButton.setVisibility(View.INVISIBLE);
            editGroup.setVisibility(View.VISIBLE);
        } else {
            selectButton.setVisibility(View.VISIBLE);
            editGroup.setVisibility(View.INVISIBLE);
            // Leaving selection mode clears every selected flag, so the next entry into selection
            // starts empty.
            List<PrivacyFileItem> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).selected = false;
            }
        }
        editGroup.requestLayout();
        // A full rebind is needed because every cell reads selecting when it is bound.
        adapter.notifyDataSetChanged();
    }
}
