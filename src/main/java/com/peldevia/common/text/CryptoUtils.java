/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, and returns null instead of
 * throwing for short input, a bad key or a failed decryption; hexToBytes turns a hex string into
 * raw bytes.
 */
package com.peldevia.common.text;

import android.util.Base64;


import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    public static String decryptString(String text, String key) {
        try {
            byte[] cipherData = Base64.decode(text, Base64.NO_WRAP);
            if (cipherData.length < 48) {
                return null;
            }
            // The decoded layout is read as follows: bytes 0 to 15 are the IV, bytes 16 to 47 are
            // not used, and the ciphertext starts at byte 48. For 64 decoded bytes that leaves 16
            // bytes of ciphertext, and anything under 48 bytes is rejected above.
            byte[] iv = Arrays.copyOfRange(cipherData, 0, 16);
            byte[] encrypted = Arrays.copyOfRange(cipherData, 48, cipherData.length);
            // The key is used as its UTF-8 bytes, which must number 16, 24 or 32 for AES; any
            // other length makes aesDecrypt return null.
            byte[] decryptedText = aesDecrypt(key.getBytes("utf-8"), iv, encrypted);
            if (decryptedText == null) {
                return null;
            }
            return new String(decryptedText);
        } catch (IndexOutOfBoundsException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] aesDecrypt(byte[] raw, byte[] iv, byte[] encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(iv));
            // A wrong key or damaged ciphertext usually fails the padding check, which is caught
            // and ends in null.
            return cipher.doFinal(encrypted);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] hexToBytes(String hex) {
        // Each byte takes two hex digits, and an odd trailing digit is ignored. For example "1aff"
        // gives {26, -1}, because 0xff becomes -1 as a signed byte.
        byte[] bts = new byte[(hex.length() / 2)];
        for (int i = 0; i < bts.length; i++) {
            bts[i] = Integer.valueOf(hex.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bts;
    }
}
