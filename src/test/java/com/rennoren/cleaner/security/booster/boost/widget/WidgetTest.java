/*
 * Robolectric tests of the home-screen widgets and how they get pinned. The first test fakes
 * memory, storage and battery readings, then creates four widgets through the shadow widget
 * manager. It checks the text each widget shows and the launch intent a tap builds. The other two
 * tests press an add button or the home guide. They expect a pinned widget when the launcher
 * supports pinning, or an explanation when it does not. The main looper is idled before asserting,
 * because broadcasts and posted work run there.
 */
package com.rennoren.cleaner.security.booster.boost.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerActivity;
import com.rennoren.cleaner.security.booster.boost.module.home.HomeActivity;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;
import com.rennoren.cleaner.security.booster.boost.module.widget.WidgetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * createWidget returns the new widget's id, and getViewFor gives the view that the widget's
     * latest remote views were applied to.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Throws if the widget's view lacks viewId or that view is not a TextView.
     */
    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    @Test
    public void widgetsShowTheDevicesFiguresAndATapOpensTheirFeature() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total with 1 GiB free leaves 3 GiB in use, which is the 75% the tool-set widget
        // must show.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 16 GiB of 4 KiB blocks, 4 GiB of them free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 << 20, 1 << 20, 1 << 20);

        int junk = widgets.createWidget(JunkCleanWidget.class, R.layout.layout_widget_junk_clean);
        int battery = widgets.createWidget(BatteryWidget.class, R.layout.layout_widget_tray);
        int cpu = widgets.createWidget(CpuCoolerWidget.class, R.layout.layout_widget_coldown);
        int tools = widgets.createWidget(ToolSetWidget.class, R.layout.layout_widget_tool_set);
        // The battery's state: WidgetHelper's receiver passes it on to the battery and CPU widgets.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 350));
        // Runs the receivers of the sticky broadcast before anything reads the battery state.
        shadowOf(Looper.getMainLooper()).idle();
        // Sent after the sticky battery intent is in place, so the tool-set refresh it starts can
        // find level 57.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, ToolSetWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{tools}));
        shadowOf(Looper.getMainLooper()).idle();

        // 12 GiB used of 16 GiB is 12.88e9 of 17.18e9 bytes, shown to one decimal as 12.9G/17.2G.
        // The tool-set widget rounds the same figures to whole units.
        assertEquals("12.9G/17.2G", text(junk, R.id.textView));
        assertEquals("57%", text(battery, R.id.textView));
        // The expected text comes from CpuCoolerActivity.adjustTemperature rather than a fixed
        // value, so the check follows that method.
        assertEquals(String.valueOf(CpuCoolerActivity.adjustTemperature(350)), text(cpu, R.id.tempTextView));
        assertEquals("RAM 75%", text(tools, R.id.boostTextView));
        assertEquals("57%", text(tools, R.id.batteryTextView));
        assertEquals("13G/17G", text(tools, R.id.junkCleanTextView));

        // A tap on a widget must start the splash screen, with the widget source and the target
        // feature as extras.
        widgets.getViewFor(cpu).findViewById(R.id.backgroundImageView).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ExtraKeys.SOURCE_WIDGET, next.getStringExtra(ExtraKeys.EXTRA_SOURCE));
        assertEquals(WidgetHelper.WidgetTarget.CPU_COOLER, next.getSerializableExtra(ExtraKeys.EXTRA_TARGET));
        widgets.getViewFor(tools).findViewById(R.id.boostImageView).performClick();
        assertEquals(WidgetHelper.WidgetTarget.TOOL_SET_PHONE_BOOST,
                shadowOf(app).getNextStartedActivity().getSerializableExtra(ExtraKeys.EXTRA_TARGET));
    }

    @Test
    public void addButtonsPinTheirWidgetOrExplainHowWhereTheLauncherCannot() {
        widgets.setRequestPinAppWidgetSupported(true);
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        // Pinning is supported here, so the second item's add button must pin exactly one
        // junk-clean widget.
        activity.findViewById(R.id.widget_item2).findViewById(R.id.view_add_to_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComponentName junk = new ComponentName(app, JunkCleanWidget.class);
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(junk).length);

        // With pinning unsupported, the third item's button must show a dialog instead.
        widgets.setRequestPinAppWidgetSupported(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce
        activity.findViewById(R.id.widget_item3).findViewById(R.id.view_add_to_home).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Confirming the dialog must reveal the activity's container view.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_container_view).getVisibility());
    }

    @Test
    public void homeGuidePinsTheToolSetWidgetAndClosesOnTheResult() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // a device always has shared storage
        // Enables the intro so that the home screen offers the widget guide.
        RemoteConfig.getInstance().setConfig(new JSONObject().put("intro_enabled", true));
        widgets.setRequestPinAppWidgetSupported(true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Two seconds of looper time lets the home screen's delayed work run, including showing
        // the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof WidgetGuideDialog);
        // Tapping the enable text must pin one tool-set widget and close the guide.
        guide.findViewById(R.id.tv_enable_text_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, ToolSetWidget.class)).length);
        assertFalse(guide.isShowing());
    }
}
