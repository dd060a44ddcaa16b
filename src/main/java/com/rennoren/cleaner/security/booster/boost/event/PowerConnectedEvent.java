package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when a charger is connected.
 */
public class PowerConnectedEvent {
}
