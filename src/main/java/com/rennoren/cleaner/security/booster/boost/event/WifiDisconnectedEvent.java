package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when Wi-Fi disconnects.
 */
public class WifiDisconnectedEvent {
}
