package com.rennoren.cleaner.security.booster.boost.module.large_file;

import android.os.Build;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Large file scan: walks external storage (all but Android/) for files of at least THRESHOLD bytes,
 * groups them by type from the extension, and deletes the checked ones.
 */
public class LargeFileVM extends ViewModel {

    public static final long THRESHOLD = 10L * 1024 * 1024;
    private static final int MAX_DEPTH = 16;
    /** Extensions of each group; the last group, other, takes the rest. */
    static final String[][] EXTENSIONS = {
            {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"},
            {"mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "ts"},
            {"mp3", "m4a", "wav", "ogg", "flac", "aac", "mid", "xmf", "amr", "wma", "opus"},
            {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "chm", "epub", "rtf", "odt", "csv"},
            {"apk", "xapk", "apks"},
            {"zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz"},
            {}};
    private static final int[] NAMES = {R.string.large_type_image, R.string.large_type_video,
            R.string.large_type_audio, R.string.large_type_document, R.string.large_type_apk,
            R.string.large_type_archive, R.string.large_type_other};
    private static final int[] ICONS = {R.drawable.large_type_image, R.drawable.large_type_video,
            R.drawable.large_type_audio, R.drawable.large_type_document, R.drawable.large_type_apk,
            R.drawable.large_type_archive, R.drawable.large_type_other};

    /** False while all-files access (Android 11+) is missing and the screen asks for it; true: the scan can start. */
    public final MutableLiveData<Boolean> scanReady = new MutableLiveData<>();
    /** True while the scan runs. */
    public final MutableLiveData<Boolean> scanning = new MutableLiveData<>(false);
    /** The groups once the scan is done (only groups with files). */
    public final MutableLiveData<List<LargeTypeBean>> typeListLiveData = new MutableLiveData<>();
    public final List<LargeTypeBean> typeList = new ArrayList<>();
    /** Bytes of the checked files. */
    public long selectedSize;

    private boolean scanStarted;

    /** Sets up the type groups (once) and tells scanReady whether the scan may start. */
    public void requestData() {
        if (typeList.isEmpty() && !scanStarted) {
            buildTypes();
        }
        scanReady.setValue(Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager());
    }

    private void buildTypes() {
        for (int i = 0; i < NAMES.length; i++) {
            typeList.add(new LargeTypeBean(RennoRenApplication.getInstance().getString(NAMES[i]), ICONS[i]));
        }
    }

    /** Scans in the background; the groups are published and scanning turns false at the end. */
    public void startScan() {
        if (scanStarted) {
            return;
        }
        scanStarted = true;
        if (typeList.isEmpty()) {
            buildTypes();
        }
        scanning.setValue(true);
        TaskScheduler.getInstance().execute(() -> {
            List<List<File>> found = scan(Environment.getExternalStorageDirectory(), THRESHOLD);
            TaskScheduler.getInstance().postToMain(() -> {
                Iterator<LargeTypeBean> groups = typeList.iterator();
                for (List<File> files : found) {
                    LargeTypeBean group = groups.next();
                    for (File file : files) {
                        group.fileBeanList.add(new LargeFileBean(file));
                    }
                    if (files.isEmpty()) {
                        groups.remove();
                    }
                }
                typeListLiveData.setValue(typeList);
                scanning.setValue(false);
            });
        });
    }

    /** The files of at least threshold bytes under root, one list per type group, biggest first. */
    public static List<List<File>> scan(File root, long threshold) {
        List<List<File>> found = new ArrayList<>();
        for (int i = 0; i < EXTENSIONS.length; i++) {
            found.add(new ArrayList<>());
        }
        File[] top = root == null ? null : root.listFiles();
        if (top != null) {
            for (File file : top) {
                if (!"Android".equalsIgnoreCase(file.getName())) {
                    walk(file, 0, threshold, found);
                }
            }
        }
        for (List<File> files : found) {
            files.sort((a, b) -> Long.compare(b.length(), a.length()));
        }
        return found;
    }

    private static void walk(File file, int depth, long threshold, List<List<File>> found) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null && depth < MAX_DEPTH) {
                for (File child : children) {
                    walk(child, depth + 1, threshold, found);
                }
            }
        } else if (file.length() >= threshold) {
            found.get(typeOf(file.getName())).add(file);
        }
    }

    /** Index of the group of a file name, by its lower-cased extension. */
    static int typeOf(String name) {
        String ext = name.indexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (int i = 0; i < EXTENSIONS.length - 1; i++) {
            if (Arrays.asList(EXTENSIONS[i]).contains(ext)) {
                return i;
            }
        }
        return EXTENSIONS.length - 1;
    }

    /**
     * Sums the checked files into selectedSize; a group counts as checked in checkedGroups when all
     * its files are.
     */
    public void updateSelected(Map<Integer, Boolean> checkedGroups) {
        long size = 0;
        for (int i = 0; i < typeList.size(); i++) {
            LargeTypeBean group = typeList.get(i);
            boolean all = !group.fileBeanList.isEmpty();
            for (LargeFileBean bean : group.fileBeanList) {
                if (bean.isChecked) {
                    size += bean.length;
                } else {
                    all = false;
                }
            }
            group.isChecked = all;
            if (all) {
                checkedGroups.put(i, true);
            } else {
                checkedGroups.remove(i);
            }
        }
        selectedSize = size;
    }

    /** Deletes the checked files and drops them from their groups; selectedSize stays as it was. */
    public void clear() {
        for (LargeTypeBean group : typeList) {
            Iterator<LargeFileBean> beans = group.fileBeanList.iterator();
            while (beans.hasNext()) {
                LargeFileBean bean = beans.next();
                File file = new File(bean.getFilePath());
                if (bean.isChecked && (file.delete() || !file.exists())) {
                    beans.remove();
                }
            }
        }
    }
}
