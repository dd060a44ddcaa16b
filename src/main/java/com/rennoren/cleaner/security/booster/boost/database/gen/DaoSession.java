/*
 * Builds one DAO for each of five tables from a shared map of configs, then hands them out by
 * getter and registers them so the session's entity-based calls can find them. Each config is
 * cloned before its identity scope is set, and clear() empties the scopes of those clones only.
 * The map must hold an entry for each of the five DAO classes when the constructor runs.
 */
package com.rennoren.cleaner.security.booster.boost.database.gen;

import com.rennoren.cleaner.security.booster.boost.database.table.AppLockTable;
import com.rennoren.cleaner.security.booster.boost.database.table.AppRule;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.database.table.BatterySaveRecord;
import com.rennoren.cleaner.security.booster.boost.database.table.GameBoostTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the database: a DAO per table, each with its own copy of the master's config
 * (so the identity scope belongs to this session only).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each DAO below is built on one of these, and clear() works on
     * them.
     */
    private final DaoConfig appLockTableDaoConfig;
    private final DaoConfig batterySaveTableDaoConfig;
    private final DaoConfig gameBoostTableDaoConfig;
    private final DaoConfig notifyCleanListTableDaoConfig;
    private final DaoConfig notifyCleanSelectedTableDaoConfig;

    private final AppLockTableDao appLockTableDao;
    private final BatterySaveTableDao batterySaveTableDao;
    private final GameBoostTableDao gameBoostTableDao;
    private final NotifyCleanListTableDao notifyCleanListTableDao;
    private final NotifyCleanSelectedTableDao notifyCleanSelectedTableDao;

    /**
     * type decides which identity scope each cloned config gets; daoConfigMap is only read here,
     * one get per DAO class.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // A missing map entry makes get return null and this line throw NullPointerException; the
        // same holds for the four pairs below.
        appLockTableDaoConfig = daoConfigMap.get(AppLockTableDao.class).clone();
        appLockTableDaoConfig.initIdentityScope(type);

        batterySaveTableDaoConfig = daoConfigMap.get(BatterySaveTableDao.class).clone();
        batterySaveTableDaoConfig.initIdentityScope(type);

        gameBoostTableDaoConfig = daoConfigMap.get(GameBoostTableDao.class).clone();
        gameBoostTableDaoConfig.initIdentityScope(type);

        notifyCleanListTableDaoConfig = daoConfigMap.get(NotifyCleanListTableDao.class).clone();
        notifyCleanListTableDaoConfig.initIdentityScope(type);

        notifyCleanSelectedTableDaoConfig = daoConfigMap.get(NotifyCleanSelectedTableDao.class).clone();
        notifyCleanSelectedTableDaoConfig.initIdentityScope(type);

        // The scopes are set above before these constructors run, so each DAO starts out with the
        // scope its own config carries; each also takes this session as its owner.
        appLockTableDao = new AppLockTableDao(appLockTableDaoConfig, this);
        batterySaveTableDao = new BatterySaveTableDao(batterySaveTableDaoConfig, this);
        gameBoostTableDao = new GameBoostTableDao(gameBoostTableDaoConfig, this);
        notifyCleanListTableDao = new NotifyCleanListTableDao(notifyCleanListTableDaoConfig, this);
        notifyCleanSelectedTableDao = new NotifyCleanSelectedTableDao(notifyCleanSelectedTableDaoConfig, this);

        // The entity classes let the session's insert/load/delete(entity) and AsyncSession find
        // their DAO.
        registerDao(AppLockTable.class, appLockTableDao);
        registerDao(BatterySaveRecord.class, batterySaveTableDao);
        registerDao(GameBoostTable.class, gameBoostTableDao);
        // The notification list rows are AppTableRow and the selected rules are AppRule, so
        // passing either one to the session reaches the DAO of the matching table.
        registerDao(AppTableRow.class, notifyCleanListTableDao);
        registerDao(AppRule.class, notifyCleanSelectedTableDao);
    }

    /**
     * Empties the entity cache of each of the five configs; stored rows are not touched, so later
     * loads read them from the database again.
     */
    public void clear() {
        appLockTableDaoConfig.clearIdentityScope();
        batterySaveTableDaoConfig.clearIdentityScope();
        gameBoostTableDaoConfig.clearIdentityScope();
        notifyCleanListTableDaoConfig.clearIdentityScope();
        notifyCleanSelectedTableDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the session's whole life, since the fields are
     * final and set once in the constructor.
     */
    public AppLockTableDao getAppLockTableDao() {
        return appLockTableDao;
    }

    public BatterySaveTableDao getBatterySaveTableDao() {
        return batterySaveTableDao;
    }

    public GameBoostTableDao getGameBoostTableDao() {
        return gameBoostTableDao;
    }

    public NotifyCleanListTableDao getNotifyCleanListTableDao() {
        return notifyCleanListTableDao;
    }

    public NotifyCleanSelectedTableDao getNotifyCleanSelectedTableDao() {
        return notifyCleanSelectedTableDao;
    }
}
