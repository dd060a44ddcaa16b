package com.rennoren.cleaner.security.booster.boost.module.speed_test.engine;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Measures download speed: a timed HTTP GET of up to size bytes (asked for with a Range header,
 * and cut off there if the server sends more) on a background thread. onProgress gets the mean
 * speed so far in bytes per second about every 200 ms; onComplete the elapsed milliseconds, the
 * asked size and the bytes read; onError the url and size, and the failure. The listener is called
 * on the main looper, as the screen it drives needs.
 */
public class SpeedDownloader {

    private static final long PROGRESS_INTERVAL_MS = 200;
    private static final int TIMEOUT_MS = 5000;

    private final DownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Thread thread;

    public SpeedDownloader(DownloadListener listener) {
        this.listener = listener;
    }

    public void start(final String url, final long size) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, size);
            }
        }, "speedTestDownload");
        thread.start();
    }

    private void download(final String url, final long size) {
        HttpURLConnection connection = null;
        long read = 0;
        long start = System.currentTimeMillis();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.setRequestProperty("Range", "bytes=0-" + (size - 1));
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            start = System.currentTimeMillis();
            long lastReport = start;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream()) {
                int n;
                while (!cancelled && read < size && (n = in.read(buffer, 0, (int) Math.min(buffer.length, size - read))) != -1) {
                    read += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        deliverProgress(speed(read, now - start));
                    }
                }
            }
            final long elapsed = System.currentTimeMillis() - start;
            final long total = read;
            deliverProgress(speed(read, elapsed));
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(elapsed, size, total);
                }
            });
        } catch (final Exception e) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new String[]{url, String.valueOf(size)}, String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void deliverProgress(final long speed) {
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(speed);
            }
        });
    }

    /** Runs a callback on the main looper, unless the download was cancelled or has no listener. */
    private void deliver(final Runnable callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && listener != null) callback.run();
            }
        });
    }

    /** Bytes per second; a zero time counts as 1 ms. */
    static long speed(long bytes, long millis) {
        return bytes * 1000L / Math.max(1L, millis);
    }

    /** Bytes per second as text: 512 gives "512 B/s", 1536 "1.5 KB/s", 2621440 "2.5 MB/s". */
    public static String formatSpeed(long speed) {
        if (speed < 1024) return speed + " B/s";
        if (speed < 1024 * 1024) return String.format(Locale.US, "%.1f KB/s", speed / 1024f);
        return String.format(Locale.US, "%.1f MB/s", speed / (1024f * 1024f));
    }

    public void cancel() {
        cancelled = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public interface DownloadListener {
        void onProgress(long speed);

        void onComplete(long elapsed, long totalBytes, long totalRead);

        void onError(String[] params, String err);
    }
}
