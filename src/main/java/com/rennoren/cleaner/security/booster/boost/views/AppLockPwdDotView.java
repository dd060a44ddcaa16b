/*
 * Draws a row of four PIN dots, filling as many as the current text has characters, or all of them
 * in the danger color while an error shows. showError posts clearError after 600 ms. clearError
 * goes through setText, so the text and the error flag reset together. Every setText first cancels
 * a pending clear, so new input during the red phase is kept. Each onDraw looks up the sibling
 * keypad through the parent and skips drawing while it is not visible.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rennoren.cleaner.security.booster.boost.R;

/**
 * Four dots above the PIN keypad: one filled per typed digit. showError turns them red for a
 * moment and then empties them. It draws nothing while the keypad beside it is hidden (pattern
 * mode).
 */
public class AppLockPwdDotView extends View {

    private static final int DOTS = 4;
    private static final long ERROR_DELAY = 600L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs on the UI thread after ERROR_DELAY. It calls setText so that both the text and the flag
     * go back to empty and false in one step.
     */
    private final Runnable clearError = () -> {
        setText("");
    };
    private String text = "";
    private boolean error;

    public AppLockPwdDotView(Context context) {
        this(context, null);
    }

    public AppLockPwdDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Cancelling the pending clear here means a digit typed within 600 ms of an error survives
     * instead of being wiped. A null text is stored as empty so onDraw can read its length.
     */
    public void setText(String text) {
        removeCallbacks(clearError);
        this.text = text == null ? "" : text;
        error = false;
        invalidate();
    }

    public void clear() {
        setText("");
    }

    public void showError() {
        error = true;
        invalidate();
        // Removing before posting keeps at most one clear pending, so a second error restarts the
        // 600 ms window instead of firing early.
        removeCallbacks(clearError);
        postDelayed(clearError, ERROR_DELAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for four 14dp dots plus three 20dp gaps, which is 116dp wide (232 px at density 2),
        // and 40dp tall, each plus padding. resolveSize lets an exact or smaller parent spec win.
        int width = (int) (DOTS * dp(14) + (DOTS - 1) * dp(20)) + getPaddingLeft() + getPaddingRight();
        int height = (int) dp(40) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The keypad is searched by id among the parent's descendants. With no ViewGroup parent or no
     * such view, the dots are drawn.
     */
    private boolean keypadHidden() {
        if (!(getParent() instanceof ViewGroup)) {
            return false;
        }
        View keypad = ((ViewGroup) getParent()).findViewById(R.id.app_lock_pwd_layout);
        return keypad != null && keypad.getVisibility() != VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keypadHidden()) {
            return;
        }
        float radius = dp(7);
        float gap = dp(20);
        float total = DOTS * radius * 2 + (DOTS - 1) * gap;
        // Starts at the first dot's centre so the row is centred. With a width equal to total,
        // this gives x = 0 + 7dp.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        int color = ContextCompat.getColor(getContext(), error ? R.color.color_theme_danger : R.color.color_theme);
        paint.setColor(color);
        paint.setStrokeWidth(dp(2));
        for (int i = 0; i < DOTS; i++) {
            // In error every dot is filled. Otherwise the first text.length() dots are filled and
            // the rest are outlined, and text longer than four still fills only four.
            paint.setStyle(error || i < text.length() ? Paint.Style.FILL : Paint.Style.STROKE);
            // The radius shrinks by half the 2dp stroke so outlined dots stay inside the same 14dp
            // box as filled ones.
            canvas.drawCircle(x, y, radius - dp(1), paint);
            x += radius * 2 + gap;
        }
    }
}
