// Stand-in for the ad network SDK beneath the app's own ad layer (spr.ad, tools.PlacementAdHelper).
// No network and no revenue: every request fills at once (posted to the main thread) with a plain
// placeholder ad. A banner or native ad is a view with the word "Ad"; a full-screen ad is a plain
// screen with the word "Ad" and a close button. Set fillEnabled to false to get no fill at all.
package adstandin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdNetwork {

    /** Whether requests fill; when false a request never answers, as with no fill. */
    public static boolean fillEnabled = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Receives the fill of one request. */
    public interface FillCallback {
        void onFilled(PlaceholderAd ad);
    }

    private AdNetwork() {
    }

    /** Requests an ad for a unit; the fill arrives at once on the main thread. */
    public static void request(String unitId, boolean fullScreen, FillCallback callback) {
        MAIN.post(() -> {
            if (fillEnabled) {
                callback.onFilled(new PlaceholderAd(unitId, fullScreen));
            }
        });
    }

    /** One filled ad: a view with the word "Ad", plus a close button when full-screen. */
    public static final class PlaceholderAd {
        public final String unitId;
        public final boolean fullScreen;

        PlaceholderAd(String unitId, boolean fullScreen) {
            this.unitId = unitId;
            this.fullScreen = fullScreen;
        }

        /** Builds the ad view; onClick runs on a tap on "Ad", onClose on the close button. */
        public View createView(Context context, Runnable onClick, Runnable onClose) {
            TextView label = new TextView(context);
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            label.setOnClickListener(v -> onClick.run());
            if (!fullScreen) {
                return label;
            }
            LinearLayout screen = new LinearLayout(context);
            screen.setOrientation(LinearLayout.VERTICAL);
            screen.setGravity(Gravity.CENTER);
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> onClose.run());
            screen.addView(close);
            screen.addView(label);
            return screen;
        }
    }
}
