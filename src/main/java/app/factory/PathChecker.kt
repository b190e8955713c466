package app.factory

import java.io.File

/**
 * Deletes on request only; nothing here checks that the path exists.
 */
class PathChecker(private val path: String) {
    /** Deletes the file or directory at [path] together with all of its contents. */
    fun delete(): Boolean {
        // Returns false when any entry could not be removed, possibly after deleting others.
        return File(path).deleteRecursively()
    }
}
