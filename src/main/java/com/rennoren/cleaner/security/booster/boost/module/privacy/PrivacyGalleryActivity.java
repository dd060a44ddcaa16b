/*
 * Gallery screen for hidden photos and videos: two tabs in a ViewPager2, a preview panel for one
 * item, and delete and restore sheets. Once data is ready, every resume checks storage access. It
 * asks for permission or all-files access first, and reloads both tabs only when access is in
 * place. Delete and restore act either on the previewed item or on a tab's selection, chosen by
 * the pendingTarget stored when a sheet is shown. Picked files are passed to VideoRepository on a
 * background thread before both tabs reload, and every click goes through the same debounce before
 * onClickBody handles it.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.constants.FileProviderConfig;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;
import com.permissionx.guolindev.PermissionX;
import com.safedk.android.utils.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class PrivacyGalleryActivity extends BaseActivity<PrivacyGalleryVM> implements View.OnClickListener {

    /**
     * Set in the static initializer, before any click; onClick builds each join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private TipRequestPermissionDialog deleteDialog;
    NestedScrollView scrollPanel;
    ConstraintLayout previewPanel;
    private AppCompatTextView toggleText;

    private PrivacyPhotoFragment photoFragment;
    private PrivacyVideoFragment videoFragment;
    /**
     * Mirrors the toggle text and both fragments' select mode; only setSelectionMode changes it.
     */
    private boolean selectionMode;
    /**
     * The item shown in the preview panel and the fragment it came from. They are read by the
     * preview click, and by the delete and restore sheets when the activity itself is the target.
     */
    private PrivacyFileItem currentItem;
    private Fragment currentFragment;
    private PrivacyDeleteDialog deleteSheet;
    private RestoreSheet restoreSheet;
    /**
     * The activity itself means the previewed item, and photoFragment or videoFragment means that
     * fragment's selection. It is kept in a field because each sheet and its listener are built
     * once and then reused.
     */
    private Object pendingTarget;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PrivacyGalleryActivity.java", PrivacyGalleryActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.rennoren.cleaner.security.booster.boost.module.privacy.PrivacyGalleryActivity",
                        "android.view.View", "v", "", "void"), 170);
    }

    @Override
    protected Class<PrivacyGalleryVM> getViewModelClass() {
        return PrivacyGalleryVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        AppSettings.getInstance().saveNowL2();
        // The fragments are built here, or taken from the fragment manager when the pager
        // restores them, and handed to the adapter. This makes photoFragment and videoFragment
        // the same instances that the pager shows.
        photoFragment = PrivacyPhotoFragment.newInstance();
        videoFragment = PrivacyVideoFragment.newInstance();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof PrivacyPhotoFragment) {
                photoFragment = (PrivacyPhotoFragment) restored;
            } else if (restored instanceof PrivacyVideoFragment) {
                videoFragment = (PrivacyVideoFragment) restored;
            }
        }
        scrollPanel = findViewById(R.id.scroll_panel);
        previewPanel = findViewById(R.id.layout_preview);
        toggleText = findViewById(R.id.btn_toggle);
        setTitleRes(R.string.secret_collection);
        setTitleResIn(R.string.hide_guide_title, findViewById(R.id.hide_title));
        // Each title bar has its own back button: the hide_title one hides scrollPanel, and the
        // title one hides previewPanel.
        findViewById(R.id.hide_title).findViewById(R.id.btn_back).setOnClickListener(new PrivacyGalleryHideScrollListener(this));
        findViewById(R.id.title).findViewById(R.id.btn_back).setOnClickListener(new PrivacyGalleryHideLayoutListener(this));
        ViewPager2 viewPager = findViewById(R.id.pager);

        DemoCollectionAdapter adapter = new DemoCollectionAdapter(this, photoFragment, videoFragment);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the other tab created as well; setSelectionMode does
        // nothing unless both fragments are added.
        viewPager.setOffscreenPageLimit(1);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(position == 0 ? R.string.photos : R.string.videos)
        ).attach();
        toggleText.setOnClickListener(this);
        findViewById(R.id.btnHide).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
        findViewById(R.id.btnRestore).setOnClickListener(this);
        findViewById(R.id.preview).setOnClickListener(this);
        PlacementAdHelper.load(this, ActionKeys.PRIVACY_GALLERY);
        subscribeTopic(ExtraKeys.PRIVACY_GALLERY);
        AnalyticsTracker.logPrivacyDialog();
    }

    private void checkStoragePermission() {
        // On R and newer, read permission is not enough. Without all-files access the tip dialog
        // is shown, created only once, and the method returns without loading.
        if (PermissionX.isGranted(RennoRenApplication.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    if (deleteDialog == null) {
                        deleteDialog = new TipRequestPermissionDialog(this, TipRequestPermissionDialog.TYPE_PRIVACY_FILES);
                        deleteDialog.setOnCancelListener(this::onDeleteDialogCancel);
                    }
                    if (!deleteDialog.isShowing()) {
                        deleteDialog.show();
                    }
                    return;
                }
            }

            // Access is in place, so a tip dialog still open from an earlier check is closed
            // before the tabs reload.
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            clearAndReset();
        } else {
            // Without read permission, both read and write are requested and onPermissionResult
            // takes over.
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(this::onPermissionResult);
        }
    }

    /**
     * Cancelling the access dialog leaves the gallery. super.exitActivity skips the
     * PlacementAdHelper ad in the override.
     */
    private void onDeleteDialogCancel(DialogInterface dialog) {
        // When the activity is already finishing, no second exit is started.
        if (isFinishing()) {
            return;
        }
        super.exitActivity();
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            // On R and newer a grant still leads to the tip dialog instead of loading; below R the
            // tabs reload at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (deleteDialog == null) {
                    deleteDialog = new TipRequestPermissionDialog(this, TipRequestPermissionDialog.TYPE_PRIVACY_FILES);
                    deleteDialog.setOnCancelListener(this::onPermissionDialogCancel);
                }
                if (!deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            } else {
                clearAndReset();
            }

        } else {
            // A denial leaves the gallery with a toast through super.exitActivity, so no ad is
            // tried.
            ToastUtil.show(R.string.permission_required);
            super.exitActivity();
        }
    }

    private void onPermissionDialogCancel(DialogInterface dialog) {
        if (isFinishing()) {
            return;
        }
        super.exitActivity();
    }

    private void clearAndReset() {
        // Both fragments are touched here, so this runs on the main thread; onActivityResult posts
        // it there after its background work.
        photoFragment.loadPhotos();
        videoFragment.loadVideos();
        AnalyticsTracker.logLockAppChecked();
    }

    @Override
    protected void exitActivity() {
        String key = ActionKeys.PRIVACY_GALLERY;
        // If PlacementAdHelper shows an ad, exit waits until its callback finishes. Otherwise
        // the activity exits at once.
        boolean shown = PlacementAdHelper.tryShow(this, key, new PlacementAdHelper.ShowCallback(key) {
            @Override
            public void onFinished(PlacementAd ad, String permission, String desc) {
                super.onFinished(ad, permission, desc);
                PrivacyGalleryActivity.super.exitActivity();
            }
        });
        // Exactly one of the two paths exits: the callback when an ad was shown, and this line
        // when none was.
        if (!shown) {
            super.exitActivity();
        }

    }


    /**
     * createFragment returns the two instances passed in rather than building new ones; position 0
     * gets photos and any other position gets videos.
     */
    public static class DemoCollectionAdapter extends FragmentStateAdapter {

        private final PrivacyPhotoFragment photos;
        private final PrivacyVideoFragment videos;

        public DemoCollectionAdapter(FragmentActivity fragmentActivity, PrivacyPhotoFragment photos, PrivacyVideoFragment videos) {
            super(fragmentActivity);
            this.photos = photos;
            this.videos = videos;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return photos;
            }
            return videos;
        }

        @Override
        public int getItemCount() {
            // Fixed at two tabs, photos and videos.
            return 2;
        }
    }

    public void showDeleteSheet(Object target) {
        // Stored before the sheet is shown and read only when the user confirms, so the latest
        // call decides what is deleted.
        pendingTarget = target;
        if (deleteSheet == null) {
            deleteSheet = new PrivacyDeleteDialog(this, new PrivacyDeleteDialog.DeleteSheetListener() {
                @Override
                public void delete() {
                    // An activity target sends the previewed item to the fragment it came from,
                    // with true here and false on restore. Any fragment other than photoFragment
                    // counts as the video tab. A fragment target deletes that fragment's
                    // selection.
                    if (pendingTarget == PrivacyGalleryActivity.this) {
                        if (currentFragment == photoFragment) {
                            photoFragment.updateItemState(currentItem, true);
                        } else {
                            videoFragment.updateItemState(currentItem, true);
                        }
                    } else if (pendingTarget == photoFragment) {
                        photoFragment.deleteSelected();
                    } else if (pendingTarget == videoFragment) {
                        videoFragment.deleteSelected();
                    }
                    // The preview panel is hidden after any confirmed delete, including a
                    // selection delete.
                    previewPanel.setVisibility(View.INVISIBLE);
                }
            });
        }
        deleteSheet.show();
    }

    public void showRestoreSheet(Object target) {
        pendingTarget = target;
        if (restoreSheet == null) {
            restoreSheet = new RestoreSheet(this, new RestoreSheet.RestoreSheetListener() {
                @Override
                public void restore() {
                    // Same dispatch as delete, with false for the previewed item and
                    // restoreSelected for a fragment target.
                    if (pendingTarget == PrivacyGalleryActivity.this) {
                        if (currentFragment == photoFragment) {
                            photoFragment.updateItemState(currentItem, false);
                        } else {
                            videoFragment.updateItemState(currentItem, false);
                        }
                    } else if (pendingTarget == photoFragment) {
                        photoFragment.restoreSelected();
                    } else if (pendingTarget == videoFragment) {
                        videoFragment.restoreSelected();
                    }
                    previewPanel.setVisibility(View.INVISIBLE);
                }
            });
        }
        restoreSheet.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer per press: first scrollPanel, then the preview, then selection
        // mode, and only then the default handling. With the preview open in selection mode, the
        // first press hides the preview and the second leaves selection mode.
        if (scrollPanel.getVisibility() == View.VISIBLE) {
            scrollPanel.setVisibility(View.INVISIBLE);
            return;
        }
        if (previewPanel.getVisibility() == View.VISIBLE) {
            previewPanel.setVisibility(View.INVISIBLE);
            return;
        }
        if (selectionMode) {
            setSelectionMode(false);
            return;
        }
        super.onBackPressed();
    }

    private static final void onClickBody(PrivacyGalleryActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.btn_toggle) {
            activity.setSelectionMode(!activity.selectionMode);
        } else if (v.getId() == R.id.btnHide) {
            activity.scrollPanel.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btnDelete) {
            // Passing the activity as the target makes the sheet act on the previewed item.
            activity.showDeleteSheet(activity);
        } else if (v.getId() == R.id.btnRestore) {
            activity.showRestoreSheet(activity);
        } else if (v.getId() == R.id.preview) {
            PrivacyFileItem currentItem = activity.currentItem;
            if (currentItem != null && currentItem.checkable) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                File file = new File(activity.currentItem.path);
                // From N on, the file goes out as a FileProvider content Uri under the app
                // authority, which the viewer can read thanks to FLAG_GRANT_READ_URI_PERMISSION;
                // older versions use a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(activity,
                            "com.rennoren.cleaner.security.booster.boost" + FileProviderConfig.AUTHORITY_SUFFIX, file);
                    intent.setDataAndType(uri, "video/*");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "video/*");
                }
                safedkStartActivity(activity, intent);
            }
        }
    }

    // Drops a repeated click on the same view that arrives shortly after the previous one
    private static final void onClickAdvice(PrivacyGalleryActivity activity, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
            }
        }
        // The last View argument is used, and without one nothing runs. A drop leaves the stored
        // time and hash unchanged.
        if (clickedView != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            int hashCode = clickedView.hashCode();
            // A click is dropped when the same view hash repeats more than 80 ms and less than 500
            // ms after the last accepted click. With the last click at 2000 ms, the same view at
            // 2300 ms gives 300 and is dropped. Taps at 2050 ms (50) and 2600 ms (600) both pass,
            // as does a tap on any other view.
            if (timeInMillis - SingleClickAspect.getLastClickTime(aspect) > 80L
                    && timeInMillis - SingleClickAspect.getLastClickTime(aspect) < 500L
                    && hashCode == SingleClickAspect.getLastViewHash(aspect)) {
                return;
            }
            SingleClickAspect.setLastClickTime(aspect, timeInMillis);
            SingleClickAspect.setLastViewHash(aspect, hashCode);
            onClickBody(activity, v, proceedingJoinPoint);
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until dataLoaded is set, because clearAndReset needs photoFragment and
        // videoFragment, which onDataReady assigns. Each later resume checks again, so a change in
        // access shows up on return to the screen.
        if (dataLoaded) {
            checkStoragePermission();
        }
    }

    /**
     * The system picker's answer (ActivityNavigator.navigate): the picked photos or videos move
     * into the vault off the main thread, then both tabs reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful pick of photos or videos is ignored.
        if (resultCode != RESULT_OK
                || (requestCode != ActivityNavigator.PICK_PHOTOS && requestCode != ActivityNavigator.PICK_VIDEOS)) {
            return;
        }
        ClipData clip = data.getClipData();
        TaskScheduler.getInstance().execute(() -> {
            // With several picks, ClipData holds them all; with a single pick clip is null and the
            // loop runs once on data.getData(). Three picked videos give three queries, each
            // passing true as the video flag.
            for (int i = 0; i < (clip != null ? clip.getItemCount() : 1); i++) {
                Uri uri = clip != null ? clip.getItemAt(i).getUri() : data.getData();
                // Each Uri is resolved to a file path through its DATA column. Try-with-resources
                // closes the cursor, and a null or empty cursor skips that item.
                try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        VideoRepository.getInstance().hideFile(cursor.getString(0), requestCode == ActivityNavigator.PICK_VIDEOS);
                    }
                }
            }
            // The reload is posted back to the main thread once every item has been handled.
            TaskScheduler.getInstance().postToMain(this::clearAndReset);
        });
    }

    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped after the log line instead of reaching startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_gallery;
    }

    @Override
    protected boolean usesViewModelBinding() {
        return true;
    }

    public void setSelectionMode(boolean select) {
        // Until both fragments are added this does nothing, leaving selectionMode and the toggle
        // text as they were.
        if (photoFragment.isAdded() && videoFragment.isAdded()) {
            // The toggle reads cancel while selecting and select otherwise.
            if (!select) {
                toggleText.setText(R.string.select);
            } else {
                toggleText.setText(R.string.cancel);
            }
            selectionMode = select;
            photoFragment.setSelectMode(select);
            videoFragment.setSelectMode(select);
        }
    }


    public void showPreview(PrivacyFileItem item, Fragment fragment) {
        currentFragment = fragment;
        currentItem = item;
        // checkable picks the videos title and the play icon; an item without it counts as a
        // photo.
        if (item.checkable) {
            setTitleResIn(R.string.videos, findViewById(R.id.title));
        } else {
            setTitleResIn(R.string.photos, findViewById(R.id.title));
        }
        findViewById(R.id.play_icon).setVisibility(item.checkable ? View.VISIBLE : View.INVISIBLE);
        // MultiTransformation applies center-crop first, then 16 dp rounded corners.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))));
        Glide.with(this).load(Uri.fromFile(new File(item.path))).apply(options).into((ImageView) findViewById(R.id.preview));
        previewPanel.setVisibility(View.VISIBLE);
    }

}
