package com.rennoren.cleaner.security.booster.boost.constants;

/**
 * Actions and extras of the in-app broadcasts between the battery saver and its accessibility
 * service (ActionGuard), and the permission that guards them.
 */
public class BroadcastActions {

    private static final String PACKAGE = "com.rennoren.cleaner.security.booster.boost";

    public static final String RECEIVER_PERMISSION = PACKAGE + ".permission.RECEIVER";

    public static final String ACTION_TOGGLE = PACKAGE + ".action.TOGGLE";
    public static final String ACTION_PROGRESS = PACKAGE + ".action.PROGRESS";
    public static final String ACTION_COUNT = PACKAGE + ".action.COUNT";
    public static final String ACTION_APP_LIST = PACKAGE + ".action.APP_LIST";
    public static final String ACTION_MESSAGE = PACKAGE + ".action.MESSAGE";
    public static final String ACTION_REFRESH = PACKAGE + ".action.REFRESH";
    public static final String ACTION_CANCEL = PACKAGE + ".action.CANCEL";
    public static final String ACTION_DONE = PACKAGE + ".action.DONE";
    public static final String ACTION_COMPLETE = PACKAGE + ".action.COMPLETE";
    public static final String ACTION_ENABLED = PACKAGE + ".action.ENABLED";
    public static final String ACTION_ALERT = PACKAGE + ".action.ALERT";
    public static final String ACTION_LIST = PACKAGE + ".action.LIST";
    public static final String ACTION_STOP = PACKAGE + ".action.STOP";

    public static final String EXTRA_VALUE = "extra_value";
    public static final String EXTRA_RELAUNCH = "extra_relaunch";

    /** Data scheme of the package added/removed broadcasts. */
    public static final String PACKAGE_SCHEME = "package";

    /** Home app that AppScanner does not count among the launchers it leaves out. */
    public static final String LAUNCHER_PACKAGE = "com.android.launcher3";
}
