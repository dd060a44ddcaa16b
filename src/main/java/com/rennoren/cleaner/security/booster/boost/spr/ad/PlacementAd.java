package com.rennoren.cleaner.security.booster.boost.spr.ad;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.tools.AdStatTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adstandin.AdNetwork;

/**
 * One ad of a placement (setAction). load() asks the network; a fill is kept in AdSessionManager
 * when the ad uses the cache, so any ad object of the placement counts as loaded. Each fill is
 * shown once. Banners and natives show into their container; full-screen ads show into the
 * container if one is set, else as a dialog over the activity. Callbacks go to both listeners.
 */
public class PlacementAd {

    public static final String TYPE_OPEN = "open";
    public static final String TYPE_INTER = "inter";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_BANNER = "banner";

    private static final String UNIT_PREFIX = "standin-";

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String action;
    private String scene;
    private boolean useCache = true;
    private int timeoutMillis;
    private ViewGroup container;
    private AdBannerListener listener;
    private AdBannerListener adListener;
    private AdNetwork.PlaceholderAd filled;
    private View shownView;
    private Dialog dialog;
    private boolean loading;
    private boolean destroyed;
    private final Runnable timeout = this::onTimeout;

    public PlacementAd(Application application) {
        this.application = application;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** The sub-scene this ad is shown for (a result type), used in callbacks and scene keys. */
    public void setScene(String scene) {
        this.scene = scene;
    }

    /** Whether fills go to (and come from) the placement's shared cache. */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** Longest wait for a fill; 0 waits without limit. */
    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setListener(AdBannerListener listener) {
        this.listener = listener;
    }

    public void setAdListener(AdBannerListener adListener) {
        this.adListener = adListener;
    }

    /** The ad format, from the placement name. */
    public String getType() {
        if (action == null) return TYPE_INTER;
        if (action.startsWith("splash") || action.equals(ActionKeys.APP_OPEN)) return TYPE_OPEN;
        if (action.endsWith("banner")) return TYPE_BANNER;
        if (action.endsWith("native")) return TYPE_NATIVE;
        return TYPE_INTER;
    }

    public boolean isOpenAd() {
        return TYPE_OPEN.equals(getType());
    }

    private boolean isFullScreen() {
        return TYPE_OPEN.equals(getType()) || TYPE_INTER.equals(getType());
    }

    private String unitId() {
        return UNIT_PREFIX + action;
    }

    /** A fill is waiting to be shown. */
    public boolean isLoaded() {
        if (destroyed) return false;
        return filled != null || (useCache && AdSessionManager.getInstance().hasCached(action));
    }

    public boolean isReady() {
        return isLoaded();
    }

    /** Like isReady, and starts a load when nothing is waiting. */
    public boolean isAdReady() {
        if (isLoaded()) return true;
        load();
        return false;
    }

    /** Asks for a fill; a waiting fill is reported as loaded at once. */
    public void load() {
        if (destroyed) return;
        if (isLoaded()) {
            handler.post(() -> {
                if (isLoaded()) reportLoaded();
            });
            return;
        }
        if (loading) return;
        loading = true;
        AdStatTracker.getInstance().onRequest(action);
        AdNetwork.request(unitId(), isFullScreen(), this::onFilled);
        if (timeoutMillis > 0) {
            handler.postDelayed(timeout, timeoutMillis);
        }
    }

    private void onFilled(AdNetwork.PlaceholderAd ad) {
        boolean waited = loading;
        loading = false;
        handler.removeCallbacks(timeout);
        if (useCache) {
            // A fill after a timeout or a destroy still serves the next ad of the placement.
            AdSessionManager.getInstance().putCached(action, ad);
        } else if (!destroyed) {
            filled = ad;
        }
        if (waited && !destroyed) {
            reportLoaded();
        }
    }

    private void onTimeout() {
        if (!loading) return;
        loading = false;
        for (AdBannerListener l : listeners()) {
            l.onAdFailed(action, unitId(), "timeout");
            l.onAdError(action, unitId(), "timeout", 0);
        }
    }

    private void reportLoaded() {
        for (AdBannerListener l : listeners()) {
            l.onAdLoaded(this, getType());
            l.onAdLoaded(this, getType(), unitId());
            if (!isFullScreen()) l.onBannerReady(this, action);
        }
    }

    /** Shows the waiting fill; false when there is none or it cannot be shown here. */
    public boolean show(Activity activity) {
        if (destroyed || activity == null || activity.isFinishing() || !isLoaded()) return false;
        if (!isFullScreen() && container == null) return false;
        AdNetwork.PlaceholderAd ad = filled != null ? filled : AdSessionManager.getInstance().takeCached(action);
        filled = null;
        if (ad == null) return false;
        View view = ad.createView(activity, this::onClicked, this::close);
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setOnDismissListener(d -> onClosed());
            dialog.show();
        }
        shownView = view;
        AdSessionManager.getInstance().onShown(action, scene, this);
        AdStatTracker.getInstance().onShown(action);
        for (AdBannerListener l : listeners()) {
            l.onAdShown(action, unitId(), scene, 0);
            if (!isFullScreen()) {
                l.onBannerShown(action, unitId(), scene, view.getWidth(), view.getHeight(), 0);
            }
            if (isOpenAd()) {
                // The stand-in opens no ad screens of its own.
                l.onUrlsReceived(action, unitId(), Collections.<String>emptyList());
            }
        }
        return true;
    }

    private void onClicked() {
        for (AdBannerListener l : listeners()) {
            l.onAdClicked(action, unitId(), scene);
        }
    }

    /** The full-screen ad's close button. */
    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            if (shownView != null && shownView.getParent() instanceof ViewGroup) {
                ((ViewGroup) shownView.getParent()).removeView(shownView);
            }
            onClosed();
        }
    }

    private void onClosed() {
        dialog = null;
        shownView = null;
        for (AdBannerListener l : listeners()) {
            l.onAdClosed(this, action, unitId());
            l.onAdClosed(action, unitId(), null);
        }
        // The app-open ad asks for its next fill at once; AppOpenManager waits for that load.
        if (ActionKeys.APP_OPEN.equals(action) && !destroyed) load();
    }

    /** Stops waiting for a fill: no timeout failure is reported; a later fill is still kept. */
    public void cancel() {
        handler.removeCallbacks(timeout);
    }

    /** Drops listeners and the shown view; a later call does nothing. */
    public void destroy() {
        destroyed = true;
        loading = false;
        listener = null;
        adListener = null;
        filled = null;
        handler.removeCallbacks(timeout);
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        if (shownView != null && shownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownView.getParent()).removeView(shownView);
        }
        shownView = null;
    }

    private List<AdBannerListener> listeners() {
        List<AdBannerListener> list = new ArrayList<>(2);
        if (listener != null) list.add(listener);
        if (adListener != null && adListener != listener) list.add(adListener);
        return list;
    }
}
