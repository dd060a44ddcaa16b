/*
 * Holds the null fallback that RemoteConfig.getAppName returns when no app name is configured.
 */
package com.rennoren.cleaner.security.booster.boost.config2;

class DefaultValues {

    public static final String defaultName = null;
}
