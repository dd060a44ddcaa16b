/*
 * A lock panel that takes a four-digit PIN or a drawn pattern, either to unlock or to set or
 * change the saved password. inflateView must run first: it inflates the layout, stores the
 * listener, reads the lock type from AppSettings and wires the keypad and pattern grid. setMode or
 * refreshPanel then shows one input and reports a status code. Input from the two listener classes
 * goes to verifyLogin when logging in, or through submitInput, which stores a first entry and
 * compares the next one before savePassword writes it. The mode string and awaitingConfirm flag
 * are the shared state, and results reach the PanelListener as integer codes.
 */
package com.rennoren.cleaner.security.booster.boost.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

public class AppLockPanelView extends LinearLayout {

    private ViewGroup contentContainer;
    private ViewGroup bottomContainer;

    private AppLockPwdLayout pwdLayout;
    private AppLockPwdDotView pwdDotView;
    private AppLockPatternView patternView;

    /**
     * "pin" selects the keypad and any other value the pattern grid; it is also the AppSettings
     * key under which the saved password is read.
     */
    private String panelType;
    private PanelListener listener;
    // true while the next input is the first entry of a new password
    private boolean awaitingConfirm;

    /**
     * First four digits of the first PIN entry, compared against the second entry; emptied after a
     * mismatch.
     */
    private String pinToConfirm;
    private String patternToConfirm;

    /**
     * One of "log_in", "set_password" or "change_password"; savePassword sets it back to "log_in"
     * after a successful save.
     */
    private String mode = "log_in";
    @LayoutRes
    private int layoutRes = R.layout.layout_app_lock_panel;

    public AppLockPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * listener is only set in inflateView, so no status may be sent before that call.
     */
    private void notifyStatus(int status) {
        listener.onStatus(status);
    }

    private void clearPasswordInput() {
        pwdLayout.clearPassword();
        pwdDotView.clear();
    }

    /**
     * Returns false only on a mismatch, reporting status 3 and resetting the input. A match marks
     * the app unlocked and reports status 2 after a 200 ms delay through onUnlocked.
     */
    private boolean verifyLogin() {
        String input = panelType.equals("pin") ? pwdLayout.getPassword() : patternView.getPatternString();
        String savedPassword = AppSettings.getInstance().getTextForKey(panelType);
        // If no password is saved or nothing was entered, the check is skipped and the method
        // reports success.
        if (!TextUtils.isEmpty(savedPassword) && !TextUtils.isEmpty(input)) {
            boolean success = input.equals(savedPassword);
            if (!success) {
                if (panelType.equals("pin")) {
                    pwdDotView.showError();
                    pwdLayout.clearPassword();
                } else {
                    patternView.showResult(false);
                }
                notifyStatus(3);
            } else {
                AppSettings.getInstance().markUnlocked();
                TaskScheduler.getInstance().postDelayed(this::onUnlocked, 200L);
            }
            return success;
        }
        return true;
    }

    private void confirmSetupInput() {
        if (panelType.equals("pin")) {
            confirmPin();
        } else {
            confirmPattern();
        }
    }

    private void updatePinDisplay(String password) {
        // Caps the PIN shown and held at four characters, so "12345" becomes "1234".
        String trimmed = password.length() > 4 ? password.substring(0, 4) : password;
        pwdDotView.setText(trimmed);
        pwdLayout.setPassword(trimmed);
    }

    private void confirmPin() {
        if (TextUtils.isEmpty(pwdLayout.getPassword())) {
            return;
        }
        // Relies on at least four characters, which holds because onInputChanged only submits once
        // the length reaches 4.
        String enteredPin = pwdLayout.getPassword().substring(0, 4);

        if (enteredPin.equals(pinToConfirm)) {
            savePassword(enteredPin, "pin");
            return;
        }
        // mismatch
        notifyStatus("change_password".equals(mode)
                ? 12
                : 7);
        pwdLayout.setPassword("");
        pinToConfirm = "";
        clearPasswordInput();
        // Sends the flow back to the first entry, so the user must enter the new PIN twice again.
        awaitingConfirm = true;
    }

