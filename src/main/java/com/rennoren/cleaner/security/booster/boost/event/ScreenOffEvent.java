package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the screen turns off.
 */
public class ScreenOffEvent {
}
