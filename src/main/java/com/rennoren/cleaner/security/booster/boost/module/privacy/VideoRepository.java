package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * The vault's files. Hiding moves a photo or video into the app's private folder (files/vault/
 * photo or video) and notes where it came from in that folder's index; restoring moves it back
 * there; deleting removes it for good. The calls block: the tabs make them on their own
 * HandlerThread.
 */
public class VideoRepository {

    private static final String INDEX = ".index";
    private static final VideoRepository INSTANCE = new VideoRepository();

    public static VideoRepository getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return RennoRenApplication.getInstance();
    }

    /** The private folder of videos (video true) or photos. */
    public File folder(boolean video) {
        File dir = new File(new File(context().getFilesDir(), "vault"), video ? "video" : "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The hidden videos (video true) or photos, newest first. */
    public synchronized List<PrivacyFileItem> queryFiles(boolean video) {
        List<PrivacyFileItem> result = new ArrayList<>();
        File[] files = folder(video).listFiles();
        if (files == null) return result;
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : list) {
            if (file.isFile() && !file.getName().equals(INDEX)) {
                PrivacyFileItem item = new PrivacyFileItem(file.getAbsolutePath(), video);
                item.title = file.getName();
                result.add(item);
            }
        }
        return result;
    }

    /** Same as queryFiles. */
    public List<PrivacyFileItem> queryVideos(boolean video) {
        return queryFiles(video);
    }

    /**
     * Moves a photo or video into the vault and notes its original path. Returns the vault item,
     * or null if the file could not be moved.
     */
    public synchronized PrivacyFileItem hideFile(String path, boolean video) {
        File source = new File(path);
        if (!source.isFile()) return null;
        File dir = folder(video);
        File target = uniqueFile(dir, source.getName());
        if (!move(source, target)) return null;
        Properties index = readIndex(dir);
        index.setProperty(target.getName(), source.getAbsolutePath());
        if (!writeIndex(dir, index) && move(target, source)) {
            return null;
        }
        scan(source);
        PrivacyFileItem item = new PrivacyFileItem(target.getAbsolutePath(), video);
        item.title = target.getName();
        return item;
    }

    /** Deletes the items' files from the vault for good. */
    public synchronized void deleteFiles(List<PrivacyFileItem> items) {
        for (PrivacyFileItem item : items) {
            File file = new File(item.path);
            File dir = file.getParentFile();
            file.delete();
            if (dir != null) {
                Properties index = readIndex(dir);
                if (index.remove(file.getName()) != null) {
                    writeIndex(dir, index);
                }
            }
        }
    }

    /** Same as deleteFiles. */
    public void remove(List<PrivacyFileItem> items) {
        deleteFiles(items);
    }

    /**
     * Moves the items back to where they were hidden from (under another name if that one is
     * taken now); an item with no noted origin goes to the shared Pictures or Movies folder.
     */
    public synchronized void restoreFiles(List<PrivacyFileItem> items) {
        for (PrivacyFileItem item : items) {
            File file = new File(item.path);
            File dir = file.getParentFile();
            if (!file.isFile() || dir == null) continue;
            Properties index = readIndex(dir);
            String original = index.getProperty(file.getName());
            File target;
            if (original != null) {
                File originalFile = new File(original);
                target = uniqueFile(originalFile.getParentFile(), originalFile.getName());
            } else {
                File shared = android.os.Environment.getExternalStoragePublicDirectory(item.checkable
                        ? android.os.Environment.DIRECTORY_MOVIES : android.os.Environment.DIRECTORY_PICTURES);
                target = uniqueFile(shared, file.getName());
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (move(file, target)) {
                index.remove(file.getName());
                writeIndex(dir, index);
                scan(target);
            }
        }
    }

    /** Same as restoreFiles. */
    public void restore(List<PrivacyFileItem> items) {
        restoreFiles(items);
    }

    /** name in dir, or name with " (n)" before the extension when it is taken. */
    static File uniqueFile(File dir, String name) {
        File file = new File(dir, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; file.exists() || INDEX.equals(file.getName()); n++) {
            file = new File(dir, base + " (" + n + ")" + ext);
        }
        return file;
    }

    /** Renames, or copies and deletes across file systems. */
    static boolean move(File source, File target) {
        if (source.renameTo(target)) return true;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            target.delete();
            return false;
        }
        target.setLastModified(source.lastModified());
        if (source.delete()) return true;
        // The original stays, so the copy goes: a file is never in both places.
        target.delete();
        return false;
    }

    private static Properties readIndex(File dir) {
        Properties index = new Properties();
        File file = new File(dir, INDEX);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                index.load(in);
            } catch (IOException ignored) {
            }
        }
        return index;
    }

    /** False when the index could not be written. */
    private static boolean writeIndex(File dir, Properties index) {
        try (OutputStream out = new FileOutputStream(new File(dir, INDEX))) {
            index.store(out, null);
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    /** Lets the media store see a file that came or went. */
    private static void scan(File file) {
        try {
            MediaScannerConnection.scanFile(context(), new String[]{file.getAbsolutePath()}, null, null);
        } catch (Exception ignored) {
        }
    }
}
