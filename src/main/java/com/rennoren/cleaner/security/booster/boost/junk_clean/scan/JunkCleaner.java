package com.rennoren.cleaner.security.booster.boost.junk_clean.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.rennoren.cleaner.security.booster.boost.junk_clean.model.JunkFile;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The junk engine. It walks external storage (and the caches it can reach) for junk by category,
 * each a bit of the types mask: app caches, empty folders, temporary and log files, obsolete APKs
 * and the folders that uninstalled apps left in Android/data and Android/obb. It sums the sizes and
 * deletes what it is given. Everything works on java.io.File.
 */
public class JunkCleaner {

    public static final int TYPE_CACHE = 1;
    public static final int TYPE_EMPTY_FOLDER = 2;
    public static final int TYPE_TEMP = 4;
    public static final int TYPE_APK = 8;
    public static final int TYPE_RESIDUAL = 16;
    public static final int TYPE_ALL = 31;
    /** The categories in the order they are listed. */
    public static final int[] TYPES = {TYPE_CACHE, TYPE_TEMP, TYPE_APK, TYPE_RESIDUAL, TYPE_EMPTY_FOLDER};

    private static final int MAX_DEPTH = 16;
    private static final Set<String> TEMP_EXTENSIONS = new HashSet<>(Arrays.asList("tmp", "temp", "log", "trace"));
    private static final Set<String> CACHE_FOLDERS = new HashSet<>(Arrays.asList(".thumbnails", ".cache"));
    /** Folders kept even when empty: the system's standard ones. */
    private static final Set<String> KEPT_FOLDERS = new HashSet<>(Arrays.asList("android", "dcim", "download",
            "pictures", "music", "movies", "documents", "alarms", "notifications", "podcasts", "ringtones",
            "audiobooks", "recordings", "camera", "screenshots"));

    private static volatile JunkCleaner instance;

    private final Context context;
    private volatile long totalJunkSize;

    private JunkCleaner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static JunkCleaner getInstance(Context context) {
        if (instance == null) {
            synchronized (JunkCleaner.class) {
                if (instance == null) {
                    instance = new JunkCleaner(context);
                }
            }
        }
        return instance;
    }

    /** Bytes of junk that the last finished scan found, less what was cleaned since. */
    public long getTotalJunkSize() {
        return totalJunkSize;
    }

    /** Scans for the given types on a background thread; the listener hears on the main thread. */
    public void startScan(int types, CleanProgressListener listener) {
        TaskScheduler.getInstance().execute(() -> scan(types, listener));
    }

    /**
     * Scans now, on the calling thread, and returns the items found by type (every asked type has a
     * list). The listener (may be null) is called on the main thread.
     */
    public Map<Integer, List<JunkFile>> scan(int types, CleanProgressListener listener) {
        Map<Integer, List<JunkFile>> found = new LinkedHashMap<>();
        for (int type : TYPES) {
            if ((types & type) != 0) {
                found.put(type, new ArrayList<>());
            }
        }
        File root = Environment.getExternalStorageDirectory();
        File[] top = root == null ? null : root.listFiles();
        if (top == null) {
            post(listener, l -> l.onScanStopped(0));
            return found;
        }
        File[] data = new File(root, "Android/data").listFiles();
        File[] obb = new File(root, "Android/obb").listFiles();
        int total = top.length + length(data) + length(obb) + 1;
        int[] done = {0};
        post(listener, l -> l.onScanStarted(total));
        try {
            long ownCache = sizeOf(context.getCacheDir());
            if (found.containsKey(TYPE_CACHE) && ownCache > 0) {
                add(found, new JunkFile(context.getCacheDir().getPath(), TYPE_CACHE, ownCache,
                        context.getPackageName()), listener);
            }
            step(listener, ++done[0], total);
            scanAppFolders(data, true, found, listener, done, total);
            scanAppFolders(obb, false, found, listener, done, total);
            Arrays.sort(top);
            for (File file : top) {
                if (file.isDirectory()) {
                    if (!"Android".equalsIgnoreCase(file.getName()) && walk(file, 1, found, listener)) {
                        addEmpty(file, found, listener);
                    }
                } else {
                    checkFile(file, found, listener);
                }
                step(listener, ++done[0], total);
            }
        } catch (RuntimeException e) {
            int count = count(found);
            post(listener, l -> l.onScanStopped(count));
            return found;
        }
        long sum = 0;
        for (List<JunkFile> list : found.values()) {
            for (JunkFile file : list) {
                sum += file.size;
            }
        }
        totalJunkSize = sum;
        int count = count(found);
        post(listener, l -> l.onScanFinished(count));
        return found;
    }

    /** The cache folder of each installed app, and (data or obb) the folders of apps that are gone. */
    private void scanAppFolders(File[] dirs, boolean withCache, Map<Integer, List<JunkFile>> found,
                                CleanProgressListener listener, int[] done, int total) {
        if (dirs == null) {
            return;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            String pkg = dir.getName();
            if (dir.isDirectory()) {
                boolean installed = pkg.equals(context.getPackageName()) || PackageUtils.isAppInstalled(context, pkg);
                if (!installed && found.containsKey(TYPE_RESIDUAL)) {
                    add(found, new JunkFile(dir.getPath(), TYPE_RESIDUAL, sizeOf(dir), pkg), listener);
                } else if (installed && withCache && found.containsKey(TYPE_CACHE)) {
                    File cache = new File(dir, "cache");
                    long size = sizeOf(cache);
                    if (size > 0) {
                        add(found, new JunkFile(cache.getPath(), TYPE_CACHE, size, pkg), listener);
                    }
                }
            }
            step(listener, ++done[0], total);
        }
    }

