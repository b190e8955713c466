/*
 * Turns a byte stream into text: it wraps the stream in a buffered UTF-8 reader and then joins its
 * lines into one string.
 */
package com.aldabex.mobile.fortersdk;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

@SuppressWarnings("CharsetObjectCanBeUsed")
public abstract class StreamUtils {

    public static BufferedReader newUtf8Reader(InputStream is) {
        // The charset is fixed to UTF-8, not the platform default.
        return new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
    }

    // Line separators are dropped; the lines are joined as they are read.
    public static String readAll(BufferedReader reader) throws IOException {
        String nextLine;
        StringBuilder result = new StringBuilder();

        // Reads until readLine returns null at end of stream; the reader is left open.
        while ((nextLine = reader.readLine()) != null) {
            result.append(nextLine);
        }

        return result.toString();
    }

}
