/*
 * Runs a network speed test in stages and publishes progress through four SpeedTestItem rows and
 * an observable state. start fails at once when SpeedTestConfig reports offline; otherwise it
 * pings three hosts. The ping result appears after a 700 ms delay, and the download begins 700 ms
 * after that. Download completion, repeated download errors and a matching EventBus connectivity
 * event all end in finishWithState, which acts only on its first call. release cancels both
 * stages, drops the listener and unregisters from EventBus.
 */
package com.rennoren.cleaner.security.booster.boost.module.speed_test;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.event.NetStateEvent;
import com.rennoren.cleaner.security.booster.boost.module.speed_test.engine.PingTester;
import com.rennoren.cleaner.security.booster.boost.module.speed_test.engine.ServerSelector;
import com.rennoren.cleaner.security.booster.boost.module.speed_test.engine.SpeedDownloader;
import com.rennoren.cleaner.security.booster.boost.module.speed_test.engine.SpeedTestConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedTestVM extends AndroidViewModel {

    private OnTestFinishedListener listener;
    /**
     * Set by the first finishWithState call; every callback checks it, so the first outcome wins.
     */
    private boolean finished = false;
    private boolean pingStarted = false;
    private boolean downloadStarted = false;
    private boolean released = false;
    /**
     * Counts download attempts; startDownload sets it to 1 before the first attempt.
     */
    private int retryCount = 0;
    private PingTester pinger;
    private SpeedDownloader downloader;

    // 1: testing, 2: good result, 3: slow result, 4: failed
    public final ObservableInt state = new ObservableInt(1);
    /**
     * The connection, server and ping rows start enabled. The download row stays disabled until
     * startDownload or the offline branch of start enables it.
     */
    public final SpeedTestItem connectionItem = new SpeedTestItem(R.string.test_type,true);
    public final SpeedTestItem serverItem = new SpeedTestItem(R.string.test_server_name,true);
    public final SpeedTestItem pingItem = new SpeedTestItem(R.string.ping,true);
    public final SpeedTestItem downloadItem = new SpeedTestItem(R.string.download_speed,false);

    public SpeedTestVM(@NonNull final Application application) {
        super(application);
        initItems();
        //事件注册
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void setListener(final OnTestFinishedListener listener) {
        this.listener = listener;
    }

    public void start() {
        // In the offline branch, no ping or download is started. Both rows show the connect-failed
        // text, and the test ends with state 4 before start returns.
        if(SpeedTestConfig.getInstance().isOffline()){
            pingItem.setTextRes(R.string.connect_server_failed);
            pingItem.loading.set(true);
            downloadItem.setTextRes(R.string.connect_server_failed);
            downloadItem.loading.set(true);
            downloadItem.enabled.set(true);
            finishWithState(4);
        }else {
            startPing();
        }
    }

    private void finishWithState(final int state) {
        // Only the first call changes the state or notifies the listener; later outcomes are
        // ignored.
        if(finished) return;
        finished = true;
        this.state.set(state);
        if(listener != null) listener.onTestFinished();
    }

    private void initItems() {
        connectionItem.setText(SpeedTestConfig.getInstance().getConnectionType());
        serverItem.setText(SpeedTestConfig.getInstance().getServerName());
    }

    private void startPing() {
        // Guards against a second ping run, and against starting after the test has ended or the
        // view model has been released.
        if (pingStarted) return;
        if (finished || released) return;
        pingStarted = true;
        pinger = new PingTester(new PingTester.PingListener() {
            @Override
            public void onPingResult(final long pingTime, long pingCount) {
                if (finished) return;
                final String text;
                // A count of 0 is shown as a failed test. Otherwise the time is floored at 10 ms,
                // so 4 shows as "10ms" and 37 as "37ms".
                if (pingCount == 0) {
                    text = RennoRenApplication.getInstance().getString(R.string.test_fail);
                } else {
                    final long value = (pingTime < 10L) ? (10L) : pingTime;
                    text = value + "ms";
                }
                // Posting to the main looper puts the row update and the download start on the
                // main thread, whatever thread the ping callback arrives on. startDownload
                // rechecks finished and released, so a release during either 700 ms wait stops the
                // chain there.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pingItem.setText(text);
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startDownload();
                            }
                        },700);
                    }
                },700);
            }
        });
        final ServerSelector selector = ServerSelector.getInstance();
        // Pings hosts 0, 1 and 2 from the selector in one call.
        pinger.ping(selector.getPingHost(0), selector.getPingHost(1), selector.getPingHost(2));
    }

    private void startDownload() {
        if (downloadStarted) return;
        if (finished || released) return;
        downloadStarted = true;
        if(downloader == null){
            downloader = new SpeedDownloader(new SpeedDownloader.DownloadListener() {

                @Override
                public void onProgress(long speed) {
                    if(!finished) downloadItem.setText(SpeedDownloader.formatSpeed(speed));
                }

                @Override
                public void onComplete(long elapsed, long totalBytes, long totalRead) {
                    if(!finished){
                        downloadItem.active.set(false);
                        downloadItem.loading.set(false);
                        // Fewer than 30 * 1024 = 30720 bytes read counts as a slow result (state
                        // 3); 30720 bytes or more counts as good (state 2).
                        if(totalRead < ( 30 * 1024L )){
                            finishWithState(3);
                        }else {
                            finishWithState(2);
                        }
                    }
                }

                @Override
                public void onError(final String[] params, final String err) {
                    if(!finished){
                        // Because retryCount is set to 1 before the first start, the first error
                        // retries once and raises the count to 2. The next error marks the row as
                        // failed and ends the test with state 4.
                        if(retryCount < 2){
                            ++retryCount;
                            final ServerSelector selector = ServerSelector.getInstance();
                            downloader.start(selector.getDownloadUrl(), SpeedTestConfig.getInstance().getDownloadSize());
                        }else {
                            downloadItem.active.set(false);
                            downloadItem.setTextRes(R.string.connect_server_failed);
                            downloadItem.loading.set(true);
                            finishWithState(4);
                        }
                    }
                }
            });
        }
        // Reset here, so the retry budget in onError is counted from this start.
        retryCount = 1;
        downloadItem.enabled.set(true);
        downloadItem.setText("");
        downloadItem.active.set(true);
        downloadItem.loading.set(true);
        final ServerSelector selector = ServerSelector.getInstance();
        downloader.start(selector.getDownloadUrl(), SpeedTestConfig.getInstance().getDownloadSize());
    }

    /**
     * Can be called more than once, since each step checks registration or null first. It does not
     * set finished, but released stops startPing and startDownload from running afterwards.
     */
    public void release() {
        released = true;
        //事件解绑
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if(downloader != null){
            downloader.cancel();
            downloader = null;
        }
        if(pinger != null){
            pinger.cancel();
            pinger = null;
        }
        listener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectivityChanged(NetStateEvent event){
        // Events after the test has ended are ignored. An event of the type compared below
        // refreshes the connection and server rows from SpeedTestConfig and ends the test as
        // failed.
        if(finished) return;
        if (event.type == 268435458) {
            initItems();
            pingItem.setTextRes(R.string.connect_server_failed);
            pingItem.loading.set(true);
            downloadItem.setTextRes(R.string.connect_server_failed);
            downloadItem.loading.set(true);
            downloadItem.active.set(false);
            finishWithState(4);
        }
    }

    /**
     * Maps a state to its label; 1 and any unlisted value give the evaluating text.
     */
    public static int getStateLabelRes(final int speedState) {
        switch (speedState) {
            case 4:
                return R.string.connect_server_failed;
            case 3:
                return R.string.weak_connection;
            case 2:
                return R.string.good_connection;
            default:
                return R.string.evaluating;
        }
    }

    public interface OnTestFinishedListener {
        void onTestFinished();
    }
}
