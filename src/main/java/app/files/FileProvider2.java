/*
 * Contract for anything that can supply a single File.
 */
package app.files;

import java.io.File;

public interface FileProvider2 {
    File getFile();
}
