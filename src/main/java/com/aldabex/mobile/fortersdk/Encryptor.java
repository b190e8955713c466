/*
 * encrypt throws GeneralSecurityException for every input, so every caller ends in its failure
 * path.
 */
package com.aldabex.mobile.fortersdk;

import java.security.GeneralSecurityException;

/**
 * Payload encryption ("type":"enc"). Its algorithm and key are not known, so nothing is encrypted:
 * the call fails and RequestManager sends the payload as it is; COMPRESS_EVENTS=false in the
 * remote configuration skips the call.
 */
public final class Encryptor {
    public static String encrypt(String json) throws GeneralSecurityException {
        throw new GeneralSecurityException("payload encryption algorithm unknown");
    }
}
