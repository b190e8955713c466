package com.renvivel.common.downloader;

import com.renvivel.common.io.AtomicFileOutputStream;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.google.common.io.ByteStreams;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Method for unzip ZIP files
 */
public final class UnzipHelper
{
  private UnzipHelper()
  {
  }

  /**
   * Best effort: failures are only logged and extraction continues.
   */
  private static void createNoMediaFile(File dstDir)
  {
    File noMedia = new File(dstDir, ".nomedia");

    if (!noMedia.exists())
    {
      try
      {
        if (!noMedia.createNewFile())
        {
          throw new IOException("createNewFile() failed.");
        }
      }
      catch (Throwable err)
      {
        Log.w("UnzipHelper", "Failed to create file "
          + noMedia.getAbsolutePath(), err);
      }
    }
  }


  /**
   * Unzip the target zip file.
   *
   * @param zip the zip file
   * @param dstDir the directory to which contents will be extracted
   */
  public static void unzip(File zip, File dstDir)
  {
    InputStream zipInputStream = null;

    try
    {
      zipInputStream = new FileInputStream(zip);
      unzip(zipInputStream, dstDir);
    }
    catch (Throwable t)
    {
      throw Unchecked.of(t);
    }
    finally
    {
      IO.closeNoThrow(zipInputStream);
    }
  }

  /**
   * Extracts every entry under dstDir, refusing any whose canonical path lies outside it.
   */
  private static void unzipEntries(ZipInputStream zin, File dstDir)
    throws IOException
  {
    ZipEntry entry;

    while ((entry = zin.getNextEntry()) != null)
    {
      String entryPath = entry.getName();
      File dstFile = new File(dstDir, entryPath);
      /*
       * Reject entries whose path escapes the destination directory.
       */
      String canonicalPath = dstFile.getCanonicalPath();
      String dstDirPath = dstDir.getCanonicalPath();

      // Equality allows an entry resolving to dstDir itself; the separator suffix stops a sibling
      // like "dst_other" matching prefix "dst".
      if (!canonicalPath.equals(dstDirPath)
        && !canonicalPath.startsWith(dstDirPath + File.separator))
      {
        throw new SecurityException(
          "zip file contains unsafe unzipping patterns, "
          + "dstFile canonicalPath=" + canonicalPath);
      }

      if (entry.isDirectory())
      {
        dstFile.mkdirs();
      }
      else
      {
        File parent = dstFile.getParentFile();

        // Parent is created on demand because entries may arrive before, or without, their
        // directory entries.
        if (!parent.isDirectory())
        {
          if (!parent.mkdirs())
          {
            throw new IOException("mkdirs() failed at " + parent);
          }
        }

        extractEntry(zin, dstFile, entry.getCrc());
      }
    }
  }

  /**
   * Unzip the provided {@link java.io.InputStream}.
   *
   * @param inputStream
   * The InputStream referencing a valid ZIP file.
   * @param dstDir
   * The directory where the files (including sub directories) should be put into.
   * @throws java.lang.RuntimeException
   * Throws if the provided {@link java.io.InputStream} cannot be processed.
   */
  public static void unzip(InputStream inputStream, File dstDir)
  {
    // Extracts into a sibling "_temp" directory and renames it at the end, so dstDir only appears
    // when complete.
    final File tmp = new File(dstDir.getAbsolutePath() + "_temp");
    tmp.mkdirs();
    createNoMediaFile(tmp);
    BufferedInputStream buffered = null;
    ZipInputStream zin = null;

    try
    {
      buffered = new BufferedInputStream(inputStream);
      zin = new ZipInputStream(buffered);
      unzipEntries(zin, tmp);
      // renameTo can fail, for example if dstDir already exists; that is treated as an error.
      boolean ok = tmp.renameTo(dstDir);

      if (ok == false)
      {
        throw new IOException("Can't rename src=\"" + tmp + "\" to dst=\""
          + dstDir + "\"");
      }
    }
    catch (Throwable t)
    {
      // On any failure both the partial temp tree and dstDir are removed and the error is rethrown
      // unchecked.
      FileUtils.deleteRecursive(tmp);
      FileUtils.deleteRecursive(dstDir);
      throw Unchecked.of(t);
    }
    finally
    {
      // Closes the caller's stream too, so it cannot be reused after this call.
      IO.closeNoThrow(zin, buffered, inputStream);
    }
  }

  /**
   * Writes one entry atomically; the file only replaces dstFile once markTransactionSuccessful is
   * reached.
   */
  private static void extractEntry(
    ZipInputStream zin, File dstFile, long crc)
    throws IOException
  {
    AtomicFileOutputStream out = null;

    try
    {
      out = new AtomicFileOutputStream(dstFile);

      // -1 means the entry has no known CRC
      if (crc != -1L)
      {
        out.setListener(new CrcChecker(crc));
      }

      ByteStreams.copy(zin, out);
      out.markTransactionSuccessful();
    }
    finally
    {
      // Closes the current entry even on failure so the zip stream is positioned for the next
      // entry.
      IO.closeNoThrow(new ZipEntryCloser(zin));

      if (out != null)
      {
        out.close();
      }
    }
  }

  /**
   * Unzip the file downloaded from the future.
   *
   * @param zipFileFuture the zip File
   * @param dstDir the directory to which contents will be extracted.
   * @param executor the executor which extraction will run on
   * @return the transformed {@link ListenableFuture}.
   */
  public static ListenableFuture<File> transform(
    ListenableFuture<File> zipFileFuture, File dstDir,
    Executor executor)
  {
    return Futures.transform(
      zipFileFuture,
      new UnzipFunction(dstDir),
      executor);
  }
}
