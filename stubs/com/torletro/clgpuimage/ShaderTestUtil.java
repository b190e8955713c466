// Stand-in for the GPUImage fork's shader self-test (a GL renderer here): a test pattern whose pixels must come back
// from the renderer unchanged.
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ShaderTestUtil extends LiveSmoothShaderCode {
    private static final int SIZE = 16;

    public enum MappingType {
        BYTE_TO_FLOAT_MAPPING
    }

    private final MappingType mappingType;

    public ShaderTestUtil(MappingType mappingType) {
        this.mappingType = mappingType;
    }

    private static int expected(int x, int y) {
        return Color.argb(255, x * 255 / (SIZE - 1), y * 255 / (SIZE - 1), (x + y) * 255 / (2 * (SIZE - 1)));
    }

    public static Bitmap createTestBitmap(MappingType mappingType) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                bitmap.setPixel(x, y, expected(x, y));
            }
        }
        return bitmap;
    }

    public static boolean checkResult(Bitmap output) {
        if (output == null || output.getWidth() != SIZE || output.getHeight() != SIZE) {
            return false;
        }
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (output.getPixel(x, y) != expected(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void destroy() {
    }
}
