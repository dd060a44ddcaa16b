/*
 * Writes rows into the app lock, game boost, battery save and notification clean tables through
 * DatabaseManager's DaoSession and reads them back with the queries the app's callers run. Game
 * rows go through GameBoostManager's asynchronous save and remove, which report to a callback;
 * await drives the main looper until that callback has a value. After each test the writable
 * database is closed and DatabaseManager's static helper is cleared by reflection, so no helper of
 * this test stays in the static field for the next one.
 */
package com.rennoren.cleaner.security.booster.boost.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;

import com.rennoren.cleaner.security.booster.boost.database.gen.AppLockTableDao;
import com.rennoren.cleaner.security.booster.boost.database.gen.BatterySaveTableDao;
import com.rennoren.cleaner.security.booster.boost.database.gen.DaoSession;
import com.rennoren.cleaner.security.booster.boost.database.gen.NotifyCleanListTableDao;
import com.rennoren.cleaner.security.booster.boost.database.gen.NotifyCleanSelectedTableDao;
import com.rennoren.cleaner.security.booster.boost.database.table.AppLockTable;
import com.rennoren.cleaner.security.booster.boost.database.table.AppRule;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.database.table.BatterySaveRecord;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;
import com.rennoren.cleaner.security.booster.boost.manager.DatabaseManager;
import com.rennoren.cleaner.security.booster.boost.module.game_boost.GameBoostManager;

