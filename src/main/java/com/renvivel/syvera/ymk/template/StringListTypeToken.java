/*
 * Gson type token that captures List<String>, so Gson can convert JSON arrays to and from string
 * lists.
 */
package com.renvivel.syvera.ymk.template;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListTypeToken extends TypeToken<List<String>> {
  public StringListTypeToken() {}
}
