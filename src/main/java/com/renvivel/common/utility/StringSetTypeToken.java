/*
 * Gson TypeToken subclass that captures the generic type Set<String> at runtime.
 */
package com.renvivel.common.utility;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

final class StringSetTypeToken extends TypeToken<Set<String>> {
}
