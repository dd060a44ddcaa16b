package com.rennoren.cleaner.security.booster.boost.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.result.InterActivity;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdBannerListener;
import com.rennoren.cleaner.security.booster.boost.spr.ad.AdSessionManager;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;

/**
 * The screens' entry to ads (PlacementAd): making ads of a placement, preloading full-screen
 * ads, and showing a waiting one with a ShowCallback that is told when it closes. A show
 * method that returns false shows nothing and never calls the callback.
 */
public class PlacementAdHelper {

    /** Told about one full-screen show. Every close callback runs once when the ad closes. */
    public abstract static class ShowCallback {
        private final String scene;

        public ShowCallback(String scene) {
            this.scene = scene;
        }

        public void onAdShown(String action, String unitId, String scene, int type) {
        }

        public void onAdImpression() {
        }

        public void onAdClosed(PlacementAd ad, String action, String scene) {
        }

        public void onInterClosed(PlacementAd ad, String action, String scene) {
        }

        public void onClosed(PlacementAd ad, String action, String scene) {
        }

        public void onFinished(PlacementAd ad, String action, String scene) {
        }

        public void onResult(PlacementAd ad, String action, String scene) {
        }

        public void onAdResult(PlacementAd ad, String action, String scene) {
        }

        void closed(PlacementAd ad, String action) {
            onAdClosed(ad, action, scene);
            onInterClosed(ad, action, scene);
            onClosed(ad, action, scene);
            onFinished(ad, action, scene);
            onResult(ad, action, scene);
            onAdResult(ad, action, scene);
        }
    }

    private static Application app(Activity activity) {
        return activity != null ? activity.getApplication() : RennoRenApplication.getInstance();
    }

    /** A new ad of the placement and scene; nothing is requested yet. */
    public static PlacementAd createAd(Activity activity, String placement, String scene, boolean useCache,
                                       ViewGroup container, AdBannerListener listener) {
        PlacementAd ad = new PlacementAd(app(activity));
        ad.setAction(placement);
        ad.setScene(scene);
        ad.setUseCache(useCache);
        ad.setContainer(container);
        ad.setListener(listener);
        return ad;
    }

    public static PlacementAd createPlacementAd(Activity activity, String placement, boolean useCache,
                                                ViewGroup container, AdBannerListener listener) {
        return createAd(activity, placement, null, useCache, container, listener);
    }

    /** Like createPlacementAd; the caller loads it unless it is already loaded. */
    public static PlacementAd load(Activity activity, String placement, boolean useCache,
                                       ViewGroup container, AdBannerListener listener) {
        return createPlacementAd(activity, placement, useCache, container, listener);
    }

    /** Creates a banner for the container and requests it. */
    public static PlacementAd loadBanner(Activity activity, String placement, boolean useCache,
                                         ViewGroup container, AdBannerListener listener) {
        PlacementAd ad = createPlacementAd(activity, placement, useCache, container, listener);
        ad.load();
        return ad;
    }

    /** Preloads the placement's full-screen ad into the cache, unless one is waiting. */
    public static void load(Activity activity, String placement) {
        PlacementAd ad = createPlacementAd(activity, placement, true, null, null);
        if (!ad.isLoaded()) {
            ad.load();
        }
    }

    /** Shows the ad with a callback; true when it is on screen. */
    public static boolean show(Activity activity, PlacementAd ad, String placement, String scene, boolean useCache,
                               ShowCallback callback) {
        if (ad == null) {
            ad = createAd(activity, placement, scene, useCache, null, null);
        }
        if (callback != null) {
            final PlacementAd shown = ad;
            ad.setListener(new AdBannerListener() {
                @Override
                public void onAdShown(String action, String unitId, String s, int type) {
                    callback.onAdShown(action, unitId, s, type);
                    callback.onAdImpression();
                }

                @Override
                public void onAdClosed(PlacementAd a, String action, String unitId) {
                    callback.closed(shown, action);
                }
            });
        }
        return ad.show(activity);
    }

    /** Shows the placement's waiting full-screen ad, if any, with no callback. */
    public static boolean show(Activity activity, String placement) {
        return show(activity, null, placement, null, true, null);
    }

    public static boolean tryShow(Activity activity, String placement, ShowCallback callback) {
        return show(activity, null, placement, null, true, callback);
    }

    /**
     * Opens InterActivity for the placement's waiting ad. The callback's close methods run when
     * InterActivity ends the scene. With no ad waiting, one is requested and false returned.
     */
    public static boolean showInter(Activity activity, String placement, String scene, boolean useCache,
                                    ShowCallback callback) {
        if (activity == null || activity.isFinishing()) return false;
        PlacementAd ad = createAd(activity, placement, scene, useCache, null, null);
        if (!ad.isReady()) {
            ad.load();
            return false;
        }
        if (callback != null) {
            AdSessionManager.getInstance().setSceneEndListener(placement, scene, shown -> callback.closed(shown, placement));
        }
        Intent intent = new Intent(activity, InterActivity.class);
        intent.putExtra(ExtraKeys.EXTRA_INTER_PLACEMENT, placement);
        intent.putExtra(ExtraKeys.EXTRA_INTER_SCENE, scene);
        activity.startActivity(intent);
        return true;
    }
}
