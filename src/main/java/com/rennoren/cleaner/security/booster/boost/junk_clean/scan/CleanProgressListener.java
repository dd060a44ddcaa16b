package com.rennoren.cleaner.security.booster.boost.junk_clean.scan;

/**
 * Progress of a junk scan or clean by {@link JunkCleaner}. The scan calls onScanStarted with the
 * number of steps, onItemScanned for each junk item found (its type bit and path), onScanProgress
 * after each step, then onScanFinished (items found) or onScanStopped (items found so far).
 * Deleting calls onUninstallProgress(done, total). All calls come on the main thread.
 */
public interface CleanProgressListener {

    void onItemScanned(int type, String path);

    void onScanStarted(int total);

    void onScanProgress(int current, int total);

    void onUninstallProgress(int current, int total);

    default void onScanFinished(int count) {
    }

    default void onScanStopped(int count) {
    }
}
