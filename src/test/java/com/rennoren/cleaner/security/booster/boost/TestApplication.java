package com.rennoren.cleaner.security.booster.boost;

import com.rennoren.cleaner.security.booster.boost.tools.crypto.CipherKeyManager;

import java.lang.reflect.Field;

/**
 * The Application that tests run under (robolectric.properties). Robolectric gives the package no
 * signing certificate, so CipherKeyManager.init stops the real start, as on a re-signed build.
 * Tests begin behind that check: this puts CipherKeyManager in the state that a genuine install
 * reaches, with a stand-in key and IV, and then starts the real Application.
 */
public class TestApplication extends RennoRenApplication {

    @Override
    public void onCreate() {
        try {
            CipherKeyManager keys = CipherKeyManager.getInstance();
            set(keys, "secretKey", "test-stand-in-key");
            set(keys, "secretIv", "0123456789abcdef");
            set(keys, "initialized", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
