/*
 * Holds one text in several locales, keyed by locale enum names plus a "def" fallback, and fills
 * it from an XML element or a JSON object. It can also write the text back out as JSON. Both
 * loaders walk LOCALE_NAMES, store the text found under each enum name, then store the "def"
 * entry. The backing map drops empty values instead of storing them. getLocaleText resolves the
 * device locale by trying language_country, then language, then the "cht" entry for Chinese, and
 * finally the default.
 */
package com.renvivel.syvera.ymk.template;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class LocalizedString {

  /**
   * Maps each key of TemplateConsts.LocaleEnum.LOCALE_TO_ENUM to its constant's name(). Those
   * names are the keys in values and the XML tag and JSON field names. The map is built once at
   * class load and is unmodifiable.
   */
  private static final Map<String, String> LOCALE_NAMES = buildLocaleNameMap();

  /**
   * Its put removes the key when given an empty value, so getValue returns null for any locale
   * that had no text.
   */
  private final Map<String, String> values = new LocalizedStringMap(this);

  public LocalizedString() {}

  /**
   * A node that is not an Element leaves the instance empty. For each locale only the first
   * matching descendant is read, and only its first child's text.
   */
  private void loadFromXml(Node node) {
    if (node instanceof Element)
    {
      Element element = (Element)node;

      for (Map.Entry<String, String> entry : LOCALE_NAMES.entrySet())
      {
        NodeList nodes = element.getElementsByTagName(entry.getValue());
        String s = firstNodeText(nodes);
        putValue(entry.getValue(), s);
      }
      String d = firstNodeText(element.getElementsByTagName("def"));
      setDefault(d);
    }
  }

  /**
   * Null or empty input skips parsing, leaving every locale unset and getDefault returning null.
   */
  public LocalizedString(String jsonObj) {
    if (!TextUtils.isEmpty(jsonObj))
      loadFromJson(jsonObj);
  }

  public LocalizedString(Node node) {
    loadFromXml(node);
  }

  private static boolean hasItemAt(NodeList nodeList, int index) {
    return (nodeList != null && nodeList.item(index) != null);
  }

  /**
   * Returns "" when the list is null or empty, or when the first node has no children. Otherwise
   * it returns the first child's value, trimmed.
   */
  private static String firstNodeText(NodeList nodeList) {
    String current = "";

    if (hasItemAt(nodeList, 0))
    {
      NodeList elements = nodeList.item(0).getChildNodes();
      if (hasItemAt(elements, 0))
      {
        current = elements.item(0).getNodeValue();
        current = current.trim();
      }
    }
    return current;
  }

  /**
   * Fields missing from the JSON come back from optString as "", so nothing is stored for them. A
   * parse error is logged together with the raw input.
   */
  private void loadFromJson(String jsonObj) {
    try {
      JSONObject json = new JSONObject(jsonObj);
      for (Map.Entry<String, String> entry : LOCALE_NAMES.entrySet()) {
        String s = json.optString(entry.getValue());
        putValue(entry.getValue(), s);
      }
      String d = json.optString("def");
      setDefault(d);
    } catch (Throwable e) {
      Log.e("LocalizedString", "[fromJSON]", e);
      Log.e("LocalizedString", jsonObj);
    }
  }

  /**
   * Example: for zh_TW the method looks up "zh_TW", then "zh", in LOCALE_NAMES. An unmapped code
   * or a locale with no stored text falls through to the next step. Any "zh" locale not matched
   * earlier tries the "cht" entry before getDefault, which may itself return null.
   */
  private String getLocalizedText(Locale locale) {
    String language = locale.getLanguage();
    String language_country = language + '_' + locale.getCountry();
    String result;

    if ((result = lookupLocale(language_country)) != null)
      return result;
    if ((result = lookupLocale(language)) != null)
      return result;
    if ("zh".equals(language)) {
      if ((result = getValue("cht")) != null)
        return result;
    }
    return getDefault();
  }

  private static Map<String, String> buildLocaleNameMap() {
    Map<String, String> builder = new HashMap<String, String>();
    for (Map.Entry<String, TemplateConsts.LocaleEnum> entry : TemplateConsts.LocaleEnum.LOCALE_TO_ENUM.entrySet()) {
      builder.put(entry.getKey(), entry.getValue().name());
    }
    return Collections.unmodifiableMap(builder);
  }

  private String putValue(String key, String value) {
    return values.put(key, value);
  }

  private String lookupLocale(String lang) {
    String keyName = LOCALE_NAMES.get(lang);
    return (keyName != null) ? getValue(keyName) : null;
  }

  private String getValue(String key) {
    return values.get(key);
  }

  public String getDefault() {
    return values.get("def");
  }

  public String getLocaleText() {
    return getLocalizedText(Locale.getDefault());
  }

  public void setDefault(String defValue) {
    this.values.put("def", defValue);
  }

  /**
   * Every locale name and "def" is written, with "" for missing entries, so the output always has
   * the same key set. loadFromJson reads that shape back, and the empty strings become unset
   * again.
   */
  public JSONObject toJSON() {
    JSONObject json = new JSONObject();
    try {
      for (Map.Entry<String, String> entry : LOCALE_NAMES.entrySet()) {
        String s = getValue(entry.getValue());
        json.put(entry.getValue(), (s != null) ? s : "");
      }
      String d = getValue("def");
      json.put("def", (d != null) ? d : "");
    } catch (Throwable e) {
      Log.e("LocalizedString", "[toJSON]", e);
    }
    return json;
  }
}
