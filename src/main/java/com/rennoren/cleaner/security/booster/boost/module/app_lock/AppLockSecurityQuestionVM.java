/*
 * Holds the typed answer and the chosen question index for the security-question screen.
 * checkAnswer either verifies them against the stored AppSettings values or saves them as the new
 * question and answer. The stored question index is read once in the constructor.
 */
package com.rennoren.cleaner.security.booster.boost.module.app_lock;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.tools.ToastUtil;

public class AppLockSecurityQuestionVM extends AndroidViewModel {

    private final MutableLiveData<String> answer = new MutableLiveData<>();
    /**
     * Snapshot of the stored question index, taken at construction and not refreshed afterwards.
     */
    private final int configIndex;
    /**
     * Stays 0 until setQuestionIndex is called; the activity passes 1, 2 or 3.
     */
    private int questionIndex;

    public AppLockSecurityQuestionVM(@NonNull Application application) {
        super(application);
        configIndex = AppSettings.getInstance().getSecurityQuestionIndex();
    }
    public boolean checkAnswer(int mode) {
        // A null or whitespace-only answer trims to empty and returns false without a toast.
        String userInput = answer.getValue() == null ? "" : answer.getValue().trim();
        if (!TextUtils.isEmpty(userInput)) {
            // In mode 270374 the answer and the selected question must both match. For example,
            // the right answer with index 2 fails if the stored index is 1.
            if (mode == 270374){
                if (userInput.equals(AppSettings.getInstance().getSecurityAnswer())
                        && configIndex == questionIndex){
                    return true;
                }else {
                    ToastUtil.show(R.string.answer_wrong);
                }
            }else {
                // In any other mode the answer and index are overwritten; this index is 0 if no
                // question was picked.
                AppSettings.getInstance().setSecurityAnswer(userInput);
                AppSettings.getInstance().setSecurityQuestionIndex(questionIndex);
                return true;
            }
        }
        return false;
    }

    public MutableLiveData<String> getAnswer() {
        return answer;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }
}
