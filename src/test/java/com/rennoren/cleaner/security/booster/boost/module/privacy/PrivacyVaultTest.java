/*
 * Drives the private vault screen, PrivacyGalleryActivity, against files under a mounted shared
 * storage root. Each test writes files under that root and hides some through VideoRepository,
 * which removes them from their original paths. It then opens the screen the way ActivityNavigator
 * does and taps through selection, restore, delete, add and preview. Results are checked on disk,
 * in the repository's photo and video queries, and in the item counts of the two tab lists.
 */
package com.rennoren.cleaner.security.booster.boost.module.privacy;

import com.rennoren.cleaner.security.booster.boost.SharedStorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The private vault screen over files that VideoRepository hid from external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrivacyVaultTest {

    /**
     * Set fresh by storage() before each test.
     */
    private Application app;
    private File root;

    @Before
    public void storage() {
        app = RuntimeEnvironment.getApplication();
        // Every test writes its files under this root; paths such as DCIM/Camera/p1.jpg are
        // relative to it.
        root = SharedStorage.mount(app);
        // Each test starts with all-files access granted; the one test without access turns it off
        // again before opening the screen.
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void hiddenPhotoIsListedAndSelectedRestoreMovesItBack() throws Exception {
        File photo = SharedStorage.write(root, "DCIM/Camera/p1.jpg", "photo-1".getBytes());
        File video = SharedStorage.write(root, "Movies/v1.mp4", "video-1".getBytes());
        // The second argument picks the tab: false for photos, true for videos, matching
        // queryFiles(false) and queryFiles(true) below.
        VideoRepository.getInstance().hideFile(photo.getPath(), false);
        VideoRepository.getInstance().hideFile(video.getPath(), true);
        assertFalse(photo.exists());
        assertFalse(video.exists());

        PrivacyGalleryActivity screen = open().get();
        RecyclerView photos = screen.findViewById(R.id.photo_recycler);
        RecyclerView videos = screen.findViewById(R.id.u);
        // Both tabs must list exactly their one hidden file before selection starts.
        idleUntil(() -> photos.getAdapter().getItemCount() == 1 && videos.getAdapter().getItemCount() == 1);

        // Select puts the screen into selection mode, so the next row click checks the photo
        // instead of opening the preview.
        assertTrue(ScreenPrinter.tap(screen.getWindow().getDecorView(), "Select"));
        idle();
        photos.getChildAt(0).performClick(); // checks the photo
        idle();
        ((View) photos.getParent()).findViewById(R.id.tv_edit_restore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof RestoreSheet);
        assertTrue(ScreenPrinter.tap(sheet.getWindow().getDecorView(), "Restore"));
        // The loop stops as soon as the file is back at its original path, or after 100 rounds.
        idleUntil(photo::exists);

        // Same bytes at the same path: the hidden file came back under its own name, not as a
        // renamed copy.
        assertArrayEquals("photo-1".getBytes(), Files.readAllBytes(photo.toPath()));
        assertEquals(0, photos.getAdapter().getItemCount());
        assertEquals(0, VideoRepository.getInstance().queryFiles(false).size());
        assertEquals(1, VideoRepository.getInstance().queryFiles(true).size()); // the video stays hidden
        // After the restore the screen leaves selection mode, so the toggle reads Select again.
        assertEquals("Select", ((android.widget.TextView) screen.findViewById(R.id.btn_toggle)).getText().toString());
    }

    /** Add photos opens the system's picker; the photo picked there moves into the vault and its tab. */
    @Test
    public void addPhotosHidesThePhotoPickedInTheSystemPicker() throws Exception {
        // The test reads back the DATA path the media store holds for the new row and writes the
        // photo's bytes there, so the picked URI and a real file match.
        ContentResolver media = app.getContentResolver(); // a photo in the media store, as a camera app saves it
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "p2.jpg");
        Uri picked = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File photo;
        try (Cursor cursor = media.query(picked, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            // Rooting the write at / keeps the DATA path as it stands.
            photo = SharedStorage.write(new File("/"), cursor.getString(0), "photo-2".getBytes());
        }
        PrivacyGalleryActivity screen = open().get();
        idle();
        assertTrue(ScreenPrinter.tap(screen.getWindow().getDecorView(), "Add photos"));
        // Add photos must start the picker for a result, not as a plain activity.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());

        // Answers the picker as a user's choice would: RESULT_OK with the picked row's URI as
        // data.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        RecyclerView photos = screen.findViewById(R.id.photo_recycler);
        idleUntil(() -> photos.getAdapter().getItemCount() == 1);

        assertEquals(1, photos.getAdapter().getItemCount());
        // The vault copy, found through the repository's only photo entry, holds the picked bytes,
        // and the file at the DATA path is gone.
        assertArrayEquals("photo-2".getBytes(), Files.readAllBytes(new File(VideoRepository.getInstance().queryFiles(false).get(0).path).toPath()));
        assertFalse(photo.exists());
    }

    /** Delete through the video tab's selection and the delete dialog removes the file for good. */
    @Test
    public void selectedVideoDeleteRemovesItForGood() throws Exception {
        File video = SharedStorage.write(root, "Movies/v1.mp4", "video-1".getBytes());
        // hideFile returns the vault entry; its path is where the hidden copy lives, not the
        // original path under Movies.
        PrivacyFileItem hidden = VideoRepository.getInstance().hideFile(video.getPath(), true);

        PrivacyGalleryActivity screen = open().get();
        RecyclerView videos = screen.findViewById(R.id.u);
        idleUntil(() -> videos.getAdapter().getItemCount() == 1);
        // btn_toggle is the toggle that reads Select in the first test; this click enters
        // selection mode.
        screen.findViewById(R.id.btn_toggle).performClick();
        idle();
        videos.getChildAt(0).performClick();
        idle();
        ((View) videos.getParent()).findViewById(R.id.ct).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click must have shown PrivacyDeleteDialog, and its Delete button is what removes the
        // file.
        assertTrue(dialog instanceof PrivacyDeleteDialog);
        assertTrue(ScreenPrinter.tap(dialog.getWindow().getDecorView(), "Delete"));
        // Waits on the vault copy, since the original was already gone once the file was hidden.
        idleUntil(() -> !new File(hidden.path).exists());

        assertFalse(new File(hidden.path).exists());
        assertFalse(video.exists());
        assertEquals(0, videos.getAdapter().getItemCount());
        assertEquals(0, VideoRepository.getInstance().queryFiles(true).size());
    }

    /** Restore from the preview goes to the original folder, under another name when that one is taken. */
    @Test
    public void previewRestoreKeepsAFileThatTookTheOriginalName() throws Exception {
        File photo = SharedStorage.write(root, "DCIM/p1.jpg", "hidden".getBytes());
        VideoRepository.getInstance().hideFile(photo.getPath(), false);
        // After hiding, a newer file takes the original path again, so a restore to that path must
        // not overwrite it.
        SharedStorage.write(root, "DCIM/p1.jpg", "newer".getBytes());

        PrivacyGalleryActivity screen = open().get();
        RecyclerView photos = screen.findViewById(R.id.photo_recycler);
        idleUntil(() -> photos.getAdapter().getItemCount() == 1);
        // Outside selection mode, a row click opens the preview instead of checking the row.
        photos.getChildAt(0).performClick(); // opens the preview
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_preview).getVisibility());
        screen.findViewById(R.id.btnRestore).performClick();
        // The preview's restore button asks first; Restore in the dialog confirms.
        assertTrue(ScreenPrinter.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Restore"));
        idle();

        assertArrayEquals("newer".getBytes(), Files.readAllBytes(photo.toPath()));
        // The restored file takes a new name, with " (1)" added before the extension: p1.jpg
        // becomes p1 (1).jpg, and the newer p1.jpg keeps its bytes.
        assertArrayEquals("hidden".getBytes(), Files.readAllBytes(new File(root, "DCIM/p1 (1).jpg").toPath()));
        // The preview closes with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.layout_preview).getVisibility());
        assertEquals(0, photos.getAdapter().getItemCount());
    }

    /** On Android 11+ without all-files access the screen asks for it and lists nothing until it is granted. */
    @Test
    public void withoutAllFilesAccessNothingLoadsUntilGranted() throws Exception {
        // Access is revoked before the screen opens; a file is still hidden so there is something
        // to load once access returns.
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_IGNORED);
        VideoRepository.getInstance().hideFile(SharedStorage.write(root, "DCIM/p1.jpg", "x".getBytes()).getPath(), false);
        ActivityController<PrivacyGalleryActivity> controller = open();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without access the screen shows a dialog asking for it.
        assertTrue(dialog.isShowing());

        // Stopping and restarting stands in for a return from the system settings page. The screen
        // must check access again when it comes back and load then.
        controller.pause().stop();
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        controller.restart().start().resume();
        RecyclerView photos = controller.get().findViewById(R.id.photo_recycler);
        idleUntil(() -> photos.getAdapter().getItemCount() == 1);
        // Once access is granted, the request dialog is gone and the photo is listed.
        assertFalse(dialog.isShowing());
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    /** A turned screen works on the tabs that its pager restores: Select enters selection. */
    @Test
    public void recreatedScreenSelectsInItsRestoredTabs() throws Exception {
        ActivityController<PrivacyGalleryActivity> controller = open();
        idle();
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // configuration change does.
        controller.recreate();
        idle();
        controller.get().findViewById(R.id.btn_toggle).performClick();
        idle();
        // Cancel on the toggle shows that selection mode took effect in the new instance.
        assertEquals("Cancel", ((android.widget.TextView) controller.get().findViewById(R.id.btn_toggle)).getText().toString());
    }

    /** Opens the vault as the home tool card and the result guide's card do. */
    private ActivityController<PrivacyGalleryActivity> open() {
        // openPrivacyGuard starts the screen; the test takes that started intent and builds the
        // activity from it, so the screen gets the same intent.
        ActivityNavigator.openPrivacyGuard(app);
        return Robolectric.buildActivity(PrivacyGalleryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Lets main-thread time pass until the condition holds (the tabs work on their own threads). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Always runs at least 5 rounds, even if the condition already holds, so posted work gets
        // 500 ms of looper time. It then stops at the first true check, or after 100 rounds: 10 s
        // of looper time and about 1 s of real sleep.
        for (int i = 0; i < 100 && (i < 5 || !condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void idle() throws InterruptedException {
        // Exactly 5 rounds: 500 ms of main-looper time and about 50 ms of real sleep.
        idleUntil(() -> true);
    }
}
