package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the cleaning status (junk size, boost state) changes.
 */
public class StatusRefreshEvent {
}
