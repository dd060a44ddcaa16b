/*
 * Runs the speed-test screen under Robolectric against a local HTTP server that RemoteConfig names
 * as the speed-test server, then checks the view model's final state, the texts on screen and the
 * Range headers the server saw. Shared volatile fields steer the server's answer: its status, its
 * body size, and whether it holds each answer on a latch. Tests set these fields before starting
 * the screen. Real server threads do the network work while the tests move the main looper forward
 * by hand. The states seen are 1 while running, 2 for a good result, 3 for weak and 4 for failed.
 */
package com.rennoren.cleaner.security.booster.boost.module.speed_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.ScreenPrinter;
import com.rennoren.cleaner.security.booster.boost.config2.AdSourceNames;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric simulates the activity, the looper and ConnectivityManager, while the HTTP server
 * uses real sockets on the loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    /**
     * Opens the tool card and reports, through its shadow, which activity was started next.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The download requests the server got (their Range headers), and its answer. */
    private final List<String> downloads = new CopyOnWriteArrayList<>();
    /**
     * Any status other than 200 makes the handler send headers only, with no body; 500 drives the
     * failure path.
     */
    private volatile int status = 200;
    /**
     * Written by the test thread and read by the server threads, hence volatile; the handler sends
     * this many zero bytes as the body.
     */
    private volatile int bodyBytes = 256 * 1024;
    /** Holds each answer until released (at most 10 s). */
    private final CountDownLatch hold = new CountDownLatch(1);
    /**
     * When true, each request blocks on hold; nothing counts it down before teardown, so a held
     * answer waits the full 10 s or until stopServer.
     */
    private volatile boolean holding;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // config and the assertions; 8 is the backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 8);
        server.createContext("/", exchange -> {
            // The request is recorded before any hold, so a test can see that it arrived while its
            // answer is still held; a missing header is stored as "null".
            downloads.add(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            try {
                // An interrupted wait falls through and answers anyway.
                if (holding) hold.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            int length = status == 200 ? bodyBytes : 0;
            // A length of -1 tells the server that no body follows, which is the case for every
            // non-200 answer.
            exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
            if (length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(new byte[length]);
                }
            }
            exchange.close();
        });
        server.start();
        // Runs after start so the real port is known; it replaces the whole remote config with
        // just the server address.
        RemoteConfig.getInstance().setConfig(new JSONObject()
                .put(AdSourceNames.SPEED_TEST_SERVER, "http://127.0.0.1:" + server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // Releases any held handler first, so stop(0) is not left waiting on it.
        hold.countDown();
        server.stop(0);
    }

    /** Opens the speed test as the tools tab does and waits (10 s at most) for its final state. */
    private SpeedTestActivity runTest() throws InterruptedException {
        // The activity is built from the intent that the tools-tab path really started, not from a
        // hand-made one.
        ActivityNavigator.openToolCardF(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SpeedTestActivity activity = Robolectric.buildActivity(SpeedTestActivity.class, intent).setup().get();
        // Each round is 50 ms of real sleep for the network thread plus 100 ms of looper time for
        // its posted results; it gives up after 200 rounds, about 10 s of real time.
        for (int i = 0; i < 200 && activity.viewModel.state.get() == 1; i++) {
            Thread.sleep(50);
            idle(Duration.ofMillis(100));
        }
        // Three more seconds of looper time let the result animations finish.
        idle(Duration.ofSeconds(3)); // the result circle, then the panel
        return activity;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static List<String> screen(SpeedTestActivity activity) {
        // Collects the text of every view under the window's decor view.
        return ScreenPrinter.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void pingAndDownloadGoToTheConfiguredServerAndShowTheirResults() throws Exception {
        SpeedTestActivity activity = runTest();

        List<String> texts = screen(activity);
        // The screen's texts are the failure message, so a failing run shows what was displayed.
        assertEquals(texts.toString(), 2, activity.viewModel.state.get());
        assertTrue(texts.toString(), texts.contains("127.0.0.1:" + server.getAddress().getPort()));
        // Ping is shown as whole digits followed by "ms".
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+ms")));
        assertTrue(texts.toString(), texts.contains("Good connection"));
        // Exactly two rates are shown, each in KB/s or MB/s.
        assertTrue(texts.toString(), texts.stream().filter(t -> t.matches("[\\d.]+ (KB|MB)/s")).count() == 2);
        // The list holds every request the handler saw, so exactly one request reached the server,
        // asking for the first 4 MiB: 4 × 1024 × 1024 = 4194304 bytes, indexes 0 to 4194303.
        assertEquals(List.of("bytes=0-4194303"), downloads);
    }

    @Test
    public void aSmallDownloadIsWeakAndAFailingServerIsRetriedOnceThenFailed() throws Exception {
        bodyBytes = 20 * 1024; // under 30 KiB
        SpeedTestActivity weak = runTest();
        assertEquals(3, weak.viewModel.state.get());
        assertTrue(screen(weak).toString(), screen(weak).contains("Weak connection"));

        downloads.clear();
        // With 500, every answer is headers only.
        status = 500;
        SpeedTestActivity failed = runTest();
        assertEquals(4, failed.viewModel.state.get());
        // Two requests are the first try plus one retry before state 4.
        assertEquals(2, downloads.size());
        assertTrue(screen(failed).toString(), screen(failed).contains("Could not connect to the server"));
    }

    @Test
    public void offlineOrALostConnectionEndsTheTestAsFailed() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

        // The connection goes while the download waits for the server: SpeedTestConfig's
        // callback posts NetStateEvent.
        holding = true;
        SpeedTestActivity lost = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // Waits up to 100 rounds until the server records a request; the state is still 1 because
        // its answer is held.
        for (int i = 0; i < 100 && downloads.isEmpty(); i++) {
            Thread.sleep(50);
            idle(Duration.ofMillis(100));
        }
        assertEquals(1, lost.viewModel.state.get());
        // Every registered network callback is told that the active network is gone.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }
        idle(Duration.ofSeconds(5));
        assertEquals(4, lost.viewModel.state.get());
        List<String> texts = screen(lost);
        // Exactly three views show the failure message.
        assertEquals(texts.toString(), 3, texts.stream().filter("Could not connect to the server"::equals).count());
        assertFalse(texts.toString(), texts.contains("Slow connection"));
        // After the loss there is no retry: still one request.
        assertEquals(1, downloads.size());

        // Offline from the start: nothing is asked of the server.
        downloads.clear();
        // With no active network info, the screen sees itself as offline from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpeedTestActivity offline = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        idle(Duration.ofSeconds(5));
        assertEquals(4, offline.viewModel.state.get());
        assertTrue(downloads.isEmpty());
    }
}
