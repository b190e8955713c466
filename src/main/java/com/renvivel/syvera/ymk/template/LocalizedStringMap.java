/*
 * A HashMap for LocalizedString values that never keeps an empty or null string. Putting one
 * removes the key and returns the previous value instead, and overriding put routes every
 * insertion through this rule.
 */
package com.renvivel.syvera.ymk.template;

import android.text.TextUtils;

import java.util.HashMap;

class LocalizedStringMap extends HashMap<String, String> {

  final LocalizedString owner;

  public LocalizedStringMap(LocalizedString owner) {
    super();
    this.owner = owner;
  }

  // Empty values remove the key instead of being stored
  public String putValue(String key, String value) {
    if (TextUtils.isEmpty(value)) {
      return remove(key);
    }
    return super.put(key, value);
  }

  @Override
  public String put(String key, String value) {
    return putValue(key, value);
  }
}
