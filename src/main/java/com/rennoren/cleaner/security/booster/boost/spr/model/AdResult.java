package com.rennoren.cleaner.security.booster.boost.spr.model;

import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;

/**
 * The outcome AdHelper reports when an ad closes: the placement and the ad that was shown.
 */
public class AdResult {

    private final String placement;
    private final PlacementAd ad;

    public AdResult(String placement, PlacementAd ad) {
        this.placement = placement;
        this.ad = ad;
    }

    public String getPlacement() {
        return placement;
    }

    public PlacementAd getAd() {
        return ad;
    }
}
