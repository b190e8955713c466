/*
 * Wraps a File in the resource.BasicResource base class with no added behaviour.
 */
package app.glide.file;

import java.io.File;

public class FileFetcher extends resource.BasicResource {
    public FileFetcher(File file) {
        super(file);
    }
}