    /**
     * Walks a folder for temp files, APKs and thumbnail caches, and notes its empty sub-folders.
     * Returns true when the folder holds no file at all (and no kept folder), so the caller can
     * take it as one empty folder.
     */
    private boolean walk(File dir, int depth, Map<Integer, List<JunkFile>> found, CleanProgressListener listener) {
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        if (depth > MAX_DEPTH) {
            return children.length == 0;
        }
        if (CACHE_FOLDERS.contains(dir.getName().toLowerCase(Locale.US)) && found.containsKey(TYPE_CACHE)) {
            long size = sizeOf(dir);
            if (size > 0) {
                add(found, new JunkFile(dir.getPath(), TYPE_CACHE, size, null), listener);
                return false;
            }
        }
        boolean empty = !KEPT_FOLDERS.contains(dir.getName().toLowerCase(Locale.US));
        List<File> emptyChildren = new ArrayList<>();
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                if (walk(child, depth + 1, found, listener)) {
                    emptyChildren.add(child);
                } else {
                    empty = false;
                }
            } else {
                empty = false;
                checkFile(child, found, listener);
            }
        }
        if (!empty) {
            for (File child : emptyChildren) {
                addEmpty(child, found, listener);
            }
        }
        return empty;
    }

    private void addEmpty(File dir, Map<Integer, List<JunkFile>> found, CleanProgressListener listener) {
        if (found.containsKey(TYPE_EMPTY_FOLDER)) {
            add(found, new JunkFile(dir.getPath(), TYPE_EMPTY_FOLDER, 0, null), listener);
        }
    }

    private void checkFile(File file, Map<Integer, List<JunkFile>> found, CleanProgressListener listener) {
        String name = file.getName();
        if (name.indexOf('.') < 0) {
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (TEMP_EXTENSIONS.contains(ext) && found.containsKey(TYPE_TEMP)) {
            add(found, new JunkFile(file.getPath(), TYPE_TEMP, file.length(), null), listener);
        } else if ("apk".equals(ext) && found.containsKey(TYPE_APK)) {
            String pkg = obsoleteApkPackage(file);
            if (pkg != null) {
                add(found, new JunkFile(file.getPath(), TYPE_APK, file.length(), pkg.isEmpty() ? null : pkg), listener);
            }
        }
    }

    /**
     * An APK is obsolete when it cannot be read as a package, or when its app is installed at the
     * same or a newer version. Returns its package ("" when unreadable), or null when it is kept.
     */
    @SuppressWarnings("deprecation")
    private String obsoleteApkPackage(File apk) {
        PackageInfo archive = null;
        try {
            archive = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        } catch (RuntimeException ignored) {
        }
        if (archive == null || archive.packageName == null) {
            return "";
        }
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(archive.packageName, 0);
            return installed.versionCode >= archive.versionCode ? archive.packageName : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes the given items on the calling thread and returns the bytes freed. An app's cache
     * folder is emptied, anything else is removed.
     */
    public long clean(List<JunkFile> files, CleanProgressListener listener) {
        long freed = 0;
        int total = files.size();
        for (int i = 0; i < total; i++) {
            JunkFile junk = files.get(i);
            File file = new File(junk.path);
            long before = sizeOf(file);
            if (junk.type == TYPE_CACHE && junk.packageName != null) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        delete(child);
                    }
                }
            } else {
                delete(file);
            }
            freed += before - sizeOf(file);
            int current = i + 1;
            post(listener, l -> l.onUninstallProgress(current, total));
        }
        totalJunkSize = Math.max(0, totalJunkSize - freed);
        return freed;
    }

    /** Bytes of a file, or of all files under a folder; 0 when it does not exist. */
    public static long sizeOf(File file) {
        return sizeOf(file, 0);
    }

    private static long sizeOf(File file, int depth) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] children = file.listFiles();
        long size = 0;
        if (children != null && depth <= MAX_DEPTH) {
            for (File child : children) {
                size += sizeOf(child, depth + 1);
            }
        }
        return size;
    }

    /** Removes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    private static void add(Map<Integer, List<JunkFile>> found, JunkFile file, CleanProgressListener listener) {
        found.get(file.type).add(file);
        post(listener, l -> l.onItemScanned(file.type, file.path));
    }

    private void step(CleanProgressListener listener, int current, int total) {
        post(listener, l -> l.onScanProgress(current, total));
    }

    private static int count(Map<Integer, List<JunkFile>> found) {
        int count = 0;
        for (List<JunkFile> list : found.values()) {
            count += list.size();
        }
        return count;
    }

    private static int length(File[] files) {
        return files == null ? 0 : files.length;
    }

    private interface Call {
        void on(CleanProgressListener listener);
    }

    private static void post(CleanProgressListener listener, Call call) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.on(listener));
        }
    }
}
