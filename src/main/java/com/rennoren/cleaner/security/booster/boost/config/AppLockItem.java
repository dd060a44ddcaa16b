package com.rennoren.cleaner.security.booster.boost.config;

/**
 * One row of the app lock lists: the app's package name (its icon is loaded from it), its label,
 * the kind of list (1: pick list with a check mark, 2: list with a lock mark), and whether the app
 * is locked and whether it is selected.
 */
public class AppLockItem {

    private final String icon;
    private final String title;
    private final int type;
    private final boolean locked;
    private final boolean selected;

    public AppLockItem(String icon, String title, int type, boolean locked, boolean selected) {
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.locked = locked;
        this.selected = selected;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSelected() {
        return selected;
    }
}
