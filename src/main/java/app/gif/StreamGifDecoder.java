/*
 * Decodes GIF data that arrives as an InputStream. It first uses the header parsers to confirm
 * that animation is enabled and that the stream is a GIF. It then buffers the whole stream into a
 * byte array and passes it, wrapped as a ByteBuffer, to the ResourceDecoder it holds. The Object
 * overloads cast and delegate, so callers must pass an InputStream.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.Resource;

import app.load.Options;
import app.load.ResourceDecoder;
import app.recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * A {@link ResourceDecoder} that reads a GIF stream fully into memory and
 * hands the bytes to a {@link ByteBuffer} based decoder.
 */
public class StreamGifDecoder implements ResourceDecoder {
  public final List<ImageHeaderParser> parsers;
  public final ResourceDecoder decoder;
  public final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder decoder,
      ArrayPool arrayPool) {
    this.parsers = parsers;
    this.decoder = decoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(Object source, Options options) throws IOException {
    return handles((InputStream) source, options);
  }

  public boolean handles(InputStream source, Options options) throws IOException {
    // When animation is disabled, the && short-circuits before getType runs, so the stream's
    // header is never read.
    return !((Boolean) options.get(ConfigSection.DISABLE_ANIMATION)).booleanValue() && ImageHeaderParserUtils
        .getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options)
      throws IOException {
    return decode((InputStream) source, width, height, options);
  }

  public Resource decode(InputStream source, int width, int height, Options options)
      throws IOException {
    // A read failure returns null here, and decode passes it on as null instead of throwing.
    byte[] data = readStreamToBytes(source);
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return decoder.decode(byteBuffer, width, height, options);
  }

  /**
   * Reads in 16384-byte chunks until read returns -1. On an IOException it logs only if WARN is
   * loggable and returns null, dropping the bytes already read. It does not close the stream.
   */
  public static byte[] readStreamToBytes(InputStream is) {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
    try {
      byte[] data = new byte[16384];
      int nRead;
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }
    return buffer.toByteArray();
  }
}
