/*
 * Converts lists of path strings between Gson JSON text, org.json arrays and Java lists, dropping
 * empty entries along the way. The two Gson methods share one Gson instance and the List<String>
 * type from StringListTypeToken.
 */
package com.renvivel.syvera.ymk.template;

import android.text.TextUtils;

import com.renvivel.common.guava.predicate.StringPredicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public final class TemplatePaths {

  private static final Gson GSON = new GsonBuilder().create();

  private static final Type STRING_LIST_TYPE = new StringListTypeToken().getType();

  private TemplatePaths() {}

  /**
   * Null or empty input gives an empty list, and so does JSON that Gson parses to null. Otherwise
   * entries failing StringPredicates.notEmpty are removed and an immutable list is returned.
   * Malformed JSON lets Gson's exception propagate.
   */
  public static List<String> jsonStringToStringList(String json) {
    if(TextUtils.isEmpty(json)) {
      return Collections.<String>emptyList();
    }

    List<String> list = GSON.fromJson(json, STRING_LIST_TYPE);

    if(list == null) {
      return Collections.emptyList();
    }

    return FluentIterable.from(list).filter(StringPredicates.notEmpty()).toList();
  }

  /**
   * Returns "" both for a null array and for an array with no element at index 0, because
   * optString then yields "".
   */
  public static String optFirstElement(JSONArray jsonArray) {
    if(jsonArray == null) {
      return "";
    }

    String first = jsonArray.optString(0);
    return TextUtils.isEmpty(first) ? "" : first;
  }

  /**
   * An empty path gives an empty array rather than an array holding "".
   */
  public static JSONArray toJSONArray(String path) {
    JSONArray jsonArray = new JSONArray();
    if(!TextUtils.isEmpty(path)) {
      jsonArray.put(path);
    }
    return jsonArray;
  }

  /**
   * The list must not be null, because FluentIterable.from rejects null. Empty entries are
   * filtered out before serializing.
   */
  public static String toJsonString(List<String> list) {
    ImmutableList<String> filtered = FluentIterable.from(list).filter(StringPredicates.notEmpty()).toList();
    return GSON.toJson(filtered, STRING_LIST_TYPE);
  }

  /**
   * Skips entries whose optString is empty and returns a new mutable ArrayList, unlike the
   * immutable list from jsonStringToStringList.
   */
  public static List<String> toStringList(JSONArray jsonArray) {
    if(jsonArray == null) {
      return Collections.emptyList();
    }
    List<String> stringList = new ArrayList<String>();
    int length = jsonArray.length();
    for (int i = 0; i < length; i++) {
      String s = jsonArray.optString(i);
      if(!TextUtils.isEmpty(s)) {
        stringList.add(s);
      }
    }
    return stringList;
  }
}
