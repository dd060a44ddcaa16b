/*
 * Shows the notifications collected by the bound NotifyListenerService in a list, lets the user
 * open or delete a single item or clear them all, and checks notification-access permission on
 * resume and before handling any click. onDataReady builds the adapter, binds the service and,
 * once connected, observes the service's notification LiveData so every change redraws the list
 * and updates the view model's empty flag. Clicks go through onClick, which builds an AspectJ join
 * point by hand and passes it to a debounce step before handleClick. Leaving the screen may first
 * show a placement ad, unless a clear-all already happened.
 */
package com.rennoren.cleaner.security.booster.boost.module.notify_clean;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.BaseActivity;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.constants.ActionKeys;
import com.rennoren.cleaner.security.booster.boost.constants.ExtraKeys;
import com.rennoren.cleaner.security.booster.boost.database.table.AppTableRow;
import com.rennoren.cleaner.security.booster.boost.databinding.ActivityNotifyCleanListBinding;
import com.rennoren.cleaner.security.booster.boost.databinding.ItemNotifyCleanListBinding;
import com.rennoren.cleaner.security.booster.boost.util.AppIconLoader;
import com.rennoren.cleaner.security.booster.boost.module.app_lock.TipRequestPermissionDialog;
import com.rennoren.cleaner.security.booster.boost.service.NotifyListenerService;
import com.rennoren.cleaner.security.booster.boost.spr.ad.PlacementAd;
import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PermissionUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PlacementAdHelper;
import com.rennoren.cleaner.security.booster.boost.views.ItemPopup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;
import java.util.List;

public class NotifyCleanListActivity extends BaseActivity<NotifyCleanListVM> implements View.OnClickListener {


    /**
     * Reads rows straight from the service's notification list, so it reports zero items until
     * notifyService is set.
     */
    private RecyclerView.Adapter<CleanItemHolder> adapter;
    /**
     * Kept so onDestroy can unbind the same connection object that was passed to bindService.
     */
    private ServiceConnection serviceConnection;

    /**
     * Null until onServiceConnected runs; the clear branch of handleClick and getItemCount both
     * check for that.
     */
    private NotifyListenerService notifyService;
    /**
     * Created lazily and reused across calls to proceedIfPermitted; it is set back to null only
     * after being dismissed while showing.
     */
    private TipRequestPermissionDialog permissionDialog;
    private boolean hasCleaned = false;


    /**
     * Returns true only when PermissionUtils.isGranted reports access; otherwise it shows the
     * permission dialog and returns false so callers stop. On success, any dialog still open is
     * dismissed 400 ms later through the inherited handler.
     */
    private boolean proceedIfPermitted() {
        if (!PermissionUtils.isGranted()) {
            if (permissionDialog == null) {
                permissionDialog = new TipRequestPermissionDialog(this, TipRequestPermissionDialog.TYPE_NOTIFICATION);
            }
            permissionDialog.show();
            return false;
        }
        handler.postDelayed(this::dismissPermissionDialog, 400);
        return true;
    }

