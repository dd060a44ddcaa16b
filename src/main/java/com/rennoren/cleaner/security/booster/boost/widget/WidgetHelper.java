/*
 * Groups widget support in one singleton: it decides whether the widget guide or the reminder may
 * appear, builds launch PendingIntents, picks text colors by threshold, and holds receivers that
 * push updates to the widget providers. registerReceivers registers a battery receiver and a
 * minute-tick receiver on the given context and triggers one junk-clean refresh. Those receivers
 * then forward changes as explicit broadcasts addressed to BatteryWidget, CpuCoolerWidget and
 * ToolSetWidget. The show decisions read persisted counters and flags from AppSettings and
 * switches from RemoteConfig.
 */
package com.rennoren.cleaner.security.booster.boost.widget;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.view.View;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config.SwitchConfig;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.module.cpu_cooler.CpuCoolerActivity;
import com.rennoren.cleaner.security.booster.boost.module.start_up.SplashActivity;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.tools.MemoryInfoUtils;

public class WidgetHelper {

    private BatteryBroadcast batteryReceiver;

    private TimeBroadcast timeReceiver;

    private JunkCleanWidgetNotifier junkCleanNotifier;

    /**
     * Each target gets its own request code, 1900 + ordinal + 1 (JUNK_CLEAN gives 1901, TOOL_SET
     * gives 1904). PendingIntents that differ only in extras count as the same one, so with
     * FLAG_UPDATE_CURRENT a shared code would overwrite the target extra.
     */
    public static PendingIntent buildSplashPendingIntent(Context context, WidgetTarget target) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ExtraKeys.EXTRA_SOURCE, ExtraKeys.SOURCE_WIDGET);
        intent.putExtra(ExtraKeys.EXTRA_TARGET, target);

        return PendingIntent.getActivity(context, 1900 + target.ordinal() + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its preferred size, lays it out at the
     * origin, then renders it through the drawing cache; a null view returns null.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        //先测量这个Layout的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //设置Layout的位置
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //设置缓存允许
        view.setDrawingCacheEnabled(true);
        //绘制缓存，这样才能得到图片的Bitmap
        view.buildDrawingCache();

        return view.getDrawingCache();
    }

    /**
     * The holder class creates the instance on first access, and the JVM's class initialization
     * makes that creation thread-safe.
     */
    public static WidgetHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final WidgetHelper INSTANCE = new WidgetHelper();
    }

    private WidgetHelper() {

    }

    /**
     * With ignoreTime the retry switch must also be on. The intro switch must be on, the widget
     * must not have been tried, and the shown count must be 0, so the guide appears at most once.
     */
    public boolean shouldShowWidgetGuide(boolean ignoreTime) {
        if (ignoreTime && !RemoteConfig.getInstance().isRetryEnabled()) {
            return false;
        }
        // 首页引导开关
        if (!RemoteConfig.getInstance().isIntroEnabled()) {
            return false;
        }
        // 用户首次安装后是否已经尝试打开过widget
        if (AppSettings.getInstance().hasTriedWidget()) {
            return false;
        }
        // 首页有效引导是否超过限制
        return AppSettings.getInstance().getGuideShownCount() < 1;
    }

    /**
     * ignoreTime always suppresses the reminder. Otherwise the switch must be on, the widget
     * untried, the shown count below config.limit, and the interval elapsed.
     */
    public boolean shouldShowReminder(boolean ignoreTime) {
        // 强制不弹出
        if (ignoreTime) {
            return false;
        }

        SwitchConfig config = RemoteConfig.getInstance().getCacheConfig();
        // 开关未打开
        if (!config.enabled) {
            return false;
        }

        // 用户首次安装后是否已经尝试打开过widget
        if (AppSettings.getInstance().hasTriedWidget()) {
            return false;
        }

        // 弹出次数超过限制
        if (AppSettings.getInstance().getReminderShownCount() >= config.limit) {
            return false;
        }

        // 不到有效时间
        long validTime = AppSettings.getInstance().getLastReminderTime();
        // With an interval of 86,400,000 ms and the last reminder 36,000,000 ms ago, the
        // difference is below the interval, so the result is false.
        return !(System.currentTimeMillis() - validTime < config.intervalMillis);
    }

    /**
     * This getter and getJunkCleanNotifier return null until registerReceivers has run, and after
     * each call they return the newest instances.
     */
    public BatteryBroadcast getBatteryReceiver() {
        return batteryReceiver;
    }

    public JunkCleanWidgetNotifier getJunkCleanNotifier() {
        return junkCleanNotifier;
    }

    /**
     * Checks the flags of four targets in order and stops at the first true; the three TOOL_SET_
     * sub-targets are not consulted.
     */
    public boolean isAnyWidgetEnabled() {
        if (AppSettings.getInstance().getWidgetFlag(WidgetTarget.JUNK_CLEAN)) {
            return true;
        }

        if (AppSettings.getInstance().getWidgetFlag(WidgetTarget.TOOL_SET)) {
            return true;
        }

        if (AppSettings.getInstance().getWidgetFlag(WidgetTarget.CPU_COOLER)) {
            return true;
        }

        return AppSettings.getInstance().getWidgetFlag(WidgetTarget.BATTERY_SAVE);
    }

    /**
     * Each call builds and registers fresh receivers, replacing the references held here.
     */
    public void registerReceivers(Context context) {
        batteryReceiver = new BatteryBroadcast();
        context.registerReceiver(batteryReceiver, BatteryBroadcast.getBatteryChangedFilter());

        timeReceiver = new TimeBroadcast();
        context.registerReceiver(timeReceiver, TimeBroadcast.getTimeTickFilter());

        junkCleanNotifier = new JunkCleanWidgetNotifier();
        junkCleanNotifier.refresh(context);
    }

    /**
     * Higher is better: 85 gives colorP4, 50 gives colorP3, 10 gives colorP1.
     */
    public int getLevelTextColor(int level) {
        if (level >= 80) {
            return R.color.colorP4;
        }
        if (level >= 20) {
            return R.color.colorP3;
        }
        return R.color.colorP1;
    }

    /**
     * Thresholds run the other way from battery level: 95 gives colorP1, 75 gives colorP3, 40
     * gives colorP4.
     */
    public int getTemperatureTextColor(int value) {
        if (value >= 90) {
            return R.color.colorP1;
        }
        if (value >= 70) {
            return R.color.colorP3;
        }
        return R.color.colorP4;
    }

    /**
     * Ordinals feed PendingIntent request codes here and in WidgetGuideDialog, so reordering the
     * constants changes those codes.
     */
    public enum WidgetTarget {
        JUNK_CLEAN,
        BATTERY_SAVE,
        CPU_COOLER,
        TOOL_SET,
        TOOL_SET_JUNK_CLEAN,
        TOOL_SET_BATTERY_SAVE,
        TOOL_SET_PHONE_BOOST,
    }

    public static class JunkCleanWidgetNotifier {

        /**
         * Setting the component makes the broadcast explicit, so only JunkCleanWidget receives it.
         */
        public void refresh(Context context) {
            Intent intent = new Intent(ExtraKeys.ACTION_JUNK_CLEAN_UPDATE);
            intent.setComponent(new ComponentName(context, JunkCleanWidget.class));
            context.sendBroadcast(intent);
        }
    }

    public static class TimeBroadcast extends BroadcastReceiver {

        /**
         * The system sends ACTION_TIME_TICK once a minute and only to receivers registered at
         * runtime, which is why registerReceivers registers this one.
         */
        public static IntentFilter getTimeTickFilter() {
            return new IntentFilter(Intent.ACTION_TIME_TICK);
        }

        public void sendToolSetUpdate(Context context) {
            Intent intent = new Intent(ExtraKeys.ACTION_TOOL_SET_UPDATE);
            intent.setComponent(new ComponentName(context, ToolSetWidget.class));
            context.sendBroadcast(intent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                sendToolSetUpdate(context);
            }
        }
    }

    public static class BatteryBroadcast extends BroadcastReceiver {

        /**
         * Holds the last level forwarded; onReceive compares each new reading against it.
         */
        public int level = MemoryInfoUtils.getTotalMemory(RennoRenApplication.getInstance());

        public int batteryScale;

        public int temperature;

        public static IntentFilter getBatteryChangedFilter() {
            return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        }

        /**
         * Sends the same cooler update as onReceive, but for a value the caller supplies, using
         * the application instance as context; an unchanged value sends nothing.
         */
        public void updateCoolerLevel(final int coolerLevel) {
            if (this.temperature != coolerLevel) {
                this.temperature = coolerLevel;

                Intent intent = new Intent(ExtraKeys.ACTION_CPU_COOLER_UPDATE);
                intent.putExtra(ExtraKeys.EXTRA_COOLER_LEVEL, this.temperature);
                intent.setComponent(new ComponentName(RennoRenApplication.getInstance(), CpuCoolerWidget.class));
                RennoRenApplication.getInstance().sendBroadcast(intent);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // 优先计算温度
                final int coolerLevel = CpuCoolerActivity.adjustTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
                // Broadcasts only when the adjusted value changes; temperature starts at 0, so the
                // first nonzero reading always triggers an update.
                if (this.temperature != coolerLevel) {
                    this.temperature = coolerLevel;

                    Intent i = new Intent(ExtraKeys.ACTION_CPU_COOLER_UPDATE);
                    i.putExtra(ExtraKeys.EXTRA_COOLER_LEVEL, this.temperature);
                    i.setComponent(new ComponentName(context, CpuCoolerWidget.class));
                    context.sendBroadcast(i);
                }

                // 拿新值与旧值对比
                int oldBatteryLevel = level;
                // Missing extras default to 100 for both scale and level.
                batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                // A change from 57 to 56 sends level 56 with the scale to BatteryWidget; a
                // repeated 56 sends nothing.
                if (oldBatteryLevel != level) {
                    Intent i = new Intent(ExtraKeys.ACTION_BATTERY_UPDATE);
                    i.putExtra(ExtraKeys.EXTRA_BATTERY_SCALE, batteryScale);
                    i.putExtra(ExtraKeys.EXTRA_BATTERY_LEVEL, level);
                    i.setComponent(new ComponentName(context, BatteryWidget.class));
                    context.sendBroadcast(i);
                }
            }
        }
    }
}
