/*
 * Hex-encodes a digest of an installed package's first signing certificate; CipherKeyManager uses
 * the SHA-1 form.
 */
package com.rennoren.cleaner.security.booster.boost.tools.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SignatureUtils {

    public static Signature[] getPackageSignatures(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Signature[] signatures = null;
        try {
            // If the package is not found, signatures stays null after the stack trace is printed.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return signatures;
    }

    public static String getPackageSha1(Context context, String packageName) {
        Signature[] signatures = getPackageSignatures(context, packageName);
        // Only the first signature is hashed; an empty array gives null.
        if (signatures.length > 0) {
            return computeDigest(signatures[0], "SHA1");
        }
        return null;
    }

    public static String computeDigest(Signature sig, String algorithmName) {
        byte[] data = sig.toByteArray();
        byte[] digest_bytes;
        // Returned unchanged when the named algorithm is unavailable.
        String digest = "error!";
        try {
            MessageDigest md = MessageDigest.getInstance(algorithmName);
            if (md != null) {
                digest_bytes = md.digest(data);
                StringBuilder hex = new StringBuilder();
                for (byte b : digest_bytes) {
                    // (b & 255) | 256 always lies between 256 and 511, so its hex form is three
                    // digits starting with 1, and substring(1, 3) keeps a zero-padded pair. For
                    // example, b = 0x0A gives 266, "10a", "0a"; b = -1 gives 511, "1ff", "ff".
                    hex.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                }
                // SHA1's 20 bytes give 40 lowercase hex characters.
                digest = hex.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return digest;
    }
}
