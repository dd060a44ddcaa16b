package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the user unlocks the device.
 */
public class UserPresentEvent {
}