    /**
     * A dialog that exists but is not showing stays cached and is reused on the next denial.
     */
    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    static {
        // Runs once at class load, so clickJoinPoint is set before any onClick passes it to
        // Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Runs only for clicks that passed the debounce, and does nothing unless permission is
     * granted. The joinPoint argument is not read here.
     */
    private static final void handleClick(NotifyCleanListActivity activity, View view, JoinPoint joinPoint) {
        if (!activity.proceedIfPermitted()) return;
        switch (view.getId()) {
            case R.id.btn_ads:
                ActivityNavigator.openAdsPage(activity);
                AnalyticsTracker.logAdsTapped();
                break;
            case R.id.btn_clear:
                // Clear-all needs the bound service, so a click before the connection completes is
                // dropped.
                if (activity.notifyService == null) break;
                // The size is taken before clearAll empties the list; with 5 notifications
                // showCleanResult receives 5, whereas reading it afterwards would give 0.
                int before = activity.notifyService.getNotifications().getValue().size();
                activity.viewModel.clearAll(activity.notifyService);
                // Redraws at once; the LiveData observer redraws again when the value posted by
                // clearAll arrives.
                activity.adapter.notifyDataSetChanged();
                ActivityNavigator.showCleanResult(activity, 1003, before, activity.isResumed);
                // Once set, exitActivity leaves without going through the PlacementAdHelper ad.
                activity.hasCleaned = true;
                AnalyticsTracker.logHelpOpened();
                break;
        }
    }

    @Override
    protected void exitActivity() {
        // If a clear already happened, or tryShow returns false, the base exit runs immediately.
        // When tryShow returns true, exiting waits for the ad callback's onResult.
        if (hasCleaned || !PlacementAdHelper.tryShow(this, ActionKeys.NOTIFY_CLEAN, new PlacementAdHelper.ShowCallback(ActionKeys.NOTIFY_CLEAN) {
            @Override
            public void onResult(PlacementAd ad, String fromPage, String toPage) {
                super.onResult(ad, fromPage, toPage);
                // Qualified super calls the base exitActivity, not this override, so the ad is
                // not shown again.
                NotifyCleanListActivity.super.exitActivity();
            }
        })) {
            // Reached when hasCleaned is true or tryShow did not take over the exit.
            super.exitActivity();
        }
    }

    // Ignores a second click on the same view that follows the previous one within a short interval.
    private static final void onClickDebounced(NotifyCleanListActivity activity, View view, JoinPoint joinPoint,
                                               SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Takes the last View among the join point's arguments, which is onClick's only parameter.
        // If none is found, the click is dropped without reaching handleClick.
        Object[] args = proceedingJoinPoint.getArgs();
        View fastView = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                fastView = (View) arg;
            }
        }
        if (fastView != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            int viewId = fastView.hashCode();
            // Last click time and hash live in the single shared aspect instance. Example: a
            // second click on the same view 200 ms later is dropped (200 > 80 and < 500), while
            // one 50 ms or 600 ms later passes.
            if (currentTime - SingleClickAspect.getLastClickTime(aspect) > 80L && currentTime - SingleClickAspect.getLastClickTime(aspect) < 500 && viewId == SingleClickAspect.getLastClickHash(aspect)) {
                return;
            }
            // Recorded only for clicks that pass, so a dropped click does not extend the window.
            SingleClickAspect.setLastClickTime(aspect, currentTime);
            SingleClickAspect.setLastClickHash(aspect, viewId);
            handleClick(activity, view, proceedingJoinPoint);
        }
    }

    /**
     * Static part for onClick execution, built once by initJoinPoints and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    // Join point describing the execution of onClick(View).
    private static void initJoinPoints() {
        Factory factory = new Factory("NotifyCleanListActivity.java", NotifyCleanListActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.module.notify_clean.NotifyCleanListActivity", "android.view.View", "v", "", "void"), 174);
    }

    /**
     * Holds the row's binding so onBindViewHolder can set the item and reach the icon view.
     */
    static class CleanItemHolder extends RecyclerView.ViewHolder {

        ItemNotifyCleanListBinding binding;

        public CleanItemHolder(@NonNull ItemNotifyCleanListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onClick(View v) {

        // Builds the join point with this as the target and v as the only argument, then calls the
        // debounce advice directly. The cast relies on the object from makeJP also being a
        // ProceedingJoinPoint.
        JoinPoint proceedingJoinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickDebounced(this, v, proceedingJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) proceedingJoinPoint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onDataReady; the field is then cleared.
        unbindService(serviceConnection);
        serviceConnection = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every resume, so the dialog is shown while access is missing and closed
        // once it has been granted.
        proceedIfPermitted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds since resumeTime, by integer division; 90,500 ms logs 90.
        AnalyticsTracker.logIdleDuration((System.currentTimeMillis() - resumeTime) / 1000);
    }

    @Override
    protected Class<NotifyCleanListVM> getViewModelClass() {
        return NotifyCleanListVM.class;
    }

    @Override
    protected void onDataReady(Bundle savedInstanceState) {
        setTitleRes(R.string.notification_cleaner);
        ActivityNotifyCleanListBinding binding = getBinding(ActivityNotifyCleanListBinding.class);
        binding.rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        // The first row gets no top gap, and every later row gets 12 dp above it.
        binding.rvNotifications.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, DensityUtils.dp2px(12.0F), 0, 0);
                }
            }
        });
        adapter = new RecyclerView.Adapter<CleanItemHolder>() {


            @NonNull
            @Override
            public CleanItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemNotifyCleanListBinding viewHolder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_notify_clean_list, parent, false);
                return new CleanItemHolder(viewHolder);
            }

            @Override
            public void onBindViewHolder(@NonNull final CleanItemHolder holder, int position) {
                // Reads the service list directly; this runs only when getItemCount is above zero,
                // which requires notifyService to be set.
                final AppTableRow item = notifyService.getNotifications().getValue().get(position);
                holder.binding.setItem(item);
                holder.binding.executePendingBindings();

                // Uses a bitmap already stored on the row when there is one; otherwise the icon is
                // loaded by package name.
                if (item.getIcon() != null) {
                    holder.binding.ivIcon.setImageBitmap(item.getIcon());
                } else {
                    AppIconLoader.loadIcon(holder.binding.ivIcon,
                            item.getPackageName());
                }

                // The tag carries the row, so the listeners read whichever item is bound when the
                // click happens, not the one from an earlier bind.
                holder.itemView.setTag(item);
                holder.itemView.setOnClickListener(
                        v -> {
                            AppTableRow item1 = (AppTableRow) v.getTag();
                            try {
                                // Sends the pending intent stored under the notification id. Any
                                // exception, including one from a missing entry, falls back to
                                // launching the app by package name.
                                notifyService.getPendingIntents().get(item1.getNotifyId()).send();
                            } catch (Exception e) {
                                PackageUtils.launchApp(item1.getPackageName());
                            }
                            // After opening, the row is removed at the index that
                            // removeNotification returns.
                            adapter.notifyItemRemoved(viewModel.removeNotification(item1, notifyService));
                            AnalyticsTracker.logPrivacyViewed();
                        }
                );
                holder.itemView.setOnLongClickListener(
                        v -> {
                            AnalyticsTracker.logSupportOpened();
                            // Returning true consumes the long press, so no normal click follows
                            // it.
                            showPopup(v);
                            return true;
                        }
                );
            }

            private void showPopup(View v) {
                // The popup's delete action removes the tagged row the same way a tap does, but
                // without opening it.
                ItemPopup.showItemPopup(v, R.string.delete, 0, true,
                        popView -> adapter.notifyItemRemoved(viewModel.removeNotification((AppTableRow) v.getTag(), notifyService)));
            }

            @Override
            public int getItemCount() {
                // Zero until the service connects, so the list starts out empty.
                return notifyService == null ? 0 : notifyService.getNotifications().getValue().size();
            }
        };
        binding.rvNotifications.setAdapter(adapter);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast assumes the binder is the service's LocalBinder, which means the
                // service runs in this process.
                notifyService = ((NotifyListenerService.LocalBinder) service).getService();
                // Uses the activity as lifecycle owner, so updates stop when it is destroyed and
                // the current list is delivered once it is started.
                notifyService.getNotifications().observe(NotifyCleanListActivity.this, (List<AppTableRow> list) -> notifyListChanged(list));
            }

            private void notifyListChanged(List<AppTableRow> list) {
                adapter.notifyDataSetChanged();
                // The empty flag follows every list change the service posts, including the
                // in-place repost done by the view model.
                viewModel.getEmptyLive().postValue(list.isEmpty());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE starts the service if needed; rows appear only after
        // onServiceConnected.
        bindService(new Intent(this, NotifyListenerService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // Preloads the ad that exitActivity may later show.
        PlacementAdHelper.load(this, ActionKeys.NOTIFY_CLEAN);

        subscribeTopic(ExtraKeys.TOPIC_NOTIFY_CLEAN);

        AnalyticsTracker.logStepCounter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_clean_list;
    }

    @Override
    protected int getVariableId() {
        return 18;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }
}
