package com.rennoren.cleaner.security.booster.boost.tools.crypto;

import android.util.Base64;

/**
 * Base64 for AesUtils' cipher bytes.
 */
public class EncodingUtils {

    /** Bytes of a Base64 text; line breaks and padding are accepted. */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    /** Base64 text of the bytes, on one line. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
