/*
 * Decoder for File models: handles accepts every object it is given, and decode wraps the File in
 * a FileFetcher, ignoring the requested width, height and options.
 */
package app.glide.file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import loading.DecodeOptions;
import loading.Decoder;

public class FileModelLoader implements Decoder {
    @Override
    public boolean handles(Object obj, DecodeOptions options) {
        return canHandle((File) obj, options);
    }

    @Override
    public Resource decode(Object obj, int width, int height, DecodeOptions options) {
        return createFetcher((File) obj, width, height, options);
    }

    public Resource createFetcher(File file, int width, int height, DecodeOptions options) {
        return new FileFetcher(file);
    }

    public boolean canHandle(File file, DecodeOptions options) {
        // Unconditionally true, so this decoder claims every File whatever the options.
        return true;
    }
}
