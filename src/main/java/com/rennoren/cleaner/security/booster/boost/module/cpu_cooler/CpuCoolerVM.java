package com.rennoren.cleaner.security.booster.boost.module.cpu_cooler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The temperature the CPU cooler screen shows, in whole °C. */
public class CpuCoolerVM extends ViewModel {

    /** Read by the layout binding, which formats it with degree_celsius. */
    public final MutableLiveData<Integer> temperature = new MutableLiveData<>();

    public MutableLiveData<Integer> getData() {
        return temperature;
    }
}
