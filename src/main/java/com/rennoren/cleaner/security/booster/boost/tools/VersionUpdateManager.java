package com.rennoren.cleaner.security.booster.boost.tools;

import com.rennoren.cleaner.security.booster.boost.config.PackageConfig;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;

/**
 * Whether a newer version (or the promoted app) is on offer, from the package rule of the remote
 * config. Nothing is fetched here: without a remote config the rule is this app at its own
 * version, so no update is offered.
 */
public class VersionUpdateManager {
    private static volatile VersionUpdateManager instance;

    public static VersionUpdateManager getInstance() {
        if (instance == null) {
            synchronized (VersionUpdateManager.class) {
                if (instance == null) {
                    instance = new VersionUpdateManager();
                }
            }
        }
        return instance;
    }

    private PackageConfig readRule() {
        try {
            return RemoteConfig.getInstance().getRuleSet();
        } catch (Exception e) {
            // no remote config yet
            return new PackageConfig(null);
        }
    }

    public UpdateInfo getUpdateInfo() {
        return new UpdateInfo(readRule().isAvailable());
    }

    /** The package to open and its store page, for when it is not installed. */
    public Checker getChecker() {
        PackageConfig rule = readRule();
        return new Checker(rule.packageName, ExtraKeys.STORE_URI_PREFIX + rule.packageName);
    }

    public static class UpdateInfo {
        private final boolean hasUpdate;

        UpdateInfo(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        public boolean hasUpdate() {
            return hasUpdate;
        }
    }

    public static class Checker {
        public final String packageName;
        public final String storeUrl;

        Checker(String packageName, String storeUrl) {
            this.packageName = packageName;
            this.storeUrl = storeUrl;
        }
    }
}