import org.greenrobot.greendao.async.AsyncSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Rows of each table written and read back through DatabaseManager's session and the DAOs, with
 * the query that each caller runs.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // The helper's connection is closed before the field is cleared, since clearing the field
        // alone leaves that connection open.
        DatabaseManager.getHelper(context).getWritableDatabase().close();
        setHelper(null);
    }

    /**
     * Writes DatabaseManager's private static helper field; tearDown passes null.
     */
    private static void setHelper(Object value) throws Exception {
        Field field = DatabaseManager.class.getDeclaredField("helper");
        field.setAccessible(true);
        field.set(null, value);
    }

    private DaoSession session() {
        return DatabaseManager.getDaoSession(context, true);
    }

    @Test
    public void appLockTableKeepsTheLockedApps() {
        AppLockTableDao dao = session().getAppLockTableDao();
        // A null id lets the DAO assign the key on insert, which is why the read-back row has a
        // non-null id.
        dao.insert(new AppLockTable(null, "com.example.chat", 1000L));
        dao.insert(new AppLockTable(null, "com.example.gallery", 2000L));

        // The locked apps, the latest locked first, read in a new session.
        List<AppLockTable> locked = DatabaseManager.getDaoSession(context, false).getAppLockTableDao()
                .queryBuilder().orderDesc(AppLockTableDao.Properties.MInsertTime).list();
        // Descending insert time puts gallery (2000) before chat (1000).
        assertEquals(2, locked.size());
        assertEquals("com.example.gallery", locked.get(0).getPackageName());
        assertEquals(2000L, locked.get(0).getInsertTime());
        assertNotNull(locked.get(0).getId());

        // Unlocking deletes the app's row.
        session().getAppLockTableDao().queryBuilder()
                .where(AppLockTableDao.Properties.MAppPackageName.eq("com.example.chat"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The delete ran on the database; loadAll reads the table again and finds only the gallery
        // row.
        List<AppLockTable> left = session().getAppLockTableDao().loadAll();
        assertEquals(1, left.size());
        assertEquals("com.example.gallery", left.get(0).getPackageName());
    }

    @Test
    public void gameBoostTableListsGamesByAddTimeThroughGameBoostManager() {
        GameBoostTable later = game("com.example.race", "Race", 2000L);
        GameBoostTable earlier = game("com.example.chess", "Chess", 1000L);
        // The row with the later add time is saved first, so the order read back below comes from
        // the add time and not from insertion.
        save(later);
        save(earlier);

        // Ascending add time: chess (1000) comes before race (2000).
        List<GameBoostTable> games = GameBoostManager.getAllOrderByAddTime();
        assertEquals(2, games.size());
        assertEquals("com.example.chess", games.get(0).getPackageName());
        assertEquals("Chess", games.get(0).getTitle());
        assertEquals("com.example.race", games.get(1).getPackageName());
        // The save assigned the row key, so appId is positive.
        assertTrue(games.get(0).getAppId() > 0);
        assertEquals(2, GameBoostManager.getGameList().size());

        // The run screen gets the table through its intent, stamps the run and saves it again:
        // the row is replaced, not added.
        Parcel parcel = Parcel.obtain();
        // Parcelled and read back as an intent would carry it; the copy keeps its add time (2000)
        // and, since the row count stays 2 after saving it, it maps to the existing race row.
        games.get(1).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GameBoostTable run = GameBoostTable.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        run.setLastRunTime(5000L);
        save(run);
        games = GameBoostManager.getAllOrderByAddTime();
        assertEquals(2, games.size());
        assertEquals(5000L, games.get(1).getLastRunTimeStamp());
        assertEquals(2000L, games.get(1).getAddTimeStamp());

        // Adding a game again (the picker's switch) replaces its row too: the package is unique.
        save(game("com.example.chess", "Chess", 3000L));
        games = GameBoostManager.getAllOrderByAddTime();
        assertEquals(2, games.size());
        assertEquals("com.example.chess", games.get(1).getPackageName());

        AtomicReference<Object> removed = new AtomicReference<>();
        // The remove runs in the background and reports to the callback; await blocks until it
        // does.
        GameBoostManager.removeByPackageName("com.example.race", callback(removed));
        await(removed);
        games = GameBoostManager.getGameList();
        assertEquals(1, games.size());
        assertEquals("com.example.chess", games.get(0).getGamePackageName());
    }

    @Test
    public void batterySaveTableGivesTheRecordsStillInsideTheirBoostWindow() throws Exception {
        // The window bounds come from the real clock because the query below compares against
        // System.currentTimeMillis.
        long now = System.currentTimeMillis();
        List<BatterySaveRecord> records = new ArrayList<>();
        // Music's window ran from 20 to 10 minutes ago and has ended; news's window lasts until 10
        // minutes from now.
        records.add(record("com.example.music", now - 20 * 60000L, now - 10 * 60000L));
        records.add(record("com.example.news", now, now + 10 * 60000L));
        // Written in the background as BatterySaveRecords.saveRecords does.
        AsyncSession async = DatabaseManager.getDaoSession(context, true).getBatterySaveTableDao()
                .getSession().startAsyncSession();
        async.insertInTx(BatterySaveRecord.class, records);
        async.waitForCompletion();
        assertTrue(async.isCompleted());

        // The pending packages: records whose boost window has not ended.
        List<BatterySaveRecord> pending = DatabaseManager.getDaoSession(context, false).getBatterySaveTableDao()
                .queryBuilder().where(BatterySaveTableDao.Properties.MBoostOverTime.gt(System.currentTimeMillis()))
                .list();
        assertEquals(1, pending.size());
        assertEquals("com.example.news", pending.get(0).getPackageName());
        // The time set through setCreatedTime is read back by getBoostTime.
        assertEquals(now, pending.get(0).getBoostTime());
        // The ended record stays in the table: the query filters it out but the count is still 2.
        assertEquals(2, session().getBatterySaveTableDao().count());
    }

    @Test
    public void notifyCleanTablesKeepTheRulesAndTheInterceptedNotifications() {
        NotifyCleanSelectedTableDao rules = session().getNotifyCleanSelectedTableDao();
        // One rule is built with setters, the other with the constructor and a null id; insertInTx
        // writes both in a single transaction.
        AppRule rule = new AppRule();
        rule.setPackageName("com.example.shop");
        rule.setAppName("Shop");
        rules.insertInTx(Arrays.asList(rule, new AppRule(null, "com.example.mail", "Mail")));
        List<AppRule> selected = session().getNotifyCleanSelectedTableDao().queryBuilder()
                .where(NotifyCleanSelectedTableDao.Properties.MPackageName.eq("com.example.shop")).list();
        assertEquals(1, selected.size());
        assertEquals("Shop", selected.get(0).getAppName());
        assertEquals(2, session().getNotifyCleanSelectedTableDao().loadAll().size());

        // An 8x8 red bitmap is stored with the row to check that the icon column gives a Bitmap of
        // the same width back.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        AppTableRow row = new AppTableRow(null, 42, "Sale", "Half price today", "com.example.shop",
                "10:30", 1234L, "key-42", icon);
        session().getNotifyCleanListTableDao().insert(row);
        // This row stores a null icon, which must read back as null.
        session().getNotifyCleanListTableDao().insert(new AppTableRow(null, 43, "Hi", "New mail",
                "com.example.mail", "10:31", 1300L, "key-43", null));

        List<AppTableRow> rows = session().getNotifyCleanListTableDao().queryBuilder()
                .orderDesc(NotifyCleanListTableDao.Properties.MSendTime).list();
        assertEquals(2, rows.size());
        assertEquals(43, rows.get(0).getNotifyId());
        assertNull(rows.get(0).getIcon());
        AppTableRow read = rows.get(1);
        assertEquals("Sale", read.getNotifyTitle());
        assertEquals("Half price today", read.getNotifyContent());
        assertEquals("key-42", read.getNotifyKey());
        assertEquals("10:30", read.getFormatTimeStr());
        assertNotNull(read.getIcon());
        assertEquals(8, read.getIcon().getWidth());

        // Clearing a package's notifications.
        session().getNotifyCleanListTableDao().queryBuilder()
                .where(NotifyCleanListTableDao.Properties.MPackageName.eq("com.example.shop"))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        assertEquals(1, session().getNotifyCleanListTableDao().count());
    }

    /**
     * No id is set, so the save assigns or matches the row; the label is read back through
     * getTitle.
     */
    private static GameBoostTable game(String packageName, String label, long addTime) {
        GameBoostTable table = new GameBoostTable();
        table.setPackageName(packageName);
        table.setLabel(label);
        table.setAddTime(addTime);
        return table;
    }

    /**
     * The boost start goes into setCreatedTime, which the test reads back through getBoostTime.
     */
    private static BatterySaveRecord record(String packageName, long boostTime, long overTime) {
        BatterySaveRecord record = new BatterySaveRecord();
        record.setPackageName(packageName);
        record.setCreatedTime(boostTime);
        record.setBoostOverTime(overTime);
        return record;
    }

    /**
     * Blocks until GameBoostManager reports, then checks the callback returned a value equal to
     * the saved table.
     */
    private static void save(GameBoostTable table) {
        AtomicReference<Object> saved = new AtomicReference<>();
        GameBoostManager.saveTable(table, callback(saved));
        assertEquals(table, await(saved));
    }

    /**
     * onSuccess stores the data; onFailure stores an AssertionError that await rethrows. A success
     * that passes null leaves the reference empty, so await ends with "no callback".
     */
    private static GameBoostManager.Callback<Object> callback(AtomicReference<Object> result) {
        return new GameBoostManager.Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFailure() {
                result.set(new AssertionError("failed"));
            }
        };
    }

    /** Runs the main looper until the background work has reported to its callback. */
    private static Object await(AtomicReference<Object> result) {
        // Allows five seconds of wall-clock time; each pass runs the callbacks posted to the main
        // looper, then sleeps 5 ms so the background thread can progress.
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Object value = result.get();
        // Still null once the deadline has passed means the callback never ran.
        assertNotNull("no callback", value);
        if (value instanceof AssertionError) {
            throw (AssertionError) value;
        }
        return value;
    }
}
