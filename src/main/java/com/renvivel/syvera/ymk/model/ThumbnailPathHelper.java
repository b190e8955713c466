/*
 * Both helpers pass values through. getPatternThumbPath turns null or empty into null and returns
 * any other path unchanged, and addPostfix returns its argument as given.
 */
package com.renvivel.syvera.ymk.model;

import android.text.TextUtils;

/**
 * Thumbnail paths of patterns: a path is given back as stored; an empty one gives null.
 */
final class ThumbnailPathHelper {
    static String getPatternThumbPath(String thumbPath, BeautyMode makeupType) {
        return TextUtils.isEmpty(thumbPath) ? null : thumbPath;
    }

    static String addPostfix(String thumbnail) {
        return thumbnail;
    }
}
