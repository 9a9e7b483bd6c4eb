/*
 * Computes an HMAC-SHA1 over the UTF-8 bytes of the data, keyed with the UTF-8 bytes of key, and
 * returns it as 40 lower-case hex characters.
 */
package com.garrino.game.mypay.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA1Encryption {
    /** HMAC-SHA1 of data with key, as lower-case hex. */
    public static String hmacSHA1Encrypt(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
            // %02x pads with zeros and prints a negative byte unsigned, so -1 becomes "ff" and 10
            // becomes "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
