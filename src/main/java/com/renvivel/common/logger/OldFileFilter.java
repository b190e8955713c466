/*
 * Accepts files last modified more than maxAgeMillis before the fixed time now. With two days, a
 * file touched three days ago is accepted, while one from yesterday is kept.
 */
package com.renvivel.common.logger;

import java.io.File;
import java.io.FileFilter;

class OldFileFilter implements FileFilter {
    final FileLogger owner;

    final long maxAgeMillis;
    final long now;

    public OldFileFilter(FileLogger owner, long now, long maxAgeMillis) {
        this.owner = owner;
        this.now = now;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean accept(File file) {
        long age = now - file.lastModified();
        return age > 0 && age > maxAgeMillis;
    }
}
