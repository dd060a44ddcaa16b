/*
 * Checks the app manager screen against packages installed into Robolectric's package manager,
 * each with an APK file of chosen length in the cache directory. The test waits for the
 * size-sorted list, then switches to date order. It checks a row and taps Uninstall, then deletes
 * the package and broadcasts its removal to see the row go.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs an app whose APK is a file of the given size. */
    private void install(String packageName, String label, long apkBytes, long installTime, boolean system) throws Exception {
        // setLength makes a file of exactly apkBytes without writing data, so anything reading the
        // size from sourceDir sees that length.
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(apkBytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        // FLAG_SYSTEM is set only when system is true, and the screen is expected to leave such
        // apps out.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, each round giving 20 ms of real time to background work and 100
        // ms of looper time. One more second follows so updates posted after the condition turned
        // true are drawn too.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listsUserAppsBySizeOrDateAndUninstallsTheCheckedOne() throws Exception {
        // 3L << 20 is 3,145,728 bytes and 1L << 20 is 1,048,576; the system app's 5 MiB is larger
        // than both yet must not appear.
        install("com.example.maps", "Maps", 3L << 20, 1_000L, false);
        install("com.example.chat", "Chat", 1L << 20, 2_000L, false);
        install("com.example.system", "System App", 5L << 20, 3_000L, true);

        ActivityNavigator.openToolCardE(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AppManagerActivity screen = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
        // The list comes by name first, then again by size once the sizes are read.
        idleUntil(() -> screen.viewModel.items.getValue() != null
                && screen.viewModel.items.getValue().get(0).getName().equals("Maps"));

        // User apps only (not this one, not the system app), largest first, each with its size.
        List<String> texts = ScreenPrinter.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2 apps installed") && !texts.contains("System App"));
        // Each size text directly follows its app's name, so the index after Maps must hold the
        // formatted 3 MiB.
        assertEquals(texts.toString(), texts.indexOf("Maps") + 1, texts.indexOf(SizeFormatter.formatSize(3L << 20)));
        assertEquals(texts.toString(), texts.indexOf("Chat") + 1, texts.indexOf(SizeFormatter.formatSize(1L << 20)));
        assertTrue(texts.toString(), texts.indexOf("Maps") < texts.indexOf("Chat"));
        // In date order Chat (installed at 2000) comes before Maps (installed at 1000), so the
        // later install is listed first.
        assertTrue(ScreenPrinter.tap(screen.getWindow().getDecorView(), "Date"));
        shadowOf(Looper.getMainLooper()).idle();
        texts = ScreenPrinter.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("Chat") < texts.indexOf("Maps"));

        // Check Maps (tap its row), then Uninstall: the system is asked to delete it.
        RecyclerView list = screen.findViewById(R.id.app_manager_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Tapping a row checks that app; only the row whose texts include Maps is clicked.
            if (ScreenPrinter.texts(list.getChildAt(i)).contains("Maps")) list.getChildAt(i).performClick();
        }
        assertTrue(ScreenPrinter.tap(screen.getWindow().getDecorView(), "Uninstall"));
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.maps"), delete.getData());

        // The system removes it: its row goes.
        shadowOf(app.getPackageManager()).deletePackage("com.example.maps");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        texts = ScreenPrinter.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1 app installed"));
        assertTrue(texts.toString(), !texts.contains("Maps") && texts.contains("Chat"));
    }
}