    private void confirmPattern() {
        if (TextUtils.isEmpty(patternView.getPatternString())) {
            return;
        }
        String pattern = patternView.getPatternString();
        if (pattern.equals(patternToConfirm)) {
            savePassword(pattern, "pattern");
            return;
        }
        notifyStatus("change_password".equals(mode)
                ? 12
                : 7);
        patternView.showResult(false);
        patternToConfirm = "";
        awaitingConfirm = true;
    }

    private void initPwdLayout() {
        pwdLayout = contentContainer.findViewById(R.id.app_lock_pwd_layout);
        pwdDotView = findViewById(R.id.app_lock_pwd_dot_top);
        pwdLayout.initKeyboard();
        pwdLayout.setTactileFeedbackEnabled(false);
        pwdLayout.setListener(new PwdInputListener());
        resetPasswordInput();
    }

    private void initPatternView() {
        patternView = contentContainer.findViewById(R.id.app_lock_pattern_viewer);
        patternView.setSize(3);
    }

    private void resetPasswordInput() {
        pwdLayout.clearPassword();
        pwdDotView.clear();
    }

    private void initViews() {
        contentContainer = findViewById(R.id.app_lock_panel_content);
        bottomContainer = findViewById(R.id.app_lock_bottom_layout);
        // Set and change modes start by collecting the first entry; login mode never does.
        awaitingConfirm = "set_password".equals(mode) || "change_password".equals(mode);
        initPwdLayout();
        initPatternView();
    }

    private void onUnlocked() {
        notifyStatus(2);
    }

    /**
     * Routes each finished entry: a first setup entry is stored, a second setup entry is compared,
     * and in login mode it is verified.
     */
    private void submitInput() {
        if (awaitingConfirm) {
            completeSetupStep();
        } else if ("set_password".equals(mode) || "change_password".equals(mode)) {
            confirmSetupInput();
        } else {
            verifyLogin();
        }
    }

    private void completeSetupStep() {
        if (panelType.equals("pin")) {
            // A PIN shorter than four digits shows a toast and is cleared, without a status and
            // without leaving the first step.
            if (pwdLayout != null && pwdLayout.getPassword().length() < 4) {
                ToastUtil.show(R.string.at_least_four);
                pwdLayout.clearPassword();
                pwdDotView.clear();
                return;
            }
            if (pwdLayout != null) {
                pinToConfirm = pwdLayout.getPassword().substring(0, 4);
                pwdLayout.clearPassword();
                pwdDotView.clear();
            }
        } else {
            // A pattern must join at least four cells to be accepted as the first entry.
            if (patternView != null && patternView.getPattern().size() < 4) {
                ToastUtil.show(R.string.at_least_four);
                patternView.clearPattern();
                return;
            }
            if (patternView != null) {
                patternToConfirm = patternView.getPatternString();
                patternView.clearPattern();
            }
        }
        // Status 10 (change) or 5 (set) asks for the second entry; clearing the flag makes the
        // next submitInput call compare instead of store.
        notifyStatus("change_password".equals(mode)
                ? 10
                : 5);
        awaitingConfirm = false;
    }

    private void showPinPanel() {
        if (patternView != null) {
            patternView.setVisibility(GONE);
        }
        resetPasswordInput();
        pwdLayout.setVisibility(VISIBLE);
        bottomContainer.setVisibility(VISIBLE);
    }

    private void showPatternPanel() {
        if (pwdLayout != null) {
            pwdLayout.setVisibility(GONE);
        }
        patternView.setOnPatternListener(new PatternInputListener());
        // Clears a pattern left from an earlier attempt before the grid is shown again.
        if (!TextUtils.isEmpty(patternView.getPatternString())) {
            patternView.clearPattern();
        }
        patternView.setVisibility(VISIBLE);
        // INVISIBLE hides the bottom area but keeps its space in the layout, unlike GONE.
        bottomContainer.setVisibility(INVISIBLE);
    }

