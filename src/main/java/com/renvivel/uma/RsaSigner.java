/*
 * Signs data with SHA256withRSA using an RSA private key stored in PKCS#8 form in the asset
 * uma/uma.0, and returns signatures as single-line Base64. The key is loaded once through a lazily
 * created singleton. If loading fails, getInstance returns null, which callers such as
 * ExtraDataProvider check before signing.
 */
package com.renvivel.uma;

import android.content.Context;
import android.util.Base64;

import com.renvivel.common.utility.Unchecked;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

final class RsaSigner {

  /**
   * INSTANCE is built when getInstance first touches this holder class, and class initialization
   * runs that once under the JVM's lock; UmaCore.getAppContext must be usable by then.
   */
  public static class InstanceHolder {
    static final RsaSigner INSTANCE = RsaSigner.create(UmaCore.getAppContext());
  }

  public static RsaSigner getInstance() {
    // Because the holder's initialization runs only once, a failed load leaves this returning null
    // for the rest of the process.
    return InstanceHolder.INSTANCE;
  }

  private final PrivateKey privateKey;

  /**
   * Any failure while opening or parsing the key yields null instead of an exception.
   */
  public static RsaSigner create(final Context context) {
    try {
      return new RsaSigner(context);
    } catch (Throwable e) {
      return null;
    }
  }

  public String signString(final String str) {
    try {
      // The string is signed as its UTF-8 bytes; any failure is rethrown unchecked.
      return signToBase64(str.getBytes("UTF-8"));
    } catch (Throwable e) {
      throw Unchecked.of(e);
    }
  }

  public String signToBase64(final byte[] data) {
    return Base64.encodeToString(signData(data), Base64.NO_WRAP);
  }
  
  public byte[] sign(final PrivateKey privateKey, final byte[] data) {
    try {
      // A new Signature object is made on each call, so calls share no mutable signing state.
      final Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initSign(privateKey);
      signature.update(data);
      return signature.sign();
    } catch (Throwable e) {
      throw Unchecked.of(e);
    }
  }

  public static PrivateKey loadPrivateKey(final InputStream inputStream) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
    // The whole stream is read as the PKCS#8 encoding of the key.
    final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(UmaUtils.readFully(inputStream));
    final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
    return keyFactory.generatePrivate(keySpec);
  }

  private RsaSigner(final Context context) {
    InputStream in = null;

    try {
      in = context.getAssets().open("uma/uma.0");
      privateKey = loadPrivateKey(in);
    } catch (Throwable e) {
      throw Unchecked.of(e);
    } finally {
      // The asset stream is closed whether the key loaded or not.
      UmaUtils.closeQuietly(in);
    }
  }

  public byte[] signData(final byte[] data) {
    return sign(privateKey, data);
  }
}
