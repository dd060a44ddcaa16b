package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the rate-us dialog should be shown.
 */
public class ShowRateEvent {
}
