/*
 * Holds one group row per junk category and fills the rows in two phases. beginClean scans on a
 * background thread. showResults then replays the result through the main-thread handler: it
 * reveals one group every 600 ms, counted from the scan start, and ends the scan 600 ms after the
 * last group. startClean can only run after that last step and deletes whatever children are
 * checked when it is called. It holds the finish signal back until the clean animation has had
 * time to play. The groups list is shared with the screen and filled in place, and release drops
 * pending posts.
 */
package com.rennoren.cleaner.security.booster.boost.module.cleaner;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rennoren.cleaner.security.booster.boost.R;
import com.rennoren.cleaner.security.booster.boost.RennoRenApplication;
import com.rennoren.cleaner.security.booster.boost.config.TreeNode;
import com.rennoren.cleaner.security.booster.boost.config2.AppSettings;
import com.rennoren.cleaner.security.booster.boost.junk_clean.model.JunkFile;
import com.rennoren.cleaner.security.booster.boost.junk_clean.others.JunkResult;
import com.rennoren.cleaner.security.booster.boost.junk_clean.scan.CleanProgressListener;
import com.rennoren.cleaner.security.booster.boost.junk_clean.scan.JunkCleaner;
import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;
import com.rennoren.cleaner.security.booster.boost.tools.SizeFormatter;
import com.rennoren.cleaner.security.booster.boost.tools.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * State of the junk clean screen. beginClean runs the scan (getCleaningLive is true while it runs),
 * fills one group per junk category (getSelectedIndexLive names the row to redraw) and ends with
 * getScanDoneLive. startClean deletes the checked items: getProgressVisibleLive starts the row
 * removal animation and getFinishedLive tells that the clean is over.
 */
public class JunkCleanerVM extends ViewModel {

    /** A clean within this time shows the last result again instead of a new scan. */
    private static final long RESCAN_INTERVAL = 3 * 60 * 1000L;
    /**
     * This is the lower bound of the wait between startClean and the finish signal, and the value
     * getCleanDuration reports. startClean shows how it combines with the group count.
     */
    private static final long CLEAN_DURATION = 4000L;
    /** Each category's row turns from "scanning" to its result at least this long after the start. */
    private static final long GROUP_STEP = 600L;
    /**
     * Indexed by the same position as JunkCleaner.TYPES in the constructor, so the title order
     * must follow the category order, and TYPES may not have more entries than this array.
     */
    private static final int[] GROUP_TITLES = {R.string.junk_group_cache, R.string.junk_group_temp,
            R.string.junk_group_apk, R.string.junk_group_residual, R.string.junk_group_empty_folder};

    /**
     * True from beginClean until the last delayed scan step, and also the guard against starting a
     * second scan while one runs.
     */
    private final MutableLiveData<Boolean> cleaningLive = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> scanDoneLive = new MutableLiveData<>(false);
    /**
     * Index of the group just filled, so the screen can redraw that row alone; it is -1 before any
     * group is filled.
     */
    private final MutableLiveData<Integer> selectedIndexLive = new MutableLiveData<>(-1);
    private final MutableLiveData<Boolean> progressVisibleLive = new MutableLiveData<>(false);
    /**
     * Has no initial value, so observers get nothing until the clean finishes and it turns true.
     */
    private final MutableLiveData<Boolean> finishedLive = new MutableLiveData<>();
    /** Selected junk size, shown in the header. */
    public final MutableLiveData<String> sizeText = new MutableLiveData<>(SizeFormatter.formatSize(0));
    /** The last junk path found, shown under the size while scanning. */
    public final MutableLiveData<String> scanPath = new MutableLiveData<>("");

    /**
     * One node per category, in TYPES order. getJunkGroups hands out this same list, so it is
     * filled in place and never replaced.
     */
    private final ArrayList<TreeNode> junkGroups = new ArrayList<>();
    /**
     * Every result step goes through this main-looper handler, which both spaces the steps in time
     * and keeps LiveData writes on the main thread; release clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean launchOption;
    /**
     * Set only when the last delayed scan step runs, not when the scan itself returns; startClean
     * waits for it.
     */
    private boolean scanFinished;
    /**
     * Set once and never reset, so one view model cleans at most once.
     */
    private boolean cleaning;
    /**
     * Once set, it blocks a new scan and the finish signal for a screen that is gone.
     */
    private boolean released;
    /**
     * Bytes of the checked items as of the last refreshSelection.
     */
    private long junkSize;
    private long selectedBytes;

