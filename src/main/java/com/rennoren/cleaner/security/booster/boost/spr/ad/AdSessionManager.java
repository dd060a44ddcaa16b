package com.rennoren.cleaner.security.booster.boost.spr.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adstandin.AdNetwork;

/**
 * Holds the filled, not yet shown ad of each placement (so a later ad object of the same placement
 * counts as loaded), and the shown ads by scene ("placement/scene") until their screen clears them.
 */
public class AdSessionManager {

    /** Told when a scene is cleared, with the ad that was shown there (or null). */
    public interface SceneEndListener {
        void onSceneEnd(PlacementAd ad);
    }

    private static AdSessionManager instance;

    private final Map<String, AdNetwork.PlaceholderAd> cache = new HashMap<>();
    private final Map<String, PlacementAd> shown = new HashMap<>();
    private final Map<String, SceneEndListener> endListeners = new HashMap<>();

    public static synchronized AdSessionManager getInstance() {
        if (instance == null) {
            instance = new AdSessionManager();
        }
        return instance;
    }

    private static String key(String placement, String scene) {
        return placement + "/" + scene;
    }

    public synchronized boolean hasCached(String placement) {
        return cache.containsKey(placement);
    }

    /** Keeps a fill for the placement unless one is already waiting. */
    public synchronized void putCached(String placement, AdNetwork.PlaceholderAd ad) {
        if (!cache.containsKey(placement)) {
            cache.put(placement, ad);
        }
    }

    /** Takes the placement's fill; each fill is shown once. */
    public synchronized AdNetwork.PlaceholderAd takeCached(String placement) {
        return cache.remove(placement);
    }

    void onShown(String placement, String scene, PlacementAd ad) {
        synchronized (this) {
            shown.put(key(placement, scene), ad);
        }
    }

    /** Runs the listener once when the scene is cleared. */
    public synchronized void setSceneEndListener(String placement, String scene, SceneEndListener listener) {
        endListeners.put(key(placement, scene), listener);
    }

    /** Ends one scene: forgets its shown ad and tells its end listener. */
    public void clearScene(String placement, String scene) {
        String key = key(placement, scene);
        PlacementAd ad;
        SceneEndListener listener;
        synchronized (this) {
            ad = shown.remove(key);
            listener = endListeners.remove(key);
        }
        if (listener != null) {
            listener.onSceneEnd(ad);
        }
    }

    /** Ends every scene of the placement. */
    public void clearPlacement(String placement) {
        ArrayList<String> keys = new ArrayList<>();
        synchronized (this) {
            for (String key : shown.keySet()) {
                if (key.startsWith(placement + "/")) keys.add(key);
            }
            for (String key : endListeners.keySet()) {
                if (key.startsWith(placement + "/") && !keys.contains(key)) keys.add(key);
            }
        }
        for (String key : keys) {
            clearScene(placement, key.substring(placement.length() + 1));
        }
    }
}
