/*
 * Builds one item's display and timing settings from a JSON object plus a fixed per-key table of
 * string, icon, type and category resources, then answers text and throttling questions. The
 * constructor reads hour-based timings from JSON and converts them to milliseconds. It picks
 * resources by matching the key, then lets JSON override the per-key defaults for matchMode and
 * showFlag. getTitle, getMessage and buildMessage prefer JSON text and fall back to resource
 * strings loaded through the application instance. isSuppressed checks a minimum count, a global
 * cooldown and a per-item interval to decide whether the item must be held back.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.constants.BoostTaskType;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.tools.JsonUtils;
import com.rennoren.cleaner.security.booster.boost.tools.LaunchCounter;

import org.json.JSONObject;

public class CleanItemConfig {
    /**
     * The key selects the resource branch in the constructor; a key that matches no branch gets
     * type 0, no resources and an empty category.
     */
    final String key;
    final String title;
    /**
     * When non-empty, buildMessage uses this in place of messageResId, passing the caller's text
     * as the single format argument.
     */
    final String messageTemplate;
    final String message;
    final long intervalMillis;
    final long cooldownMillis;
    final int minCount;
    /**
     * 0 makes shouldSkip true, so buildMessage never inserts the caller's text; any other value
     * allows it.
     */
    final int matchMode;
    /**
     * Only the value 1 lets isShowable pass; every other value hides the item.
     */
    final int showFlag;

    /**
     * These resource ids stay 0 when no branch sets them, and 0 makes the text getters return null
     * or "" unless JSON supplies the text.
     */
    int titleResId;
    int messageResId;
    int descriptionResId;
    final int type;
    final int layoutResId;

    final String category;

    public CleanItemConfig(String key, JSONObject json) {
        this.key = key;
        title = JsonUtils.optString(json, BoostTaskType.KEY_TITLE, null);
        messageTemplate = JsonUtils.optString(json, BoostTaskType.KEY_MESSAGE_TEMPLATE, null);
        message = JsonUtils.optString(json, BoostTaskType.KEY_MESSAGE, null);
        // Hours times 3600000L is long arithmetic, so large hour values do not overflow int; the
        // default of 4 hours gives 14,400,000 ms.
        intervalMillis = JsonUtils.optInt(json, BoostTaskType.KEY_INTERVAL_HOURS, 4) * 3600000L;
        // A value below 1 makes isSuppressed return true on every call, which turns the item off.
        minCount = JsonUtils.optInt(json, BoostTaskType.KEY_MIN_COUNT, 1);
        // A cooldown of 0 hours, which is the default, skips the global cooldown check in
        // isSuppressed.
        cooldownMillis = JsonUtils.optInt(json, BoostTaskType.KEY_COOLDOWN_HOURS, 0) * 3600000L;

        // These are the defaults for matchMode (1) and showFlag (0) when JSON lacks them; each
        // branch below may lower defOp or raise defShowFlag.
        int defOp = 1;
        int defShowFlag = 0;
        if (BoostTaskType.TASK_1001.equals(key)) {
            titleResId = 0;
            messageResId = R.string.noti_junk_permission_msg;
            descriptionResId = R.string.clean_now;
            layoutResId = R.mipmap.ic_notify_junk;
            type = 1001;
            category = ExtraKeys.CATEGORY_1001;
            defOp = 0;
        } else if (BoostTaskType.TASK_1001_FORMATTED.equals(key)) {
            titleResId = 0;
            messageResId = R.string.noti_junk_msg;
            descriptionResId = R.string.clean_now;
            layoutResId = R.mipmap.ic_notify_junk;
            type = BoostTaskType.JUNK_CLEAN;
            category = ExtraKeys.CATEGORY_1001;
        } else if (BoostTaskType.TASK_1002.equals(key)) {
            titleResId = R.string.phone_boost_title;
            messageResId = R.string.msg_phone_boost;
            descriptionResId = R.string.boost_now;
            layoutResId = R.mipmap.ic_notify_ram_boost;
            type = 1002;
            category = ExtraKeys.CATEGORY_1002;
            defShowFlag = 1;
        } else if (BoostTaskType.TASK_1003.equals(key)) {
            titleResId = 0;
            messageResId = R.string.noti_battery_msg;
            descriptionResId = R.string.noti_battery_btn;
            layoutResId = R.mipmap.ic_notify_charge;
            type = 1003;
            category = ExtraKeys.CATEGORY_1003;
        } else if (BoostTaskType.TASK_1004.equals(key)) {
            titleResId = R.string.app_lock;
            messageResId = R.string.protect_apps_msg;
            descriptionResId = R.string.noti_app_lock_btn;
            layoutResId = R.mipmap.ic_notify_applock;
            type = 1004;
            category = ExtraKeys.CATEGORY_1004;
            defOp = 0;
            defShowFlag = 1;
        } else if (BoostTaskType.TASK_1005.equals(key)) {
            titleResId = R.string.notification_cleaner;
            messageResId = R.string.msg_clean_notifications;
            descriptionResId = R.string.notification_clean_btn;
            layoutResId = R.mipmap.ic_notify_push_clean;
            type = 1005;
            category = ExtraKeys.CATEGORY_1005;
            defOp = 0;
        } else if (BoostTaskType.TASK_1006.equals(key)) {
            titleResId = R.string.game_boost;
            messageResId = R.string.msg_game_boost;
            descriptionResId = R.string.try_now;
            layoutResId = R.mipmap.ic_notify_game;
            type = 1006;
            category = ExtraKeys.CATEGORY_1006;
            defOp = 0;
            defShowFlag = 1;
        } else if (BoostTaskType.TASK_1007.equals(key)) {
            titleResId = R.string.notify_cpu_title;
            messageResId = R.string.notify_cpu_msg;
            descriptionResId = R.string.notify_cpu_btn;
            layoutResId = R.mipmap.cool_down;
            type = 1007;
            category = ExtraKeys.CATEGORY_1007;
            defOp = 0;
            defShowFlag = 1;
        } else if (BoostTaskType.TASK_1008.equals(key)) {
            titleResId = 0;
            messageResId = R.string.notify_clean_deep_msg;
            descriptionResId = R.string.notify_clean_deep_btn;
            layoutResId = R.mipmap.ic_notify_broom;
            type = 1008;
            category = ExtraKeys.CATEGORY_1008;
            defOp = 0;
        } else if (BoostTaskType.TASK_1009.equals(key)) {
            titleResId = R.string.notify_clipboard_title;
            messageResId = R.string.notify_clipboard_msg;
            descriptionResId = R.string.notify_clipboard_btn;
            layoutResId = R.mipmap.ic_notify_clipboard;
            type = 1009;
            category = ExtraKeys.CATEGORY_1009;
            defOp = 0;
            defShowFlag = 1;
        } else if (BoostTaskType.TASK_1010.equals(key)) {
            titleResId = R.string.notify_uninstall_title;
            messageResId = R.string.notify_uninstall_msg;
            descriptionResId = R.string.notify_uninstall_btn;
            layoutResId = R.mipmap.ic_notify_uninstall;
            type = 1010;
            category = ExtraKeys.CATEGORY_1010;
            defOp = 0;
            defShowFlag = 1;
        } else if (BoostTaskType.TASK_1011.equals(key)) {
            titleResId = 0;
            messageResId = R.string.notify_photo_msg;
            descriptionResId = R.string.notify_photo_btn;
            layoutResId = R.mipmap.ic_notify_photo;
            type = 1011;
            category = ExtraKeys.CATEGORY_1011;
            defOp = 0;
        } else if (BoostTaskType.TASK_1012.equals(key)) {
            titleResId = 0;
            messageResId = R.string.notify_software_update_msg;
            descriptionResId = R.string.notify_software_update_btn;
            layoutResId = R.mipmap.ic_notify_app_update;
            type = 1012;
            category = ExtraKeys.CATEGORY_1012;
            defOp = 0;
        } else if (BoostTaskType.TASK_1013.equals(key)) {
            titleResId = R.string.notify_speed_test_title;
            messageResId = R.string.notify_speed_test_msg;
            descriptionResId = R.string.notify_speed_test_btn;
            layoutResId = R.mipmap.flake_small;
            type = 1013;
            category = ExtraKeys.CATEGORY_1013;
            defOp = 0;
            defShowFlag = 1;
        } else {
            type = 0;
            layoutResId = 0;
            category = "";
            defOp = 0;
            defShowFlag = 1;
        }
        // JSON values replace the per-key defaults as any integer; only 0 for matchMode and 1 for
        // showFlag have an effect later.
        matchMode = JsonUtils.optInt(json, BoostTaskType.KEY_MATCH_MODE, defOp);
        showFlag = JsonUtils.optInt(json, BoostTaskType.KEY_SHOW_FLAG, defShowFlag);
    }

    /**
     * Returns the JSON message if it is non-empty, otherwise the string for descriptionResId, and
     * "" when neither exists.
     */
    public String getMessage() {
        String msg;
        if (TextUtils.isEmpty(message)) {
            if (descriptionResId == 0) {
                return "";
            }
            msg = RennoRenApplication.getInstance().getString(descriptionResId);
        } else {
            msg = message;
        }
        return msg;
    }

    /**
     * When shouldSkip holds, no text is inserted: the template is returned as written, or the
     * resource string is loaded without arguments. Otherwise the text fills the template, e.g.
     * template "Found %s" with text "120 MB" gives "Found 120 MB". Without a template, the
     * resource string is formatted with the text. Either way, "" comes back when there is neither
     * a template nor a message resource.
     */
    public String buildMessage(String text) {
        String msg;
        if (shouldSkip(text)) {
            if (TextUtils.isEmpty(messageTemplate)) {
                if (messageResId == 0) {
                    return "";
                }
                msg = RennoRenApplication.getInstance().getString(messageResId);
            } else {
                return messageTemplate;
            }
        } else {
            if (TextUtils.isEmpty(messageTemplate)) {
                if (messageResId == 0) {
                    return "";
                }
                msg = RennoRenApplication.getInstance().getString(messageResId, text);
            } else {
                return String.format(messageTemplate, text);
            }
        }
        return msg;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        String title;
        if (TextUtils.isEmpty(this.title)) {
            if (titleResId == 0) {
                return null;
            }
            title = RennoRenApplication.getInstance().getString(titleResId);
        } else {
            title = this.title;
        }
        return title;
    }

    public String getCategory() {
        return category;
    }

    /**
     * True for null or empty text, or when matchMode is 0; buildMessage uses it to choose between
     * the plain and the formatted message.
     */
    public boolean shouldSkip(String text) {
        return TextUtils.isEmpty(text) || matchMode == 0;
    }

    /**
     * The checks run in order and stop at the first that suppresses: minCount below 1, then the
     * global cooldown, then the per-item interval. After that, totalCount is reset to 0 when
     * lastItemMillis is not today, and the item is suppressed once the count reaches minCount.
     * Example with minCount 1 and a 4-hour interval, last item 5 hours ago: a count of 1 from
     * today gives 1 >= 1, so the item is suppressed. If the last item was yesterday, the count
     * resets to 0 and the item is allowed.
     */
    public boolean isSuppressed(int totalCount, long lastItemMillis, long lastGlobalMillis) {
        if (minCount < 1) {
            return true;
        }
        if (cooldownMillis > 0) {
            long distance = Math.abs(System.currentTimeMillis() - lastGlobalMillis);
            if (distance < cooldownMillis) {
                return true;
            }
        }
        // Math.abs makes a timestamp in the future count the same as one the same distance in the
        // past.
        long interval = Math.abs(System.currentTimeMillis() - lastItemMillis);
        if (interval < intervalMillis) {
            return true;
        }
        if (!LaunchCounter.isToday(lastItemMillis)) { // the count only applies to the same day
            totalCount = 0;
        }
        return totalCount >= minCount;
    }

    /**
     * Reads the title field and titleResId directly rather than getTitle, with the same effect: a
     * non-empty JSON title or a title resource is required.
     */
    public boolean isShowable() {
        return showFlag == 1 && (!TextUtils.isEmpty(title) || titleResId != 0);
    }

    public String toString() {
        return super.toString();
    }
}
