package com.rennoren.cleaner.security.booster.boost.module.home;

/**
 * The home screen under a further entry of its own. AppOpenManager tells it apart from
 * HomeActivity: no app-open ad is shown over it, and its stop does not count as the app going to
 * the background.
 */
public class HomeActivity2 extends HomeActivity {
}
