package com.rennoren.cleaner.security.booster.boost.module.cpu_cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {

    @Test
    public void batteryTemperatureIsShownCooledAndOpensResult1004() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 400));

        // Robolectric runs the frames of the 4 s cool-down (and the snow) while the screen shows.
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();

        // Cooled down to the battery's 40.0 °C and its result opens (the cool time it records is a
        // blank-key AppSettings value: it reads 0).
        assertEquals("40°C", ((TextView) activity.findViewById(R.id.temperature_text)).getText().toString());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1004, next.getIntExtra(ExtraKeys.RESULT_TYPE, 0));
    }
}
