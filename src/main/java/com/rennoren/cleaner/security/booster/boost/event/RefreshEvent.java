package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the notification cleaner is turned on, so that its list reloads.
 */
public class RefreshEvent {
}
