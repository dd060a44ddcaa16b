package com.rennoren.cleaner.security.booster.boost.module.notify_clean;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.database.gen.DaoSession;
import com.rennoren.cleaner.security.booster.boost.database.gen.NotifyCleanListTableDao;
import com.rennoren.cleaner.security.booster.boost.database.gen.NotifyCleanSelectedTableDao;
import com.rennoren.cleaner.security.booster.boost.database.table.AppRule;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification cleaner's storage: the apps whose notifications are intercepted
 * (NOTIFY_CLEAN_SELECTED_TABLE, one AppRule per package) and the intercepted notifications
 * (NOTIFY_CLEAN_LIST_TABLE, one AppTableRow each).
 */
public final class NotifyRuleStore {

    private NotifyRuleStore() {
    }

    private static DaoSession session() {
        return DatabaseManager.getDaoSession(RennoRenApplication.getInstance(), true);
    }

    private static NotifyCleanSelectedTableDao rules() {
        return session().getNotifyCleanSelectedTableDao();
    }

    private static NotifyCleanListTableDao rows() {
        return session().getNotifyCleanListTableDao();
    }

    // ---- selected apps ----

    /** Package names of the selected apps. */
    public static synchronized List<String> getRulePackages() {
        List<String> packages = new ArrayList<>();
        for (AppRule rule : rules().loadAll()) {
            if (rule.getPackageName() != null && !packages.contains(rule.getPackageName())) {
                packages.add(rule.getPackageName());
            }
        }
        return packages;
    }

    public static synchronized boolean hasRule(String packageName) {
        return packageName != null && rules().queryBuilder()
                .where(NotifyCleanSelectedTableDao.Properties.MPackageName.eq(packageName)).count() > 0;
    }

    /** Selects the rule's app; an app already selected is kept once. */
    public static synchronized void addRule(AppRule rule) {
        if (!hasRule(rule.getPackageName())) {
            rules().insert(rule);
        }
    }

    /** Selects every app of the list. */
    public static synchronized void saveRules(List<AppRule> list) {
        for (AppRule rule : list) {
            addRule(rule);
        }
    }

    /** Unselects the app of that package. */
    public static synchronized void removeRule(String packageName) {
        rules().queryBuilder().where(NotifyCleanSelectedTableDao.Properties.MPackageName.eq(packageName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    // ---- intercepted notifications ----

    /** Every stored notification, newest first. */
    public static synchronized List<AppTableRow> loadNotifications() {
        return rows().queryBuilder().orderDesc(NotifyCleanListTableDao.Properties.MSendTime).list();
    }

    /** Stores a notification; a row with the same notify id is replaced. */
    public static synchronized void saveNotification(AppTableRow row) {
        rows().insertOrReplace(row);
    }

    /** Deletes the stored notifications of that package. */
    public static synchronized void deleteByPackage(String packageName) {
        rows().queryBuilder().where(NotifyCleanListTableDao.Properties.MPackageName.eq(packageName))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** Deletes every stored notification. */
    public static synchronized void clearNotifications() {
        rows().deleteAll();
    }
}
