package com.rennoren.cleaner.security.booster.boost;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.rennoren.cleaner.security.booster.boost.tools.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens. onCreate binds the layout, makes and binds the view model, styles the
 * system bars and wires the title bar, then runs onPrepare and onDataReady. Back and the title
 * bar's back button leave through exitActivity, which first opens the home screen when this screen
 * is the last one of its task.
 */
public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity {

    /** The screen's view model; null when hasViewModel is false. */
    public VM viewModel;
    /** The layout's binding; null when the layout is not a data-binding layout. */
    protected ViewDataBinding binding;
    /** The same binding, for screens whose own field is called binding. */
    protected ViewDataBinding dataBinding;
    protected boolean isResumed;
    /** When the screen was last resumed. */
    protected long resumeTime;
    /** When the screen was created. */
    protected long startMillis;
    /** True once onDataReady has run. */
    protected boolean dataLoaded;
    /** Set by a screen that has laid out its own window. */
    protected boolean customized;
    /** Main-thread handler; its pending work is dropped in onDestroy. */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    private boolean insetApplied;

    protected abstract int getLayoutId();

    /**
     * Called once the layout and view model are bound. data holds the launch intent's extras,
     * overlaid with the saved state; it is never null.
     */
    protected abstract void onDataReady(Bundle data);

    /** The view model class; null for a screen without one. */
    protected Class<VM> getViewModelClass() {
        return null;
    }

    protected boolean hasViewModel() {
        return getViewModelClass() != null;
    }

    /** Whether the view model is set on the layout under getVariableId. */
    protected boolean usesViewModelBinding() {
        return true;
    }

    protected int getVariableId() {
        return 0;
    }

    /** Runs after binding and before onDataReady, for extra layout variables. */
    protected void onPrepare() {
    }

    /**
     * Full screen: transparent status bar with the content drawn under it and inset. Public since
     * Activity declares it.
     */
    @Override
    public boolean isImmersive() {
        return useImmersiveMode();
    }

    /** Second name of isImmersive. */
    protected boolean useImmersiveMode() {
        return false;
    }

    /** False hides the layout's title bar (id title). */
    protected boolean showToolbar() {
        return true;
    }

    /** Whether the title bar's back button leaves the screen now. */
    protected boolean shouldFinishOnNavClick() {
        return true;
    }

    /** The screen that exitActivity opens when this one is the last of its task; null for none. */
    protected Class getParentActivityClass() {
        return ActivityNavigator.findActivity(ActivityNavigator.HOME);
    }

    /** Whether a touch outside a pop-up window cancels it (onCancel). */
    protected boolean allowsBackDismiss() {
        return true;
    }

    /** A pop-up window was touched outside; it closes. */
    protected void onCancel() {
        finish();
    }

    /** Read by the ad layer: whether ads may be preloaded while this screen shows. */
    public boolean shouldPreloadAds() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startMillis = System.currentTimeMillis();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        dataBinding = binding;
        if (binding != null) {
            binding.setLifecycleOwner(this);
        }
        if (hasViewModel()) {
            viewModel = new ViewModelProvider(this).get(getViewModelClass());
            if (binding != null && usesViewModelBinding()) {
                binding.setVariable(getVariableId(), viewModel);
            }
        }
        if (isImmersive()) {
            applyStatusBarInset();
        } else {
            setStatusBarStyle(R.color.colorCleanerSystemBar, true);
            setNavigationBarStyle(R.color.colorCleanerSystemBar, true);
        }
        initTitleBar();
        onPrepare();
        onDataReady(buildData(savedInstanceState));
        dataLoaded = true;
        // @Subscribe methods (home key and the like) are served without an explicit subscribeTopic.
        registerEventBus();
        // A non-modal pop-up hears touches outside it, so onCancel can run.
        if (allowsBackDismiss() && (getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
    }

    private Bundle buildData(Bundle savedInstanceState) {
        Bundle data = new Bundle();
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        if (extras != null) {
            data.putAll(extras);
        }
        if (savedInstanceState != null) {
            data.putAll(savedInstanceState);
        }
        return data;
    }

    private void initTitleBar() {
        View titleBar = findViewById(R.id.title);
        if (titleBar != null && !showToolbar()) {
            titleBar.setVisibility(View.GONE);
        }
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> {
                if (shouldFinishOnNavClick()) {
                    exitActivity();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.startAnalyticsSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.endAnalyticsSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        unregisterEventBus();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && allowsBackDismiss()) {
            onCancel();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Leaves the screen: opens the parent screen if needed, then finishes. */
    protected void exitActivity() {
        navigateHomeIfNeeded();
        finish();
    }

    /** Opens getParentActivityClass when this screen is the last one of its task. */
    protected void navigateHomeIfNeeded() {
        Class parent = getParentActivityClass();
        if (parent == null || parent.isInstance(this) || isFinishing() || !isTaskRoot()) {
            return;
        }
        startActivity(new Intent(this, parent));
    }

    /** The layout's binding as the given binding class. */
    protected <T extends ViewDataBinding> T getBinding(Class<T> type) {
        return type.cast(binding);
    }

    /** Sets the text of the first title_text view of the layout. 0 clears it. */
    protected void setTitleRes(int resId) {
        setTitleText(resId == 0 ? "" : getText(resId));
    }

    protected void setTitleText(CharSequence text) {
        setTitleIn(text, getWindow().getDecorView());
    }

    /** Sets the text of the title_text view inside titleBar. */
    protected void setTitleResIn(int resId, View titleBar) {
        setTitleIn(getText(resId), titleBar);
    }

    private void setTitleIn(CharSequence text, View parent) {
        View title = parent == null ? null : parent.findViewById(R.id.title_text);
        if (title instanceof TextView) {
            ((TextView) title).setText(text);
        }
    }

    /**
     * Registers the screen on EventBus, if it has @Subscribe methods, for the events of a feature
     * (topic names the feature; the events are told apart by their type).
     */
    protected void subscribeTopic(String topic) {
        registerEventBus();
    }

    protected void unsubscribeTopic(String topic) {
        unregisterEventBus();
    }

    private void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                return;
            }
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Status and navigation bars in one colour resource; dark means light icons. */
    protected void setSystemBarStyle(int colorRes, boolean isDark) {
        setStatusBarStyle(colorRes, isDark);
        setNavigationBarStyle(colorRes, isDark);
    }

    protected void setStatusBarStyle(int backgroundColor, boolean isDarkStatusBar) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, backgroundColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, !isDarkStatusBar);
        }
    }

    protected void setNavigationBarStyle(int backgroundColor, boolean isDarkNavigationBar) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, backgroundColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, !isDarkNavigationBar);
        }
    }

    /**
     * Makes the status bar transparent with the layout drawn under it, and pads the layout's root
     * by the status bar's height (once).
     */
    protected void applyStatusBarInset() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setUiFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        ViewGroup content = findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root == null || insetApplied) {
            return;
        }
        insetApplied = true;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int inset = id == 0 ? 0 : getResources().getDimensionPixelSize(id);
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + inset,
                root.getPaddingRight(), root.getPaddingBottom());
    }

    private void setUiFlag(int flag, boolean on) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }

    /** Logs one analytics event in a session of its own. */
    protected void logEvent(String event) {
        AnalyticsTracker.logEventInSession(this, event);
    }
}
