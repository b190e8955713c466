// Stand-in for the MFE kit's GL framebuffer (a GL device here): a colour texture and its size.
package com.selverel.mfecommon.utils;

public class MFEGLFramebuffer {
    private final int textureId;
    private final int width;
    private final int height;

    public MFEGLFramebuffer(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public boolean isValid() {
        return textureId != 0 && width > 0 && height > 0;
    }

    public int getTextureId() {
        return textureId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
