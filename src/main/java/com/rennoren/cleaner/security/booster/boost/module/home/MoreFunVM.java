/*
 * Holds the title and subtitle text for the tools screen. The title is recomputed through
 * TaskScheduler from lock state whenever refresh is called. The subtitle starts as a default
 * message, and updateSubtitle swaps it for a notification count.
 */
package com.rennoren.cleaner.security.booster.boost.module.home;

import android.app.Application;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.manager.FocusLockManager;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

public class MoreFunVM extends AndroidViewModel {

    public MoreFunVM(@NonNull Application application) {
        super(application);
        // Field initializers run before the constructor body, so title and subtitle already exist
        // here even though they are declared below.
        refresh();
        // setValue applies immediately, so the subtitle has a value before the fragment first
        // observes it; LiveData accepts setValue only on the main thread.
        subtitle.setValue(Html.fromHtml(getApplication().getString(R.string.msg_clean_notifications)));
    }

    private final MutableLiveData<Spanned> title = new MutableLiveData<>();
    private final MutableLiveData<Spanned> subtitle = new MutableLiveData<>();

    private void loadTitle() {
        // The locked count takes priority. With 3 locked apps the title shows 3, and only when
        // none are locked does it query and show the number of unlockable apps.
        int lockedApps = FocusLockManager.getInstance().loadLockedPackages(true).size();
        if (lockedApps > 0) {
            // loadTitle runs through TaskScheduler, so postValue is used because it accepts calls
            // from any thread.
            title.postValue(Html.fromHtml(getApplication().getString(R.string.apps_locked_count, lockedApps)));
        } else {
            int unlockableApps = FocusLockManager.getInstance().queryUnlockablePackages(true, true).size();
            title.postValue(Html.fromHtml(getApplication().getString(R.string.msg_unlockable_apps, unlockableApps)));
        }
    }

    public MutableLiveData<Spanned> getTitle() {
        return title;
    }

    public MutableLiveData<Spanned> getSubtitle() {
        return subtitle;
    }

    public void refresh() {
        TaskScheduler.getInstance().execute(this::loadTitle);
    }

    public void updateSubtitle(int apps) {
        // Zero falls back to the same default text the constructor sets; 4, for example, fills
        // notification_count with 4.
        if (apps == 0) {
            subtitle.postValue(Html.fromHtml(getApplication().getString(R.string.msg_clean_notifications)));
        } else {
            subtitle.postValue(Html.fromHtml(getApplication().getString(R.string.notification_count, apps)));
        }
    }
}
