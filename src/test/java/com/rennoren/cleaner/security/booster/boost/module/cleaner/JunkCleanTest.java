/*
 * Runs the junk cleaner screen against real files under the external storage root that
 * SharedStorage mounts, opening it as ActivityNavigator.openClean does. Each test lays out files
 * in several categories and waits for the view model to finish scanning. It reads group titles and
 * sizes from the screen text and taps Clean. It then checks which files survive and what total the
 * result screen receives. The scan and the clean run off the main thread, so idleUntil interleaves
 * real sleeps with looper time.
 */
package com.rennoren.cleaner.security.booster.boost.module.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.SharedStorage;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;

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
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The junk clean screen over real files under external storage (a phone-sized screen shows its list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class JunkCleanTest {

    private Application app;
    private File root;

    @Before
    public void storage() {
        app = RuntimeEnvironment.getApplication();
        // The root is mounted before each test, and every path below is relative to it.
        root = SharedStorage.mount(app);
    }

    @Test
    public void scanFindsJunkByCategoryAndTheCleanDeletesIt() throws Exception {
        // The copy of this app's own APK is a readable package, so it lands in the obsolete APK
        // group; the photo under DCIM must survive.
        File apk = copyOfInstalledApk("Download/old.apk");
        File log = SharedStorage.write(root, "logs/app.log", new byte[2000]);
        // Empty/Inner holds no files, so removing the empty folders adds nothing to the cleaned
        // total.
        new File(root, "Empty/Inner").mkdirs();
        File photo = SharedStorage.write(root, "DCIM/photo.jpg", new byte[5000]);

        JunkCleanerActivity screen = open().get();
        idleUntil(screen.viewModel::isScanFinished, 2);
        List<String> texts = ScreenPrinter.texts(screen.getWindow().getDecorView());
        assertEquals("2.0 KB", after(texts, "Temporary & log files"));
        long apkSize = apk.length();
        assertEquals(SizeFormatter.formatSize(apkSize), after(texts, "Obsolete APKs"));
        assertTrue(ScreenPrinter.tap(screen.getWindow().getDecorView(), "Clean"));
        idleUntil(screen::isFinishing, 1);

        assertFalse(apk.exists());
        assertFalse(log.exists());
        assertFalse(new File(root, "Empty").exists());
        assertTrue(photo.exists());
        // The total is the 2000 log bytes plus the APK's length; the empty folders and the kept
        // photo add nothing.
        long cleaned = 2000 + apkSize;
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1000, result.getIntExtra(ExtraKeys.RESULT_TYPE, 0));
        assertEquals(cleaned, result.getLongExtra(ExtraKeys.RESULT_VALUE, 0));
    }

    /** Only checked junk goes: never an installed app's data, an APK newer than its app, a system folder. */
    @Test
    public void theCleanTouchesOnlyCheckedJunk() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed.app";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // The test relies on this app's installed versionCode being 1 for update.apk, a copy of
        // this APK, to be kept by the clean.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        File update = copyOfInstalledApk("Download/update.apk");
        // The installed app's data and obb folders are kept, while its cache (300 bytes) and the
        // data of the uninstalled com.gone.app (400 bytes) count as junk.
        File appData = SharedStorage.write(root, "Android/data/com.installed.app/files/notes.db", new byte[100]);
        File appObb = SharedStorage.write(root, "Android/obb/com.installed.app/main.obb", new byte[100]);
        File appCache = SharedStorage.write(root, "Android/data/com.installed.app/cache/c.bin", new byte[300]);
        File leftover = SharedStorage.write(root, "Android/data/com.gone.app/files/left.db", new byte[400]);
        // An empty Pictures folder, which must survive although it holds nothing.
        File pictures = new File(root, "Pictures");
        pictures.mkdirs();
        File log = SharedStorage.write(root, "logs/app.log", new byte[2000]);

        JunkCleanerActivity screen = open().get();
        idleUntil(screen.viewModel::isScanFinished, 2);
        View decor = screen.getWindow().getDecorView();
        row(decor, "Temporary & log files").performClick(); // opens the group
        // A second of idling after each click lets the list rebind, so row() can find the app.log
        // row that the expansion adds.
        idle(1);
        row(decor, "app.log").performClick(); // unchecks the log
        idle(1);
        ScreenPrinter.tap(decor, "Clean");
        idleUntil(screen::isFinishing, 1);

        assertFalse(appCache.exists());
        assertFalse(leftover.exists());
        assertTrue(log.exists());
        assertTrue(update.exists());
        assertTrue(appData.exists());
        assertTrue(appObb.exists());
        assertTrue(pictures.exists());
        // Only the app cache and the leftover data go, so the reported total is 300 + 400 = 700;
        // the unchecked 2000-byte log is not counted.
        assertEquals(700, shadowOf(app).getNextStartedActivity().getLongExtra(ExtraKeys.RESULT_VALUE, 0));
    }

    /** On Android 11+ the scan waits for all-files access; it starts when the user comes back with it. */
    @Test
    public void withoutAllFilesAccessTheScreenAsksForItFirst() throws Exception {
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_IGNORED);
        SharedStorage.write(root, "logs/app.log", new byte[2000]);
        ActivityController<JunkCleanerActivity> controller = open();
        idle(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ScreenPrinter.tap(dialog.getWindow().getDecorView(), "Go to settings"));
        // Going to settings does not start cleaning; the cleaning flag stays false while access is
        // missing.
        assertFalse(controller.get().viewModel.getCleaningLive().getValue());

        // Pausing and stopping before the grant, then restarting, acts as a return from the
        // settings screen, after which the scan is expected to start and the dialog to close.
        controller.pause().stop();
        SharedStorage.setAllFilesAccess(app, AppOpsManager.MODE_ALLOWED);
        controller.restart().start().resume();
        idleUntil(controller.get().viewModel::isScanFinished, 1);
        assertFalse(dialog.isShowing());
        assertEquals("2.0 KB", after(ScreenPrinter.texts(controller.get().getWindow().getDecorView()), "Temporary & log files"));
    }

    /** Starts the screen as the home shortcut does. */
    private ActivityController<JunkCleanerActivity> open() {
        ActivityNavigator.openClean(app);
        // setup() runs create, start and resume, and the controller is returned so a test can
        // drive later lifecycle steps.
        return Robolectric.buildActivity(JunkCleanerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** A copy of this app's own APK: a readable package at the installed version. */
    private File copyOfInstalledApk(String path) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        // Files.copy without options throws if the target exists, so each path can be used once
        // per mounted root.
        Files.copy(new File(app.getPackageCodePath()).toPath(), file.toPath());
        return file;
    }

    /** Lets main-thread time pass (at least the given seconds) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        // Runs at least seconds * 10 rounds of 100 ms looper time, then keeps going until the
        // condition holds, stopping after 600 rounds (60 s of looper time). With seconds = 2 that
        // is at least 20 rounds: 2 s of looper time and 0.2 s of real sleep.
        for (int i = 0; i < 600 && (i < seconds * 10 || !condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10); // the scan and the clean run on their own thread
        }
    }

    private static void idle(int seconds) throws InterruptedException {
        // With a condition that is always true, this runs exactly seconds * 10 rounds.
        idleUntil(() -> true, seconds);
    }

    /** The text shown right after the given one: a group's size after its title. */
    private static String after(List<String> texts, String text) {
        return texts.get(texts.indexOf(text) + 1);
    }

    /** The list row that shows the text. */
    private static View row(View view, String text) {
        // contentEquals compares the CharSequence text, so styled text matches too; the match then
        // climbs to the view whose parent is the RecyclerView, the row that takes the click.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Searches depth first, so the first match in layout order wins; null means no view showed
        // the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = row(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }
}
