/*
 * Shows a full-screen floating overlay with an app's icon and name above a panel and an unlock
 * button. The constructor sets up density metrics, inflates the layout into a FloatWindow and
 * caches the panel's layout size. bindAppInfo then fills the icon, the title and the panel size
 * for a package, refreshVisibility attaches the window, and hide removes it. A button click first
 * passes a debounce step that keeps the last click time and view hash in the shared
 * SingleClickAspect, then shows a popup whose item opens a page. Panel status codes 3 and 2 are
 * forwarded to the StateListener as shown and hidden.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennoren.cleaner.security.booster.boost.ActivityNavigator;
import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.RemoteConfig;
import com.rennoren.cleaner.security.booster.boost.singleclick.SingleClickAspect;
import com.rennoren.cleaner.security.booster.boost.tools.DensityUtils;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Calendar;

public class AppLockFloatUnlockView implements View.OnClickListener, AppLockPanelView.PanelListener {


    private final Context context;
    private ImageView iconView;
    private TextView titleView;
    private AppLockPanelView panelView;
    private View unlockButton;
    private FloatWindow floatWindow;
    /**
     * The shorter and longer display sides in pixels, taken whatever the rotation was at
     * construction. Landscape sizing in bindAppInfo can then pick the right axis.
     */
    private int screenMin;
    private int screenMax;
    /**
     * The panel size from its inflated layout, captured once so bindAppInfo can restore it after a
     * landscape resize has overwritten the layout params.
     */
    private int panelWidth;
    private int panelHeight;
    private StateListener listener;


    public AppLockFloatUnlockView(Context context) {
        this.context = context;
        // Must run before setupViews, which reads DensityUtils.displayMetrics.
        DensityUtils.init(context);
        setupViews();
    }

    private void setupViews() {

        // Example: a 1080x2340 display gives screenMin 1080 and screenMax 2340 in either
        // orientation.
        screenMin = Math.min(DensityUtils.displayMetrics.widthPixels, DensityUtils.displayMetrics.heightPixels);
        screenMax = Math.max(DensityUtils.displayMetrics.widthPixels, DensityUtils.displayMetrics.heightPixels);

        floatWindow = new FloatWindow();
        floatWindow.setContentView(new AppLockFloatLayout(context));
        View contentView = floatWindow.getContentView();
        panelView = contentView.findViewById(R.id.panelView);
        unlockButton = contentView.findViewById(R.id.button);
        iconView = contentView.findViewById(R.id.imageView);
        titleView = contentView.findViewById(R.id.titleTextView);
        unlockButton.setOnClickListener(this);
        panelView.setLayout(R.layout.layout_applock_panel);
        // Read right after the panel layout is set and before any bindAppInfo call, so these hold
        // the layout's own size, not a resized one.
        panelWidth = panelView.getLayoutParams().width;
        panelHeight = panelView.getLayoutParams().height;

    }

    // Woven single-click advice: repeated clicks on the same view are dropped.
    @Override
    public void onClick(View v) {
        // Builds this call's join point from the static part made in the static block, which class
        // loading has already run.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        dispatchDebouncedClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Reached only from the popup item click wired up in showUnlockTip.
     */
    private void trackUnlockClick(View v) {
        ActivityNavigator.openPage(context, 270374, -1);
    }

    @Override
    public void onStatus(int status) {
        // Status 3 maps to shown and 2 to hidden. Any other status is ignored, and nothing happens
        // while no listener is set.
        switch (status) {
            case 3:
                if (listener != null) {
                    listener.onOverlayShown();
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onOverlayHidden();
                }
                break;
        }
    }

    /**
     * Combines the configuration orientation with the display rotation: rotations 0 and 90 give
     * the plain value, 180 and 270 the reverse one. Example: a landscape configuration at
     * ROTATION_270 returns LANDSCAPE_REVERSE. Any configuration other than portrait or landscape
     * returns UNSPECIFIED_ORIENTATION.
     */
    public Orientation getOrientation() {
        Orientation orientation = Orientation.UNSPECIFIED_ORIENTATION;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90
                        ? Orientation.PORTRAIT
                        : Orientation.PORTRAIT_REVERSE;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90
                        ? Orientation.LANDSCAPE
                        : Orientation.LANDSCAPE_REVERSE;
                break;
            default:
                break;
        }
        return orientation;
    }


    public enum Orientation {
        PORTRAIT(1),
        LANDSCAPE(0),
        PORTRAIT_REVERSE(9),
        LANDSCAPE_REVERSE(8),
        UNSPECIFIED_ORIENTATION(-1);

        Orientation(int value) {
        }

    }

    public void hide() {
        // Does nothing when FloatWindow has no window manager or content view.
        floatWindow.removeView();
    }

    /**
     * True for both landscape variants. Each call queries the window manager and configuration
     * afresh.
     */
    public boolean isLandscape() {
        return getOrientation() == Orientation.LANDSCAPE_REVERSE || getOrientation() == Orientation.LANDSCAPE;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the panel in "log_in" mode with this object as its PanelListener, then sizes it. In
     * landscape it gets half the long side by four fifths of the short side; otherwise it goes
     * back to the cached size. Example: on 1080x2340 in landscape, the width becomes 2340/2 = 1170
     * and the height 1080*4/5 = 864. The method returns true on every path.
     */
    public boolean bindAppInfo(String packageName) {
        panelView.inflateView(context, this);
        panelView.setMode("log_in");
        if (isLandscape()) {
            ViewGroup.LayoutParams layoutParams = panelView.getLayoutParams();
            layoutParams.width = screenMax / 2;
            // Multiplying before dividing keeps integer precision: 1080*4 = 4320, and 4320/5 =
            // 864.
            layoutParams.height = screenMin * 4 / 5;
            panelView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = panelView.getLayoutParams();
            layoutParams.width = panelWidth;
            layoutParams.height = panelHeight;
            panelView.setLayoutParams(layoutParams);
        }
        Bitmap bitmap = PackageUtils.getAppIcon(packageName);
        String applicationLabel = PackageUtils.getAppName(packageName);
        // The icon and the label are used only as a pair. If either is missing, the app's own
        // launcher icon and name replace both, so icon and title always match.
        if (bitmap != null && !TextUtils.isEmpty(applicationLabel)) {
            iconView.setImageBitmap(bitmap);
            titleView.setText(applicationLabel);
        } else {
            iconView.setImageResource(R.mipmap.ic_launcher);
            titleView.setText(R.string.app_name);
        }
        return true;
    }

    public void refreshVisibility() {
        try {
            // Shows the tip view only while remote tracking is enabled. Any exception from this
            // lookup is swallowed, so the window is still added below.
            floatWindow.getContentView().findViewById(R.id.tipView).setVisibility(RemoteConfig.getInstance().isTrackEnabled() ? View.VISIBLE : View.GONE);
        } catch (Exception ignore) {

        }
        floatWindow.addView();
    }

    /**
     * Receives overlay shown and hidden events translated by onStatus.
     */
    public interface StateListener {
        void onOverlayShown();

        void onOverlayHidden();
    }

    /**
     * Static description of onClick's execution, built once at class load and shared by every
     * click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        Factory factory = new Factory("AppLockFloatUnlockView.java", AppLockFloatUnlockView.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rennoren.cleaner.security.booster.boost.views.AppLockFloatUnlockView", "android.view.View", "v", "", "void"), 149);
    }


    private static final void showUnlockTip(AppLockFloatUnlockView appLockFloatUnlockView, View v, JoinPoint joinPoint) {
        // Acts only for the unlock button. It passes -55 as the popup's padding and false for the
        // arrow, so in ItemPopup this picks animation style 0 and a vertical offset of -55 dp when
        // the popup sits above the button.
        if (v.getId() == R.id.button) {
            ItemPopup.showItemPopup(v, R.string.screen_off_unlock_tip, -55, false, new ItemPopup.ItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    appLockFloatUnlockView.trackUnlockClick(view);
                }
            });
        }
    }

    /**
     * Uses the last View found among the join point's arguments; if there is none, nothing runs. A
     * click is dropped when the same view hash was recorded between 80 and 500 ms earlier. Example
     * with clicks on one button every 200 ms: t=1000 passes, t=1200 (200 ms) is dropped, t=1400
     * (400 ms after 1000) is dropped, and t=1600 (600 ms) passes.
     */
    private static final void dispatchDebouncedClick(AppLockFloatUnlockView appLockFloatUnlockView, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View view = null;
        for (Object obj : args) {
            if (obj instanceof View) {
                view = (View) obj;
            }
        }
        if (view != null) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            int viewHashCode = view.hashCode();
            if (currentTimeMillis - SingleClickAspect.getLastClickTime(singleClickAspect) > 80 && currentTimeMillis - SingleClickAspect.getLastClickTime(singleClickAspect) < 500 && viewHashCode == SingleClickAspect.getLastViewHash(singleClickAspect)) {
                return;
            }
            // Only clicks that pass are recorded, so dropped clicks do not push the window
            // forward.
            SingleClickAspect.setLastClickTime(singleClickAspect, currentTimeMillis);
            SingleClickAspect.setLastViewHash(singleClickAspect, viewHashCode);
            showUnlockTip(appLockFloatUnlockView, v, proceedingJoinPoint);
        }
    }
}
