/*
 * Turns a raw response body string into the result type a RequestTask returns. GsonConverter
 * parses JSON into the type captured by a TypeToken, so generic types such as lists keep their
 * element type; StringConverter returns the body unchanged.
 */
package com.renvivel.common.network;

import com.renvivel.common.java7.Objects;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public interface ResponseConverter<Result> {
    Result convert(String response);

    public static final class GsonConverter<Result> implements ResponseConverter<Result> {
        private final Gson gson;
        private final Type type;

        public GsonConverter(Gson gson, TypeToken<Result> resultTypeToken) {
            this.gson = Objects.requireNonNull(gson);
            this.type = Objects.requireNonNull(resultTypeToken).getType();
        }

        public Result convert(String response) {
            return this.gson.fromJson(response, this.type);
        }
    }

    public static final class StringConverter implements ResponseConverter<String> {
        public String convert(String response) {
            return response;
        }
    }
}
