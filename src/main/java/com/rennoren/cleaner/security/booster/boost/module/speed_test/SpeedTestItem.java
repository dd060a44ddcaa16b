/*
 * One row of the speed test screen: observable fields for its text and for its loading, enabled
 * and active flags that a bound layout can watch, plus a fixed title resource.
 */
package com.rennoren.cleaner.security.booster.boost.module.speed_test;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

public class SpeedTestItem {
    public final ObservableField<String> text = new ObservableField<>("");
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean enabled = new ObservableBoolean(false);
    public final ObservableBoolean active = new ObservableBoolean(false);
    public final int titleRes;

    public SpeedTestItem(@StringRes int titleRes, boolean enabled) {
        this.titleRes = titleRes;
        this.enabled.set(enabled);
    }

    public void setTextRes(@StringRes final int textRes) {
        // Resolves the resource through the application instance, so it needs no activity context.
        this.text.set(RennoRenApplication.getInstance().getString(textRes));
    }

    public void setText(final String text) {
        this.text.set(text);
    }
}
