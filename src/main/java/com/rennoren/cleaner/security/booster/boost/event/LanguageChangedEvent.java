package com.rennoren.cleaner.security.booster.boost.event;

/**
 * Posted when the app language changes, so that screens reload their texts.
 */
public class LanguageChangedEvent {
}
