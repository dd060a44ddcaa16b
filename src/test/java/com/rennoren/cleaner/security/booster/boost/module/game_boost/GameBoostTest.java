package com.rennoren.cleaner.security.booster.boost.module.game_boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.event.GameBoostRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameBoostTest {

    private static final String GAME = "com.example.game";

    /** Lets background loads and saves finish and the main thread take their results. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The game's row of GAME_BOOST_TABLE, or null. */
    private static GameBoostTable row() {
        for (GameBoostTable table : GameBoostManager.getGameList()) {
            if (GAME.equals(table.getPackageName())) return table;
        }
        return null;
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A launchable user app, as the picker lists it. */
    private static void installGame(Application app) {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.nonLocalizedLabel = "Game";
        shadowOf(app.getPackageManager()).installPackage(game);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GAME;
        launcher.activityInfo.name = GAME + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), launcher);
    }

    @Test
    public void addedGameIsListedAndRunStampsAndLaunchesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installGame(app);

        // The booster's page holds only the "add" tile, which opens the app picker.
        GameBoostAlreadyAddedActivity added = Robolectric.buildActivity(GameBoostAlreadyAddedActivity.class).setup().get();
        settle();
        assertEquals(1, list(added).getChildCount());
        list(added).getChildAt(0).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(GameBoostListActivity.class.getName(), picker.getComponent().getClassName());

        // The picker lists the launchable user app; its switch adds it to GAME_BOOST_TABLE.
        GameBoostListActivity listActivity = Robolectric.buildActivity(GameBoostListActivity.class, picker).setup().get();
        settle();
        assertTrue(ScreenPrinter.texts(list(listActivity)).contains("Game"));
        ((Switch) list(listActivity).getChildAt(0).findViewById(R.id.toggleSwitch)).setChecked(true);
        settle();
        assertNotNull(row());

        // The booster's page reloads with the game before the "add" tile; the game opens its run.
        assertEquals(2, list(added).getChildCount());
        assertTrue(ScreenPrinter.texts(list(added)).contains("Game"));
        list(added).getChildAt(0).performClick();
        Intent run = shadowOf(app).getNextStartedActivity();
        assertEquals(GameBoostRunActivity.class.getName(), run.getComponent().getClassName());

        // The run counts to 100, stamps the last run time and launches the game.
        GameBoostRunActivity runActivity = Robolectric.buildActivity(GameBoostRunActivity.class, run).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        settle();
        assertTrue(runActivity.isFinishing());
        assertTrue(row().getLastRunTimeStamp() > 0);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(GAME, launched.getComponent().getPackageName());
    }

    /**
     * A turned screen keeps its loaded list, and two quick reloads (two toggles in the picker) don't
     * add to each other: the "add" tile and the picker's app show once each.
     */
    @Test
    public void recreatedOrReloadedScreensListEachItemOnce() throws Exception {
        installGame(RuntimeEnvironment.getApplication());
        ActivityController<GameBoostAlreadyAddedActivity> added = Robolectric.buildActivity(GameBoostAlreadyAddedActivity.class).setup();
        settle();
        added.recreate();
        settle();
        assertEquals(1, list(added.get()).getAdapter().getItemCount());
        EventBus.getDefault().post(new GameBoostRefreshEvent());
        EventBus.getDefault().post(new GameBoostRefreshEvent());
        settle();
        assertEquals(1, list(added.get()).getAdapter().getItemCount());

        ActivityController<GameBoostListActivity> picker = Robolectric.buildActivity(GameBoostListActivity.class).setup();
        settle();
        picker.recreate();
        settle();
        assertEquals(1, list(picker.get()).getAdapter().getItemCount());
    }
}
