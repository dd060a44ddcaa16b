package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when Wi-Fi connects.
 */
public class WifiConnectedEvent {
}
