package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when another app comes to the foreground.
 */
public class ForegroundAppEvent {

    /** The app now in the foreground. */
    public final String packageName;

    /** The app that was in the foreground before, or "" if none was seen. */
    public final String lastPackageName;

    public ForegroundAppEvent(String packageName, String lastPackageName) {
        this.packageName = packageName;
        this.lastPackageName = lastPackageName;
    }
}
