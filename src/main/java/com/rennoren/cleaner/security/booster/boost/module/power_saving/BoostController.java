/*
 * Lets BatterySaverActivity drive either boost mode the same way: start, cancel, resume, hide the
 * cover, release, and read the stopped packages.
 */
package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import com.rennoren.cleaner.security.booster.boost.config.AppItem;
import com.rennoren.cleaner.security.booster.boost.manager.ActivityPromptScheduler;

import java.util.List;

interface BoostController {
    boolean startBoost(List<AppItem> apps, ActivityPromptScheduler boostAssistant);

    void hideCover();

    boolean isRunning();

    void cancel();

    void resume();

    void release();

    List<String> getKilledApps();
}
