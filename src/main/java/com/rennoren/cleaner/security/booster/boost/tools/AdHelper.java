package com.rennoren.cleaner.security.booster.boost.tools;

import android.app.Activity;

import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.spr.model.AdResult;

/**
 * Full-screen ads of the junk-clean screens, over PlacementAdHelper.
 */
public class AdHelper {

    /** Told when the shown ad closes. */
    public abstract static class AdCallback {
        private final String scene;

        public AdCallback(String scene) {
            this.scene = scene;
        }

        public void onAdClosed(AdResult ad, String placement, String scene) {
        }
    }

    public static void loadAd(Activity activity, String placement) {
        PlacementAdHelper.load(activity, placement);
    }

    public static void preloadAd(Activity activity, String placement) {
        PlacementAdHelper.load(activity, placement);
    }

    /** Shows the placement's waiting ad; false when none is ready (the callback is then never told). */
    public static boolean showAd(Activity activity, String placement, AdCallback callback) {
        return PlacementAdHelper.tryShow(activity, placement, new PlacementAdHelper.ShowCallback(callback.scene) {
            @Override
            public void onAdClosed(PlacementAd ad, String action, String scene) {
                super.onAdClosed(ad, action, scene);
                callback.onAdClosed(new AdResult(action, ad), action, scene);
            }
        });
    }
}
