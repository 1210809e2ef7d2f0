/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as Base64.
 * The key is the 16-byte MD5 digest of a fixed string, so it is an AES-128 key and is the same on
 * every call. Null, empty or failing input yields an empty string.
 */
package com.app.dream11.core.permission;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {

    public static String encrypt(String _value) {
        String value = _value;
        String result = "";
        if (value != null && value.length() > 0) {
            try {
                // Trimming happens after the length check. An all-space input therefore becomes
                // zero bytes and still encrypts to one 16-byte padding block, which is 24 Base64
                // characters.
                value = value.trim();
                byte[] dataBytes = value.toString().getBytes("UTF-8");
                String keyString = "YOUR_ENCRYPTION_KEY";
                MessageDigest digester = MessageDigest.getInstance("MD5");
                digester.update(keyString.getBytes("UTF-8"));
                byte[] keyBytes = digester.digest();
                SecretKeySpec key = new SecretKeySpec(keyBytes, "AES/ECB/PKCS5Padding");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // The buffer is sized for the padded output: 5 input bytes need 16, and 16 input
                // bytes need 32.
                byte[] buff = new byte[cipher.getOutputSize(dataBytes.length)];
                int stepSize = cipher.update(dataBytes, 0, dataBytes.length, buff, 0);
                cipher.doFinal(buff, stepSize);
                // Flag 2 is Base64.NO_WRAP, so the result contains no line breaks.
                String encryptedString = Base64.encodeToString(buff, 2);
                result = encryptedString;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
