package com.rennoren.cleaner.security.booster.boost.module.clipboard_manager;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The clipboard manager over android's ClipboardManager: the items of the current clip, and
 * clearing it. The static checks serve the reminders and the result guide.
 */
public class ClipboardManagerVM extends AndroidViewModel {

    public final MutableLiveData<List<ClipboardBean>> clips = new MutableLiveData<>(new ArrayList<ClipboardBean>());

    public ClipboardManagerVM(@NonNull Application application) {
        super(application);
    }

    private static ClipboardManager clipboard(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The current clip's items with their text; empty when there is no clip. */
    public static List<ClipboardBean> readClips(Context context) {
        List<ClipboardBean> result = new ArrayList<>();
        try {
            ClipboardManager manager = clipboard(context);
            ClipData clip = manager == null ? null : manager.getPrimaryClip();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    CharSequence text = clip.getItemAt(i).coerceToText(context);
                    if (!TextUtils.isEmpty(text)) {
                        result.add(new ClipboardBean(i, text.toString()));
                    }
                }
            }
        } catch (Exception ignored) {
            // reading the clipboard can be refused (background, policy)
        }
        return result;
    }

    /** Whether the clipboard holds a non-empty text. */
    public static boolean hasClipText() {
        return !readClips(RennoRenApplication.getInstance()).isEmpty();
    }

    /** Whether the clipboard holds a clip with any item. */
    public static boolean hasClipboardContent() {
        try {
            ClipboardManager manager = clipboard(RennoRenApplication.getInstance());
            if (manager == null || !manager.hasPrimaryClip()) return false;
            ClipData clip = manager.getPrimaryClip();
            return clip != null && clip.getItemCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Empties the clipboard; below Android P by replacing the clip with an empty text. */
    public static void clearClipboard(Context context) {
        ClipboardManager manager = clipboard(context);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public void load() {
        clips.setValue(readClips(getApplication()));
    }

    public void clear() {
        clearClipboard(getApplication());
        load();
    }

    /** The item at the clip's position, or null. */
    public ClipboardBean getClip(int index) {
        List<ClipboardBean> list = clips.getValue();
        if (list != null) {
            for (ClipboardBean bean : list) {
                if (bean.index == index) return bean;
            }
        }
        return null;
    }
}
