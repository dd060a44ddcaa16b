/*
 * Turns the arguments of a finished task into what a result screen displays. parseArguments reads
 * a task code, a shortcut flag and a numeric extra from a Bundle, then picks a headline value, a
 * label and a toast text for that code. It posts these to three LiveData objects that the screen
 * observes. The same call also records a label resource, a result key and the shortcut flag, so
 * the plain getters hold their defaults until parseArguments has run. For the junk-clean code and
 * for code 1006, it also asks the widget helper's junk-clean notifier to refresh.
 */
package com.rennoren.cleaner.security.booster.boost.module.result;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.config.ResultInfo;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter2;
import com.rennoren.cleaner.security.booster.boost.widget.WidgetHelper;

public class ResultVM extends AndroidViewModel {
    /**
     * These hold the headline value, its label and a one-off message. They are filled with
     * postValue, so writes from any thread reach observers on the main thread. If several posts
     * land before the main thread runs, only the last one is delivered.
     */
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> subtitle = new MutableLiveData<>();
    private final MutableLiveData<String> toast = new MutableLiveData<>();
    /**
     * String resource for the screen label; it stays 0 when the task code matches none of the
     * known cases.
     */
    private int labelRes = 0;
    /**
     * Result key chosen by parseArguments. It is null for an unknown code, and it is replaced by
     * the shortcut key whenever the arguments flag a shortcut launch.
     */
    private String resultType;
    private int type = 0;
    private boolean fromShortcut = false;

    public ResultVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Fallback used when the task code is unknown or when a case that tests its extra finds it not
     * positive. It posts the generic done toast as a side effect, then returns an empty value with
     * the generic optimized label, so the subtitle carries the whole message.
     */
    private ResultInfo buildDefaultResult(){
        toast.postValue(getApplication().getResources().getString(R.string.result_done_toast));
        return new ResultInfo("", RennoRenApplication.getInstance().getString(R.string.result_optimized));
    }

    public String getResultType() {
        return resultType;
    }

