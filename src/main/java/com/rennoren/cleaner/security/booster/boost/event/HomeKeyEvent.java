package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the user presses the Home key.
 */
public class HomeKeyEvent {
}