    /**
     * Stores the lock type and then the password under that type. Status 13 follows a change and 8
     * a first setup. If an exception is thrown it is swallowed, so no status is sent and the mode
     * stays unchanged.
     */
    private void savePassword(String password, String type) {
        try {
            AppSettings.getInstance().setLockType(type);
            AppSettings.getInstance().setPassword(type, password);
            if ("change_password".equals(mode)) {
                notifyStatus(13);
            } else {
                notifyStatus(8);
            }
            mode = "log_in";
        } catch (Exception ignored) {
        }
    }

    public String getCurrentPanelType() {
        return panelType;
    }

    public void inflateView(Context context, PanelListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added as this layout's only child after any earlier
        // children are removed.
        View baseView = inflater != null ? inflater.inflate(layoutRes, null) : null;
        removeAllViews();
        addView(baseView);
        this.listener = listener;
        // The current lock type is read from the settings entry keyed "pattern".
        panelType = AppSettings.getInstance().getTextByKey("pattern");
        initViews();
    }

    public void setLayout(@LayoutRes int res) {
        layoutRes = res;
    }

    /**
     * Empties the stored first pattern and restarts setup from the first entry.
     */
    public void resetPattern() {
        if (patternView != null) {
            patternView.clearPattern();
        }
        patternToConfirm = "";
        awaitingConfirm = true;
    }

    /**
     * Reloads the lock type because refreshPanel uses it both to look up the saved password and to
     * pick the input view.
     */
    public void setMode(String mode) {
        this.mode = mode;
        panelType = AppSettings.getInstance().getTextByKey("pattern");
        refreshPanel(panelType);
    }

    public void refreshPanel(String type) {
        panelType = type;
        // Status 4 means no password is saved, 1 a login prompt, and 9 a setup or change prompt.
        String savedPassword = AppSettings.getInstance().getTextForKey(panelType);

        if (TextUtils.isEmpty(savedPassword)) {
            notifyStatus(4);
        } else if ("log_in".equals(mode)) {
            notifyStatus(1);
        } else {
            notifyStatus(9);
        }

        if (panelType.equals("pin")) {
            if (patternView != null) {
                patternView.setVisibility(GONE);
            }
            showPinPanel();
        } else {
            if (pwdLayout != null) {
                pwdLayout.setVisibility(GONE);
            }
            showPatternPanel();
        }
        // Any mode other than "log_in" starts at the first entry of a new password.
        awaitingConfirm = !"log_in".equals(mode);
    }

    public interface PanelListener {
        void onStatus(int status);
    }

    private class PwdInputListener implements AppLockPwdLayout.PwdLayoutListener {
        @Override
        public void onDelete() {
            updatePinDisplay(pwdLayout.getPassword());
        }

        @Override
        public void onClear() {
            updatePinDisplay(pwdLayout.getPassword());
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onInputChanged(String password) {
            // A length-0 callback does not refresh the display.
            if (password.length() > 0) {
                updatePinDisplay(password);
            }
            // The PIN is submitted automatically when the fourth digit arrives, with no separate
            // confirm key.
            if (password.length() == 4) {
                if ("log_in".equals(mode)) {
                    verifyLogin();
                } else if ("set_password".equals(mode) || "change_password".equals(mode)) {
                    submitInput();
                }
            }
        }

        @Override
        public void onStart() {

        }
    }

    private class PatternInputListener implements AppLockPatternView.PatternListener {
        @Override
        public void onPatternStart() {
        }

        @Override
        public void onPatternCleared() {
        }

        @Override
        public boolean onPatternDetected() {
            // In login mode the comparison result is returned to the pattern view.
            if ("log_in".equals(mode)) {
                return verifyLogin();
            }
            if ("set_password".equals(mode) || "change_password".equals(mode)) {
                submitInput();
            }
            // Setup entries are always returned as accepted; mismatches are reported through
            // status codes instead.
            return true;
        }

        @Override
        public void onPatternCellAdded() {
        }
    }
}
