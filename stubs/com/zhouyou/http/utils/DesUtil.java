/* Stand-in for RxEasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls. */
package com.zhouyou.http.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES coding of encrypted replies: decode for the app, encode for the server stand-in.
 * Scheme: "DES/ECB/PKCS5Padding", the key is the first 8 bytes of the key string in UTF-8, the
 * cipher text is written as HEX (not Base64: it reaches the app as a bare token of a JSON error
 * message, and a JSON tokenizer cuts a bare token at '/' and '=', which Base64 contains), and the
 * plain text is UTF-8.
 */
public final class DesUtil {
    private DesUtil() {
    }

    /** Hex of the cipher text of data, or null when it cannot be encrypted. */
    public static String encode(String key, String data) {
        try {
            byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipherText) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            HttpLog.e("DesUtil.encode: " + e);
            return null;
        }
    }

    /** Returns the plain text, or null when data is not hex or does not decrypt under key. */
    public static String decode(String key, String data) {
        try {
            if (data == null || data.length() % 2 != 0) {
                return null;
            }
            byte[] cipherText = new byte[data.length() / 2];
            for (int i = 0; i < cipherText.length; i++) {
                cipherText[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            HttpLog.e("DesUtil.decode: " + e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
