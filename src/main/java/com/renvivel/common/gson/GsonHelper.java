/*
 * Static helpers around Gson: getters that read one member of a JsonObject and fall back to a
 * caller default on any failure, plus stream load and save through the shared GSON instance, each
 * handing the reader or writer it creates to IO.closeNoThrow. A second instance,
 * GSON_NO_EMPTY_STRING, swaps in a String serializer that drops null and empty strings.
 */
package com.renvivel.common.gson;

import com.renvivel.common.io.IO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

public final class GsonHelper
{
    /**
     * Declared above GSON_NO_EMPTY_STRING because static fields initialize in textual order, so
     * placed below it this field would still be null when that builder registers it.
     */
    private static final GsonHelper.NonEmptyStringAdapter nonEmptyStringAdapter = new GsonHelper.NonEmptyStringAdapter();
    public static final Gson GSON = new GsonBuilder().create();
    public static final Gson GSON_NO_EMPTY_STRING =
        new GsonBuilder().registerTypeAdapter(String.class, GsonHelper.nonEmptyStringAdapter).create();

    private GsonHelper()
    {
    }

    /**
     * Returns defaultValue when the member is absent, cannot convert (the string "abc" makes
     * getAsFloat throw NumberFormatException) or jsonObject is null, since every Throwable inside
     * the try is swallowed.
     */
    public static float getFloat(JsonObject jsonObject, String memberName, float defaultValue)
    {
        try
        {
            if (jsonObject.has(memberName))
            {
                defaultValue = jsonObject.get(memberName).getAsFloat();
            }
        }
        catch (Throwable e)
        {
            // keep the default value
        }
        return defaultValue;
    }

    /**
     * Same fallback rules as getFloat, applied to getAsInt.
     */
    public static int getInt(JsonObject jsonObject, String memberName, int defaultValue)
    {
        try
        {
            if (jsonObject.has(memberName))
            {
                defaultValue = jsonObject.get(memberName).getAsInt();
            }
        }
        catch (Throwable e)
        {
            // keep the default value
        }
        return defaultValue;
    }

    /**
     * A member holding JSON null makes getAsString throw, so it also yields defaultValue.
     */
    public static String getString(JsonObject jsonObject, String memberName, String defaultValue)
    {
        try
        {
            if (jsonObject.has(memberName))
            {
                defaultValue = jsonObject.get(memberName).getAsString();
            }
        }
        catch (Throwable e)
        {
            // keep the default value
        }
        return defaultValue;
    }

    /**
     * Reads one JSON document into classOfT; Gson returns null rather than throwing when the
     * stream is empty.
     */
    public static <T> T load(InputStream inputStream, Class<T> classOfT)
    {
        InputStreamReader reader = IO.newReader(inputStream);

        try
        {
            return GSON.fromJson(reader, classOfT);
        }
        finally
        {
            // Runs in finally, so the reader reaches IO.closeNoThrow on both the success and the
            // exception path.
            IO.closeNoThrow(reader);
        }
    }

    /**
     * Writes with GSON, which skips null fields by default; the writer goes to IO.closeNoThrow in
     * finally whether or not toJson throws.
     */
    public static <T> void save(OutputStream outputStream, T object)
    {
        OutputStreamWriter jsonWriter = IO.newWriter(outputStream);
        try
        {
            GSON.toJson(object, jsonWriter);
        }
        finally
        {
            IO.closeNoThrow(jsonWriter);
        }
    }

    /**
     * Serializes null or empty strings as nothing, so they are left out of the output.
     */
    public static class NonEmptyStringAdapter implements JsonSerializer<String>
    {
        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context)
        {
            // Whitespace-only strings such as " " are kept, because only length zero counts as
            // empty.
            return (src != null && !src.isEmpty()) ? new JsonPrimitive(src) : null;
        }
    }
}