    /**
     * Maps the stored code to a name constant; for example, 1001 gives TYPE_NAME_MEMORY_BOOST. Any
     * code outside 1000 to 1006, including the default 0 before parseArguments runs, falls through
     * to null.
     */
    public String getTypeName(){
        switch (type) {
            default:
                break;
            case 1000:
                return ExtraKeys.TYPE_NAME_JUNK_CLEAN;
            case 1001:
                return ExtraKeys.TYPE_NAME_MEMORY_BOOST;
            case 1002:
                return ExtraKeys.TYPE_NAME_APP_LOCK;
            case 1003:
                return ExtraKeys.TYPE_NAME_INTRUDER;
            case 1004:
                return ExtraKeys.TYPE_NAME_CPU_COOLDOWN;
            case 1005:
                return ExtraKeys.TYPE_NAME_CHARGING_SCREEN;
            case 1006:
                return ExtraKeys.TYPE_NAME_APP_INSTALL;
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public MutableLiveData<String> getSubtitle() {
        return subtitle;
    }

    public MutableLiveData<String> getToast() {
        return toast;
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    /**
     * Must run before the getters are read. Every branch of the switch assigns info, so the posts
     * after the switch never see null. A missing RESULT_TYPE key reads as 0 and takes the default
     * branch. A missing RESULT_VALUE reads as 0, which sends the cases that test it to their
     * fallback text.
     */
    public void parseArguments(Bundle arguments) {
        fromShortcut = arguments.getBoolean(ExtraKeys.FROM_SHORTCUT,false);
        type = arguments.getInt(ExtraKeys.RESULT_TYPE);
        long extra = arguments.getLong(ExtraKeys.RESULT_VALUE, 0);
        ResultInfo info = null;
        switch (type) {
            default:
                resultType = null;
                info = buildDefaultResult();
                break;
            case 1000:
                resultType = ActionKeys.RESULT_JUNK_CLEAN;
                labelRes = R.string.junk_cleaner;
                if (extra > 0) {
                    // Size formatting is left to SizeFormatter2, which returns both the number and
                    // its unit as one ResultInfo.
                    info = SizeFormatter2.format(extra);
                    toast.postValue(getApplication().getResources().getString(R.string.cleaned_up));
                } else {
                    info = new ResultInfo("", getApplication().getResources().getString(R.string.result_best_state));
                    toast.postValue(getApplication().getResources().getString(R.string.result_already_clean));
                }
                WidgetHelper.getInstance().getJunkCleanNotifier().refresh(RennoRenApplication.getInstance());
                break;
            case 1001:
                resultType = ActionKeys.RESULT_MEMORY_BOOST;
                labelRes = R.string.ram_booster;
                if (extra > 0) {
                    // The extra is shown as a percentage: an extra of 35 yields the value "35" and
                    // the label "%".
                    info = new ResultInfo( extra +"", "%");
                    toast.postValue(getApplication().getResources().getString(R.string.boosted));
                } else {
                    info = buildDefaultResult();
                }
                break;
            case 1002:
                resultType = ActionKeys.RESULT_APP_LOCK;
                labelRes = R.string.permission_app_lock;
                if (extra > 0) {
                    // The count is narrowed to int before being turned into text; for example, an
                    // extra of 4 shows "4" above the locked-apps label.
                    info = new ResultInfo(String.valueOf((int) extra), RennoRenApplication.getInstance().getString(R.string.locked_apps));
                    toast.postValue(getApplication().getResources().getString(R.string.boosted));
                } else {
                    info = buildDefaultResult();
                }
                break;
            case 1003:
                resultType = ActionKeys.RESULT_INTRUDER;
                labelRes = R.string.permission_app_lock;
                if (extra > 0) {
                    info = new ResultInfo("" + extra, RennoRenApplication.getInstance().getString(R.string.captured_intruders));
                    toast.postValue(getApplication().getResources().getString(R.string.cleaned_up));
                } else {
                    info = buildDefaultResult();
                }
                break;
            case 1004:
                resultType = ActionKeys.RESULT_CPU_COOLDOWN;
                labelRes = R.string.float_window_cpu_cooldown;
                if (extra > 0) {
                    info = new ResultInfo("" + extra, RennoRenApplication.getInstance().getString(R.string.ten_degree_below));
                    toast.postValue(getApplication().getResources().getString(R.string.cleaned_up));
                } else {
                    // With no positive extra, the value is left empty and the label alone reports
                    // the temperature state.
                    info = new ResultInfo("", RennoRenApplication.getInstance().getString(R.string.one_degree_below));
                    toast.postValue(getApplication().getResources().getString(R.string.already_low_temperature));
                }
                break;
            case 1005:
                resultType = ActionKeys.RESULT_CHARGING_SCREEN;
                labelRes = R.string.permission_charging_screen;
                info = new ResultInfo("", RennoRenApplication.getInstance().getString(R.string.everythings_set));
                toast.postValue(getApplication().getResources().getString(R.string.permission_charging_screen_enable_toast));
                break;
            case 1006:
                resultType = ActionKeys.RESULT_APP_INSTALL;
                labelRes = R.string.setting_notification_filter;
                // Unlike the junk-clean case, this case does not check for a positive extra, so an
                // extra of 0 is still passed to the formatter.
                info = SizeFormatter2.format(extra);
                toast.postValue(getApplication().getResources().getString(R.string.cleaned_up));
                WidgetHelper.getInstance().getJunkCleanNotifier().refresh(RennoRenApplication.getInstance());
                break;
        }
        // The headline is posted before the subtitle; both come from the same ResultInfo chosen
        // above.
        title.postValue(info.getValue());
        subtitle.postValue(info.getLabel());
        // The shortcut check runs last, so it overrides whatever result key the switch picked,
        // including null for an unknown code.
        if(fromShortcut){
            resultType = ActionKeys.RESULT_SHORTCUT;
        }
    }

    public boolean isFromShortcut() {
        return fromShortcut;
    }
}
