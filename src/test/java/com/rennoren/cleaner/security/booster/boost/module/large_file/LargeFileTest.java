/*
 * Drives the large file screen over real files of chosen sizes under a freshly mounted shared
 * storage root. Each test writes its files and opens the screen through the same navigator call
 * the tools tab card makes. It then alternates main-looper time with short real sleeps, so the
 * scan on its own thread can post its results. The three tests cover grouping by type with
 * deletion of one selected file, the empty case, and the all-files access prompt followed by a
 * scan once access is granted. The helpers find views by their text and tap list rows.
 */
package com.rennoren.cleaner.security.booster.boost.module.large_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.SharedStorage;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** The large file screen over real files under external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LargeFileTest {

    /**
     * 1024 * 1024 is computed as an int, 1,048,576, and widened; products such as 12 * MB are then
     * long arithmetic.
     */
    private static final long MB = 1024 * 1024;

    private Application app;
    private File root;

    @Before
    public void storage() {
        app = RuntimeEnvironment.getApplication();
        // The root is mounted again before each test, and every file path below is relative to it.
        root = SharedStorage.mount(app);
    }

    @Test
    public void largeFilesAreGroupedByTypeAndTheSelectedOneIsDeleted() throws Exception {
        // Four files: a 12 MB video, an 11 MB archive, a 1 MB song and a 20 MB file under
        // Android/data. The expected texts hold only the Videos and Archives groups, so neither
        // the song nor the app-data file forms a group.
        File video = SharedStorage.sized(root, "DCIM/clip.mp4", 12 * MB);
        File archive = SharedStorage.sized(root, "Download/pack.zip", 11 * MB);
        File song = SharedStorage.sized(root, "Music/song.mp3", MB);
        File appData = SharedStorage.sized(root, "Android/data/com.some.app/files/big.bin", 20 * MB);

        LargeFileActivity screen = open().get();
        idle(4);
        View decor = screen.getWindow().getDecorView();
        // The list is compared exactly and in order, so any extra group or label fails the test;
        // no file names appear because the groups start closed.
        assertEquals(Arrays.asList("Large Files", "Videos", "Archives", "Select all", "Delete"), ScreenPrinter.texts(decor));
        tapRow(screen, "Videos"); // opens the group
        ((View) find(decor, "clip.mp4").getParent()).findViewById(R.id.cbox_child).performClick();
        idle(1);
        // The first tap hits the screen's Delete button, which only opens the confirm dialog; the
        // dialog's own Delete button does the deletion.
        assertTrue(ScreenPrinter.tap(decor, "Delete"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(ScreenPrinter.tap(confirm.getWindow().getDecorView(), "Delete"));
        idle(1);

        // Only the selected video is gone. The result intent carries type 1006 and the bytes
        // freed, 12 * MB = 12,582,912.
        assertFalse(video.exists());
        assertTrue(archive.exists() && song.exists() && appData.exists());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(1006, result.getIntExtra(ExtraKeys.RESULT_TYPE, 0));
        assertEquals(12 * MB, result.getLongExtra(ExtraKeys.RESULT_VALUE, 0));
    }

    /** With no file of 10 MB or more the screen opens to an empty list: nothing to delete. */
    @Test
    public void withNoLargeFileTheListIsEmpty() throws Exception {
        SharedStorage.sized(root, "Music/song.mp3", MB);
        LargeFileActivity screen = open().get();
        idle(4);
        assertEquals(Arrays.asList("Large Files", "Select all", "Delete"), ScreenPrinter.texts(screen.getWindow().getDecorView()));
        // Besides the texts, the adapter itself reports zero groups, so the empty screen is not
        // merely rows that failed to draw.
        assertEquals(0, ((ExpandableListView) screen.findViewById(R.id.expand_list)).getExpandableListAdapter().getGroupCount());
    }

    /** On Android 11+ the scan waits for all-files access; it starts when the user comes back with it. */
    @Test
    public void withoutAllFilesAccessTheScreenAsksForItFirst() throws Exception {
        // MODE_IGNORED for the all-files app-op denies that access before the screen opens.
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_IGNORED);
        SharedStorage.sized(root, "DCIM/clip.mp4", 12 * MB);
        ActivityController<LargeFileActivity> controller = open();
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ScreenPrinter.tap(dialog.getWindow().getDecorView(), "Go to settings"));
        // The live data is still null, so no scan has published a result while the dialog waits.
        assertEquals(null, controller.get().viewModel.typeListLiveData.getValue());

        // Stopping and then restarting the activity stands in for leaving to settings and coming
        // back; access is granted in between, so the return is what starts the scan.
        controller.pause().stop();
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        controller.restart().start().resume();
        idle(4);
        // The dialog is dismissed on return, and the Videos group shows the scan found the 12 MB
        // clip.
        assertFalse(dialog.isShowing());
        assertTrue(ScreenPrinter.texts(controller.get().getWindow().getDecorView()).contains("Videos"));
    }

    /** Starts the screen as the tools tab's card does. */
    private ActivityController<LargeFileActivity> open() {
        ActivityNavigator.openToolCardD(app);
        // The intent the card started is taken from the shadow's queue, so the activity gets the
        // same extras the card would give it.
        return Robolectric.buildActivity(LargeFileActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Lets main-thread time pass while the scan runs on its own thread. */
    private static void idle(int seconds) throws InterruptedException {
        // Each round gives 100 ms of looper clock and 10 ms of real time; idle(4) passes 4 s on
        // the looper but only about 0.4 s of wall time for the scan thread.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Taps the row of the expandable list that shows the text. */
    private static void tapRow(LargeFileActivity screen, String text) throws InterruptedException {
        ExpandableListView list = screen.findViewById(R.id.expand_list);
        View row = (View) find(list, text).getParent();
        // The row's flat position and id are passed as a user tap would pass them; on a group row
        // this opens or closes the group.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(1);
    }

    /**
     * Depth-first, in child order: it returns the first TextView whose text equals the given text,
     * or null. Callers dereference the result at once, so a missing text ends in a
     * NullPointerException.
     */
    private static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled (spanned) text still
        // matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
