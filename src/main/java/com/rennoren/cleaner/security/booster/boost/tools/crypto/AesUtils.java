/*
 * Wraps AES/CBC/PKCS5Padding. The key string is hashed with SHA-256 into a 32-byte AES key, the IV
 * string's UTF-8 bytes become the IV, and ciphertext travels as text through EncodingUtils. The
 * default-key variants take both strings from CipherKeyManager, which must have been initialised
 * first.
 */
package com.rennoren.cleaner.security.booster.boost.tools.crypto;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {



    public static String decryptWithDefaultKey(String content) {

        // Throws RuntimeException if CipherKeyManager.init has not run yet.
        return decrypt(content, CipherKeyManager.getInstance().getSecretKey(), CipherKeyManager.getInstance().getSecretIv());
    }


    public static String decrypt(String content, String key, String iv) {
        try {
            byte[] raw = EncodingUtils.decode(content);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV string must encode to 16 UTF-8 bytes, e.g. a 16-character ASCII string. Any
            // other length makes init throw, and that surfaces as a RuntimeException.
            c.init(Cipher.DECRYPT_MODE, buildKey(key), buildIv(iv));
            byte[] bytes = c.doFinal(raw);
            // Builds the string with the platform default charset, which on Android is UTF-8.
            return new String(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public static String encryptWithDefaultKey(String content) {

        return encrypt(content, CipherKeyManager.getInstance().getSecretKey(), CipherKeyManager.getInstance().getSecretIv());
    }


    public static String encrypt(String content, String key, String iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, buildKey(key), buildIv(iv));
            // EncodingUtils.encode turns the ciphertext bytes into text, which
            // EncodingUtils.decode in decrypt turns back into bytes.
            return EncodingUtils.encode(c.doFinal(content.getBytes()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    static AlgorithmParameterSpec buildIv(String iv) {


        try {
            // Every character in the IV string becomes IV bytes, so its UTF-8 length, not its
            // character count, is what the cipher checks.
            return new IvParameterSpec(iv.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {

            return null;
        }
    }


    // The AES key is the SHA-256 hash of the given string.
    static Key buildKey(String key) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");


            // Any key string of any length yields exactly 32 digest bytes, so the key length never
            // varies.
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            return new SecretKeySpec(bytes, "AES");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {

        }
        return null;
    }


    /**
     * Treats the digest as a positive integer (signum 1) and prints it in base 16.
     */
    public static String md5(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(s.getBytes());
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String md5 = bigInt.toString(16);
        return md5;
    }


}
