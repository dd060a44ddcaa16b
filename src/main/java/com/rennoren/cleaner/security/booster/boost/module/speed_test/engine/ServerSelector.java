package com.rennoren.cleaner.security.booster.boost.module.speed_test.engine;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

/**
 * The hosts of one test: the ping targets (the test server, once per ping) and the download URL
 * (the server URL plus speed_test_download_path). Both follow SpeedTestConfig's server setting.
 */
public class ServerSelector {

    private static final ServerSelector INSTANCE = new ServerSelector();

    public static ServerSelector getInstance() {
        return INSTANCE;
    }

    /** The index-th ping target, as a URL: every ping goes to the test server. */
    public String getPingHost(int index) {
        return SpeedTestConfig.getInstance().getServerUrl();
    }

    public String getDownloadUrl() {
        String base = SpeedTestConfig.getInstance().getServerUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + RennoRenApplication.getInstance().getString(R.string.speed_test_download_path);
    }
}
