package com.rennoren.cleaner.security.booster.boost.spr.ad;

import java.util.List;

/**
 * Callbacks of one ad object (PlacementAd), all empty. Order: loaded (or failed), then shown,
 * then closed. "action" is the placement key, "unitId" the network's unit.
 */
public class AdBannerListener {

    /** A fill arrived; type is the ad format (PlacementAd.TYPE_*). */
    public void onAdLoaded(PlacementAd ad, String type) {
    }

    public void onAdLoaded(PlacementAd ad, String type, String unitId) {
    }

    /** A banner or native ad is ready to show into its container. */
    public void onBannerReady(PlacementAd ad, String action) {
    }

    /** No fill in time, or the ad could not be shown. */
    public void onAdFailed(String action, String unitId, String error) {
    }

    public void onAdError(String action, String unitId, String error, int code) {
    }

    public void onAdShown(String action, String unitId, String scene, int type) {
    }

    public void onBannerShown(String action, String unitId, String scene, int width, int height, int provider) {
    }

    /** Groups (AdConstants.GROUP_*) of ad screens that the shown ad opened. */
    public void onUrlsReceived(String action, String unitId, List<String> urls) {
    }

    public void onAdClicked(String action, String unitId, String scene) {
    }

    public void onAdClosed(PlacementAd ad, String action, String unitId) {
    }

    /** Closed; groups lists the ad screens to finish, null for all. */
    public void onAdClosed(String action, String unitId, List<String> groups) {
    }
}
