/*
 * View model for the home screen that starts the clean manager when created and turns the current
 * used-memory percentage into styled text.
 */
package com.rennoren.cleaner.security.booster.boost.module.home;

import android.app.Application;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.manager.CleanManager;
import com.rennoren.cleaner.security.booster.boost.tools.MemoryInfoUtils;

public class MainFragmentVM extends AndroidViewModel {

    public MainFragmentVM(@NonNull Application application) {
        super(application);

        // Started in the constructor, so it runs as soon as this view model is first created.
        CleanManager.getInstance().start();
    }

    private final MutableLiveData<Spanned> percentStr = new MutableLiveData<>();

    public MutableLiveData<Spanned> getPercentStr() {
        return percentStr;
    }

    public void refreshPercent() {
        // The resource string is filled with a color value and the percentage as text, e.g. 62
        // becomes "62", and is then parsed as HTML; postValue accepts calls from any thread.
        percentStr.postValue(Html.fromHtml(getApplication().getString(R.string.ram_used_percent, "#EF4983", getStatsValue() + "")));

    }

    private int getStatsValue() {
        return MemoryInfoUtils.getUsedPercent();
    }
}
