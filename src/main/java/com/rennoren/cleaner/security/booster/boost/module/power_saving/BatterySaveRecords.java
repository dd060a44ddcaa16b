/*
 * Stores and reads per-package "boosted until" rows in the greenDAO battery-save table.
 * saveRecords turns a list of package names into rows whose end time lies a computed delay ahead,
 * writes them on an async session and reports completion through the caller's listener.
 * getPendingPackages reads back the packages whose end time is still ahead of the current clock.
 * Both reach the table through getDao, which asks DatabaseManager for a read-only or a writeable
 * session.
 */
package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config.IntRange;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.database.gen.BatterySaveTableDao;
import com.rennoren.cleaner.security.booster.boost.database.table.BatterySaveRecord;
import com.rennoren.cleaner.security.booster.boost.manager.DatabaseManager;

import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BatterySaveRecords {

    private static BatterySaveTableDao getDao(boolean writeable) {
        return DatabaseManager.getDaoSession(RennoRenApplication.getInstance(), writeable).getBatterySaveTableDao();
    }

    public static List<String> getPendingPackages() {
        BatterySaveTableDao dao = getDao(false);
        QueryBuilder<BatterySaveRecord> builder = dao.queryBuilder();
        // Strictly later than now, so a row whose end time equals the current millisecond already
        // counts as over.
        builder.where(BatterySaveTableDao.Properties.MBoostOverTime.gt(System.currentTimeMillis()));
        List<BatterySaveRecord> records = builder.list();
        // The result is an empty list, never null, when no row is pending.
        List<String> packages = new ArrayList<>();
        if (records != null && !records.isEmpty()) {
            for (BatterySaveRecord r : records) {
                packages.add(r.getPackageName());
            }
        }
        return packages;
    }

    public static void saveRecords(List<String> packages, boolean fromNotification, AsyncOperationListener reaultListener) {
        // With nothing to write, the listener still fires once, with a null operation, so a caller
        // waiting on it can go on.
        if (packages == null || packages.isEmpty()) {
            if (reaultListener != null) {
                reaultListener.onAsyncOperationCompleted(null);
            }
            return;
        }
        IntRange sizeConfig = RemoteConfig.getInstance().getSizeConfig();
        Random r = new Random();
        List<BatterySaveRecord> records = new ArrayList<>();
        for (String item : packages) {
            BatterySaveRecord record = new BatterySaveRecord();
            record.setCreatedTime(System.currentTimeMillis());
            long delay;
            // minutes from the remote range, otherwise a fixed ten minutes
            if (fromNotification) {
                // nextInt needs a positive bound, so a span of zero or less uses the start alone.
                // Example: start 20 and span 10 give 20 to 29 minutes, which is 1,200,000 to
                // 1,740,000 ms.
                long delayTimes = sizeConfig.getSpan() > 0 ? sizeConfig.getStart() + r.nextInt(sizeConfig.getSpan()) : sizeConfig.getStart();
                delay = delayTimes * 60000L;
            } else {
                delay = 600000L;
            }
            record.setBoostOverTime(System.currentTimeMillis() + delay);
            record.setPackageName(item);
            records.add(record);
        }
        // The write runs on the async session, and the listener is set before the insert is queued
        // so that it sees this operation complete.
        AsyncSession async = getDao(true).getSession().startAsyncSession();
        async.setListener(reaultListener);
        // One row a package (the column is UNIQUE): a repeated boost replaces the app's earlier row.
        async.insertOrReplaceInTx(BatterySaveRecord.class, records);
    }
}
