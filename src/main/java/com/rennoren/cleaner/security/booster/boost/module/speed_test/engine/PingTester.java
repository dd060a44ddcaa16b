package com.rennoren.cleaner.security.booster.boost.module.speed_test.engine;

import android.net.Uri;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Pings hosts by timing a TCP connect to each one's host and port, one after the other on a
 * background thread. The listener gets the mean time of the answered pings and their count (0 when
 * none answered), unless the test was cancelled first.
 */
public class PingTester {

    static final int TIMEOUT_MS = 3000;

    private final PingListener listener;
    private volatile boolean cancelled;
    private Thread thread;

    public PingTester(PingListener listener) {
        this.listener = listener;
    }

    public void ping(final String... hosts) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long total = 0;
                long count = 0;
                for (String host : hosts) {
                    if (cancelled) return;
                    long time = connectTime(host);
                    if (time >= 0) {
                        total += time;
                        count++;
                    }
                }
                if (!cancelled && listener != null) {
                    listener.onPingResult(count == 0 ? 0 : total / count, count);
                }
            }
        }, "speedTestPing");
        thread.start();
    }

    /** Milliseconds to open a TCP connection to the URL's host and port; -1 on failure. */
    static long connectTime(String url) {
        if (url == null) return -1;
        Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
        String host = uri.getHost();
        if (host == null) return -1;
        int port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            return (System.nanoTime() - start) / 1000000L;
        } catch (Exception e) {
            return -1;
        }
    }

    public void cancel() {
        cancelled = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public interface PingListener {
        void onPingResult(long pingTime, long pingCount);
    }
}
