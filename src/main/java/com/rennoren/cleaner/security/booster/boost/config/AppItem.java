/*
 * Serializable holder for an app entry's label, package name and system flag, read and written
 * through plain accessors. It also has two public flags that other code sets directly.
 */
package com.rennoren.cleaner.security.booster.boost.config;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppItem implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }

    private String packageName;
    private boolean system;

    public void setSystem(boolean system) {
        this.system = system;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * A new item starts checked and not hidden until a caller changes these public flags.
     */
    public boolean checked = true;
    public boolean hidden = false;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(Drawable icon) {
    }


    public boolean isSystem() {
        return system;
    }

}
