/*
 * Mutable holder for a path, a display name and a selected flag. The name is filled in lazily from
 * the path when none was set.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import android.text.TextUtils;

import com.rennoren.cleaner.security.booster.boost.tools.PackageUtils;

public class TaskPath {

    private String name;
    private String path;
    private boolean selected;

    /**
     * An empty name is derived from the path through PackageUtils and cached. If the result is
     * itself empty, the lookup runs again on the next call.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            name = PackageUtils.getAppName(path);
        }
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
