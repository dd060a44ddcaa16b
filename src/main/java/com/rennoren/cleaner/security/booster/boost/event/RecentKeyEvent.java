package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the user presses the Recent apps key.
 */
public class RecentKeyEvent {
}
