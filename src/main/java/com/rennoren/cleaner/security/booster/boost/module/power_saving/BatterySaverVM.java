package com.rennoren.cleaner.security.booster.boost.module.power_saving;

import androidx.lifecycle.ViewModel;

/**
 * View model type of the battery-saver screen. The screen keeps its state itself and asks for no
 * view model (getViewModelClass is null), so this holds nothing.
 */
public class BatterySaverVM extends ViewModel {
}
