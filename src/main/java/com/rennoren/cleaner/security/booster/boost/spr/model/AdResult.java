package com.rennoren.cleaner.security.booster.boost.spr.model;

import com.rennoren.cleaner.security.booster.boost.spr.ad.PermissionGrant;

/**
 * The outcome AdHelper reports when an ad closes: the placement and the ad that was shown.
 */
public class AdResult {

    private final String placement;
    private final PermissionGrant ad;

    public AdResult(String placement, PermissionGrant ad) {
        this.placement = placement;
        this.ad = ad;
    }

    public String getPlacement() {
        return placement;
    }

    public PermissionGrant getAd() {
        return ad;
    }
}
