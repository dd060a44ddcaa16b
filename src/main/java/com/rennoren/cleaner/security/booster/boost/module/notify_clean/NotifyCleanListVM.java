/*
 * Holds the list screen's empty flag and applies removals to a NotifyListenerService's state. It
 * changes the service's notification list and pending-intent collection in place, then reposts the
 * same list so observers redraw. It also deletes stored entries in NotifyRuleStore and cancels or
 * refreshes the summary notification to match what remains.
 */
package com.rennoren.cleaner.security.booster.boost.module.notify_clean;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.manager.BoostNotificationManager;
import com.rennoren.cleaner.security.booster.boost.service.NotifyListenerService;

public class NotifyCleanListVM extends AndroidViewModel {

    /**
     * Starts true, so the screen shows its empty state until the service reports a list.
     */
    private final MutableLiveData<Boolean> emptyLive = new MutableLiveData<>(true);

    public NotifyCleanListVM(@NonNull Application application) {
        super(application);
    }

    public void clearAll(NotifyListenerService service) {
        NotifyRuleStore.clearNotifications();
        // The list is cleared in place and the same object is then reposted, so observers holding
        // it see the change.
        service.getNotifications().getValue().clear();
        service.getPendingIntents().clear();
        service.getNotifications().postValue(service.getNotifications().getValue());
        BoostNotificationManager.getInstance().cancelNotification();
        emptyLive.postValue(true);
    }

    /**
     * Returns the item's position before removal, or -1 when it is not in the list. The store
     * deletion runs in either case. The summary notification is rebuilt from the remaining items,
     * or cancelled when none remain.
     */
    public int removeNotification(AppTableRow item, NotifyListenerService service) {
        NotifyRuleStore.deleteByPackage(item.getPackageName());
        int index = service.getNotifications().getValue().indexOf(item);
        if (index >= 0) {
            service.getNotifications().getValue().remove(index);
            service.getNotifications().postValue(service.getNotifications().getValue());
            service.getPendingIntents().remove(Integer.valueOf(item.getNotifyId()));
        }
        boolean empty = service.getNotifications().getValue().isEmpty();
        emptyLive.postValue(empty);
        if (empty) {
            BoostNotificationManager.getInstance().cancelNotification();
        } else {
            BoostNotificationManager.getInstance().showSummaryNotification(service.getNotifications().getValue());
        }
        return index;
    }


    public MutableLiveData<Boolean> getEmptyLive() {
        return emptyLive;
    }
}
