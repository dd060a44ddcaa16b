package com.rennoren.cleaner.security.booster.boost.module.speed_test.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.event.NetStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The speed test's settings and the network state. The test server comes from the remote config's
 * speed_test_server, by default the string resource speed_test_server_url; the download size from
 * speed_test_download_bytes. From its first use it posts a NetStateEvent when the default network
 * goes (TYPE_LOST) or comes back (STATE_CONNECTED).
 */
public class SpeedTestConfig {

    /** The connected state, which CleanManager acts on. */
    public static final int STATE_CONNECTED = 4096;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int TYPE_AVAILABLE = 268435457;
    /** The connection was lost; SpeedTestVM ends its test. */
    public static final int TYPE_LOST = 268435458;

    private static volatile SpeedTestConfig instance;
    private volatile boolean lost;

    public static SpeedTestConfig getInstance() {
        if (instance == null) {
            synchronized (SpeedTestConfig.class) {
                if (instance == null) {
                    instance = new SpeedTestConfig();
                }
            }
        }
        return instance;
    }

    private SpeedTestConfig() {
        try {
            connectivity().registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // The first call reports the network already there, which is no change.
                    if (lost) {
                        lost = false;
                        EventBus.getDefault().post(new NetStateEvent(STATE_CONNECTED, TYPE_AVAILABLE));
                    }
                }

                @Override
                public void onLost(Network network) {
                    lost = true;
                    EventBus.getDefault().post(new NetStateEvent(STATE_DISCONNECTED, TYPE_LOST));
                }
            });
        } catch (Exception ignored) {
            // no callback: the state is still read on demand
        }
    }

    private static Context context() {
        return RennoRenApplication.getInstance();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The test server's base URL, e.g. http://host:port: the remote config's, else the string resource. */
    public String getServerUrl() {
        return RemoteConfig.getInstance().getSpeedTestServer(context().getString(R.string.speed_test_server_url));
    }

    /** The server shown on the screen: host:port of the test server. */
    public String getServerName() {
        Uri uri = Uri.parse(getServerUrl());
        return uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
    }

    /** Bytes to download. */
    public long getDownloadSize() {
        return context().getResources().getInteger(R.integer.speed_test_download_bytes);
    }

    public boolean isOffline() {
        return getNetworkState() != STATE_CONNECTED;
    }

    /** STATE_CONNECTED while the active network is connected, else STATE_DISCONNECTED. */
    public int getNetworkState() {
        try {
            NetworkInfo info = connectivity().getActiveNetworkInfo();
            return info != null && info.isConnected() ? STATE_CONNECTED : STATE_DISCONNECTED;
        } catch (Exception e) {
            return STATE_DISCONNECTED;
        }
    }

    /** The active connection's kind as shown on the screen (Wi-Fi, Mobile, Ethernet, ...). */
    public String getConnectionType() {
        Context c = context();
        try {
            ConnectivityManager cm = connectivity();
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps != null) {
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return c.getString(R.string.speed_test_type_wifi);
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return c.getString(R.string.speed_test_type_mobile);
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return c.getString(R.string.speed_test_type_ethernet);
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        return c.getString(R.string.speed_test_type_wifi);
                    case ConnectivityManager.TYPE_MOBILE:
                        return c.getString(R.string.speed_test_type_mobile);
                    case ConnectivityManager.TYPE_ETHERNET:
                        return c.getString(R.string.speed_test_type_ethernet);
                    default:
                        return info.getTypeName();
                }
            }
        } catch (Exception ignored) {
        }
        return c.getString(R.string.speed_test_type_none);
    }
}
