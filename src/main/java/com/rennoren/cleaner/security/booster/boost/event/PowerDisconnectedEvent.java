package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when a charger is disconnected.
 */
public class PowerDisconnectedEvent {
}