    public JunkCleanerVM() {
        for (int i = 0; i < JunkCleaner.TYPES.length; i++) {
            TreeNode group = new TreeNode();
            group.setViewType(0);
            group.setIndex(i);
            group.setTitle(RennoRenApplication.getInstance().getString(GROUP_TITLES[i]));
            group.setSummary(SizeFormatter.formatSize(0));
            group.setCheckIcon(R.drawable.junk_scan_loading);
            group.setExpandIcon(R.mipmap.ic_collapse);
            group.setChildren(new ArrayList<>());
            // Spins the group's loading icon around its centre, one turn per 800 ms without end,
            // until fillGroup clears the animation.
            RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(800);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            group.setAnimation(spin);
            junkGroups.add(group);
        }
    }

    /** Starts the scan once. */
    public void beginClean() {
        // Returns early if a scan is running, a scan is done or the model is released, so the
        // screen may call this on every start.
        if (Boolean.TRUE.equals(cleaningLive.getValue()) || scanFinished || released) {
            return;
        }
        cleaningLive.setValue(true);
        // Taken before the scan so showResults can space the rows from the scan's start rather
        // than from its end.
        long start = System.currentTimeMillis();
        JunkCleaner cleaner = JunkCleaner.getInstance(RennoRenApplication.getInstance());
        CleanProgressListener listener = new CleanProgressListener() {
            @Override
            public void onItemScanned(int type, String path) {
                scanPath.setValue(path);
            }

            @Override
            public void onScanStarted(int total) {
            }

            @Override
            public void onScanProgress(int current, int total) {
            }

            @Override
            public void onUninstallProgress(int current, int total) {
            }
        };
        TaskScheduler.getInstance().execute(() -> {
            // Blocks on the worker thread; the map is keyed by the TYPES values.
            Map<Integer, List<JunkFile>> found = cleaner.scan(JunkCleaner.TYPE_ALL, listener);
            // Switches back to the main thread before any state or LiveData is touched.
            handler.post(() -> showResults(found, start));
        });
    }

    private void showResults(Map<Integer, List<JunkFile>> found, long start) {
        for (int i = 0; i < junkGroups.size(); i++) {
            int index = i;
            List<JunkFile> files = found.get(JunkCleaner.TYPES[i]);
            // Row i is due at start + 600·(i+1) ms, and a slow scan makes past-due rows show at
            // once. Example: if the scan took 1000 ms, row 0 (due at 600) waits 0 ms and row 1
            // (due at 1200) waits 200 ms.
            long delay = Math.max(0, start + GROUP_STEP * (i + 1) - System.currentTimeMillis());
            // A category missing from the map gives null files, which fillGroup shows as an empty
            // group.
            handler.postDelayed(() -> fillGroup(index, files), delay);
        }
        // Due one step after the last row, which is 3600 ms with five groups. Even when every
        // delay is 0, it runs last because it is posted last.
        handler.postDelayed(() -> {
            scanFinished = true;
            scanPath.setValue("");
            cleaningLive.setValue(false);
            scanDoneLive.setValue(true);
        }, Math.max(0, start + GROUP_STEP * (junkGroups.size() + 1) - System.currentTimeMillis()));
    }

    private void fillGroup(int index, List<JunkFile> files) {
        TreeNode group = junkGroups.get(index);
        long size = 0;
        if (files != null) {
            for (JunkFile file : files) {
                TreeNode child = new TreeNode();
                child.setViewType(1);
                child.setGroupIndex(index);
                // A file with no package, or whose app name comes back empty, is titled by its
                // file name.
                String label = file.packageName == null ? "" : PackageUtils.getAppName(file.packageName);
                child.setTitle(label.isEmpty() ? file.getName() : label);
                child.setSubtitle(file.path);
                child.setPath(file.path);
                child.setLabel(file.packageName);
                child.setSummary(SizeFormatter.formatSize(file.size));
                child.setCheckIcon(R.mipmap.ic_checked);
                // The JunkResult is what getSelectedFiles later reads for both the checked state
                // and the file.
                child.setLoader(new JunkResult<>(file));
                group.getChildren().add(child);
                size += file.size;
            }
        }
        // setSize gets the number of children, not bytes; the bytes go into the summary.
        group.setSize(group.getChildren().size());
        group.setSummary(SizeFormatter.formatSize(size));
        group.setAnimation(null);
        group.setCheckIcon(R.mipmap.ic_checked);
        // Recomputes the header total across every group filled so far, so the header grows row by
        // row.
        refreshSelection();
        // Set last, after the node is complete, because observers redraw the row from it.
        selectedIndexLive.setValue(index);
    }

