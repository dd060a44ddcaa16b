package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the game booster's list of games changes.
 */
public class GameBoostRefreshEvent {
}
