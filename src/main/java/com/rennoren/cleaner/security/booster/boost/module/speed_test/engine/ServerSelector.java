package com.rennoren.cleaner.security.booster.boost.module.speed_test.engine;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

/**
 * The hosts of one test: three ping targets (string-array speed_test_ping_urls) and the download
 * URL (the server URL plus speed_test_download_path). All of them are settings, not code.
 */
public class ServerSelector {

    private static final ServerSelector INSTANCE = new ServerSelector();

    public static ServerSelector getInstance() {
        return INSTANCE;
    }

    /** The index-th ping target (wrapping around the list), as a URL. */
    public String getPingHost(int index) {
        String[] hosts = RennoRenApplication.getInstance().getResources().getStringArray(R.array.speed_test_ping_urls);
        if (hosts.length == 0) {
            return SpeedTestConfig.getInstance().getServerUrl();
        }
        return hosts[Math.abs(index) % hosts.length];
    }

    public String getDownloadUrl() {
        String base = SpeedTestConfig.getInstance().getServerUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + RennoRenApplication.getInstance().getString(R.string.speed_test_download_path);
    }
}
