/*
 * Lazily created singleton that holds the default key and IV strings for AesUtils. init must run
 * once before either getter, and repeat calls return early.
 */
package com.rennoren.cleaner.security.booster.boost.tools.crypto;

import android.content.Context;

public class CipherKeyManager {
    private static CipherKeyManager instance;
    private String secretKey;
    private String secretIv;
    private boolean initialized = false;

    private CipherKeyManager() {
    }

    public static CipherKeyManager getInstance() {
        // The lock makes concurrent first calls share one instance.
        synchronized (CipherKeyManager.class) {
            if (instance == null) {
                instance = new CipherKeyManager();
            }
        }
        return instance;
    }


    public String getSecretIv() {
        if (!initialized) {
            throw new RuntimeException("You need init before call getKey!");
        }
        return secretIv;
    }

    public String getSecretKey() {
        if (!initialized) {
            throw new RuntimeException("You need init before call getKey!");
        }
        return secretKey;
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before decryption. If decrypting throws, later init calls return early,
        // and the getters return null instead of throwing.
        initialized = true;

        // Key and IV are decrypted with parts of the app's signing certificate SHA1.
        String pkgSHA1 = SignatureUtils.getPackageSha1(context, context.getPackageName());
        // The SHA-1 hex string is 40 characters long. Characters 0–15 become the key string, and
        // 16–31 become the 16-byte IV string that decrypt needs.
        String key1 = AesUtils.decrypt("+E5vDjfhb7piHNn7v3hKzw==", pkgSHA1.substring(0, 16), pkgSHA1.substring(16, 32));
        String iv1 = AesUtils.decrypt("rvsJMH6hNPx19C6yrJ3qAST3z2qD/Th2FdsYCXczgRA=", pkgSHA1.substring(0, 16), pkgSHA1.substring(16, 32));
        this.secretKey = key1;
        this.secretIv = iv1;
    }
}
