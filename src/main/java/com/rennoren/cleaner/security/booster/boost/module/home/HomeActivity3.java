package com.rennoren.cleaner.security.booster.boost.module.home;

/**
 * The home screen under a further entry of its own. AppOpenManager tells it apart from
 * HomeActivity: no app-open ad is shown over it, and its stop does not count as the app going to
 * the background; while it is resumed, ForegroundAppDetector does not take this app for
 * a foreground app to lock.
 */
public class HomeActivity3 extends HomeActivity {
}
