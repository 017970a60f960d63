/*
 * Produces the lowercase hex SHA-512 digest of a string through a private digest helper.
 */
package com.renrabex.sz.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String sha512(String text){
        return digest(text, "SHA-512");
    }

    private static String digest(String textToEncrypt, String algorithm) {
        String result = null;
        // Null or empty input skips hashing and returns null; an unavailable algorithm also
        // returns null.
        if (textToEncrypt != null && textToEncrypt.length() > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                // getBytes uses the platform default charset, so the same text can hash
                // differently where that charset differs.
                md.update(textToEncrypt.getBytes());
                byte[] mdBytes = md.digest();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < mdBytes.length; i++) {
                    // Masking with 0xFF maps the signed byte to 0–255, and single-digit values get
                    // a leading zero, so 0x0A becomes "0a"; SHA-512's 64 bytes give 128
                    // characters.
                    String tmp = Integer.toHexString(mdBytes[i] & 0xFF);
                    if (tmp.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(tmp);
                }
                result = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
