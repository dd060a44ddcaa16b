package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the screen turns on, so that paused work starts again.
 */
public class PendingRefreshEvent {
}