    /** Sums the checked items into the junk size. */
    public void refreshSelection() {
        // Walks every group each time; with no checked items the total is 0.
        long size = 0;
        for (JunkFile file : getSelectedFiles()) {
            size += file.size;
        }
        junkSize = size;
        sizeText.setValue(SizeFormatter.formatSize(size));
    }

    private List<JunkFile> getSelectedFiles() {
        List<JunkFile> files = new ArrayList<>();
        for (TreeNode group : junkGroups) {
            for (TreeNode child : group.getChildren()) {
                JunkResult<JunkFile> item = child.getData();
                // Children without a JunkResult are skipped.
                if (item != null && item.isChecked()) {
                    files.add(item.getData());
                }
            }
        }
        return files;
    }

    /** Deletes the checked items; once, after the scan. */
    public void startClean() {
        // Does nothing before the scan's last step or after a first clean.
        if (cleaning || !scanFinished) {
            return;
        }
        cleaning = true;
        // The checked set is fixed here; check changes made later do not reach the background
        // clean.
        List<JunkFile> files = getSelectedFiles();
        // Waits for the longer of 4 s and a quarter of the clean duration per group, plus 300 ms.
        // With five groups, 5·4000/4 = 5000 beats 4000, so the finish comes 5300 ms after the
        // call, or at once if deletion took longer.
        long end = System.currentTimeMillis() + Math.max(CLEAN_DURATION,
                junkGroups.size() * getCleanDuration() / 4) + 300;
        progressVisibleLive.setValue(true);
        TaskScheduler.getInstance().execute(() -> {
            // No progress listener is passed; the returned value is the number of bytes freed.
            long freed = JunkCleaner.getInstance(RennoRenApplication.getInstance()).clean(files, null);
            // This can still be queued after release, because removeCallbacksAndMessages only
            // drops what was queued at that moment; that is why the runnable checks released.
            handler.postDelayed(() -> {
                selectedBytes = freed;
                if (!released) {
                    finishedLive.setValue(true);
                }
            }, Math.max(0, end - System.currentTimeMillis()));
        });
    }

    /** Whether to scan: not when a clean that freed bytes was done just now (unless asked to). */
    public boolean isScanNeeded() {
        // True when a scan is asked for, or when the last clean is more than 3 minutes back.
        // Example: with the last clean 2 minutes ago and launchOption false, it returns false.
        return launchOption || System.currentTimeMillis() - AppSettings.getInstance().getLastCleanTime() > RESCAN_INTERVAL;
    }

    /** True asks for a scan even right after a clean. */
    public void setLaunchOption(boolean launchOption) {
        this.launchOption = launchOption;
    }

    /** Time the clean animation takes; a group row goes every quarter of it. */
    public long getCleanDuration() {
        return CLEAN_DURATION;
    }

    public ArrayList<TreeNode> getJunkGroups() {
        return junkGroups;
    }

    /** Bytes of the checked junk. */
    public long getJunkSize() {
        return junkSize;
    }

    /** Bytes the clean freed; 0 before it ends or when nothing was deleted. */
    public long getSelectedBytes() {
        return selectedBytes;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public MutableLiveData<Boolean> getCleaningLive() {
        return cleaningLive;
    }

    public MutableLiveData<Boolean> getScanDoneLive() {
        return scanDoneLive;
    }

    public MutableLiveData<Integer> getSelectedIndexLive() {
        return selectedIndexLive;
    }

    public MutableLiveData<Boolean> getProgressVisibleLive() {
        return progressVisibleLive;
    }

    public MutableLiveData<Boolean> getFinishedLive() {
        return finishedLive;
    }

    /** The screen is going: no more results or result call. */
    public void release() {
        released = true;
        // A null token removes every pending row, scan-end and finish post from this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCleared() {
        release();
    }
}
