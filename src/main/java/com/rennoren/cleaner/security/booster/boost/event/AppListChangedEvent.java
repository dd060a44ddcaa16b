package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the set of locked apps changes.
 */
public class AppListChangedEvent {
}
