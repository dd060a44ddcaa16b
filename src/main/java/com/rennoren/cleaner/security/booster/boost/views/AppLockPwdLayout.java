/*
 * Builds a four-row keypad in code and keeps the typed digits in a StringBuilder. Every key press
 * goes through onKey, which edits the buffer first and then calls the listener. onStart fires just
 * before the first digit goes into an empty buffer, and onInputChanged fires after each accepted
 * digit with the whole string. onClear and onDelete follow their keys, while onConfirm and
 * onCancel are not called anywhere in this class. setPassword and clearPassword edit the buffer
 * without telling the listener.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rennoren.cleaner.security.booster.boost.R;

/**
 * The PIN keypad: digits 1-9 and 0, a clear key and a delete key. It keeps the typed digits (at
 * most four) and reports each change to its PwdLayoutListener. setPassword and clearPassword change
 * the digits silently.
 */
public class AppLockPwdLayout extends LinearLayout {

    public interface PwdLayoutListener {
        void onDelete();

        void onClear();

        void onConfirm();

        void onCancel();

        void onInputChanged(String password);

        void onStart();
    }

    /**
     * Once the buffer holds this many characters, digit keys are dropped (only the haptic runs),
     * while clear and delete still work.
     */
    private static final int MAX_LENGTH = 4;

    private final StringBuilder password = new StringBuilder();
    private PwdLayoutListener listener;
    /**
     * True by default. When false, key presses give no haptic feedback.
     */
    private boolean tactileFeedback = true;

    public AppLockPwdLayout(Context context) {
        this(context, null);
    }

    public AppLockPwdLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /** Builds the keys once. */
    public void initKeyboard() {
        // Any child means the rows were already built, so calling this again adds no duplicate
        // keys.
        if (getChildCount() > 0) {
            return;
        }
        // The bottom row puts clear and delete on either side of 0. Their labels come from string
        // resources, while the digits are literal.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"},
                {getContext().getString(R.string.applock_key_clear), "0", getContext().getString(R.string.applock_key_delete)}};
        // Each key is 56dp by 80dp converted to pixels, for example 168 by 240 at density 3.
        int keyHeight = (int) (56 * getResources().getDisplayMetrics().density);
        int keyWidth = (int) (80 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            for (int c = 0; c < rows[r].length; c++) {
                TextView key = new TextView(getContext());
                key.setText(rows[r][c]);
                key.setGravity(Gravity.CENTER);
                // Only the two word keys in the bottom row get 16sp. Every digit, including 0 at
                // column 1, gets 26sp.
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, r == 3 && c != 1 ? 16 : 26);
                key.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                key.setClickable(true);
                // Rows 0-2 map to r*3+c+1, so row 2 column 1 is 8. The bottom row gives -1, 0 and
                // -2 from left to right.
                final int code = r == 3 ? (c == 0 ? -1 : c == 2 ? -2 : 0) : r * 3 + c + 1;
                key.setOnClickListener(v -> onKey(v, code));
                row.addView(key, new LayoutParams(keyWidth, keyHeight));
            }
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** code: a digit 0-9, -1 clear, -2 delete. */
    private void onKey(View key, int code) {
        if (tactileFeedback) {
            key.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        // Clear empties the buffer and notifies even when it was already empty.
        if (code == -1) {
            password.setLength(0);
            if (listener != null) {
                listener.onClear();
            }
        } else if (code == -2) {
            // Delete on an empty buffer changes nothing but still calls onDelete.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
            if (listener != null) {
                listener.onDelete();
            }
        } else if (password.length() < MAX_LENGTH) {
            // onStart runs before the append, so the listener sees it while getPassword is still
            // empty.
            if (password.length() == 0 && listener != null) {
                listener.onStart();
            }
            // append(int) writes the decimal form, so code 7 adds the character '7'.
            password.append(code);
            if (listener != null) {
                listener.onInputChanged(password.toString());
            }
        }
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setListener(PwdLayoutListener listener) {
        this.listener = listener;
    }

    public String getPassword() {
        return password.toString();
    }

    /**
     * Replaces the buffer without a callback, and null leaves it empty. The length is not capped,
     * so a five-character value blocks digit keys until delete brings it below four.
     */
    public void setPassword(String value) {
        password.setLength(0);
        if (value != null) {
            password.append(value);
        }
    }

    public void clearPassword() {
        password.setLength(0);
    }
}
