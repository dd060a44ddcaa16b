package com.rennoren.cleaner.security.booster.boost.module.power_saving;

/**
 * What a BoostController reports to the battery-saver screen: the run started (with the number of
 * apps to stop), the run ended (with its result code), or the user asked to leave from the cover
 * or the service's own back button.
 */
interface BoostListener {
    void onScanStarted(int size);

    void onBoostFinished(int result);

    void onBackRequested();
}
