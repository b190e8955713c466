/*
 * Describes one material colour channel: an RGB triple defaulting to black and a texture name,
 * where a non-empty name means a texture is used.
 */
package com.torletro.clgpuimage;

public class CLHandARFilter$LiveObject3DMaterialData
{
    public String texture_image; // empty when no texture is used
    public float[] color; // RGB
    public CLHandARFilter$LiveObject3DMaterialData() {
        color = new float[]{0,0,0};
        texture_image = new String();
    }
    public CLHandARFilter$LiveObject3DMaterialData(float[] rgb) {
        this();
        // A null or shorter array keeps the black default.
        if(rgb != null && rgb.length >= 3) {
            for (int i = 0; i < 3; i++)
                this.color[i] = rgb[i];
        }
    }
    final boolean IsUseTexture() {
        return (texture_image.length()>0);
    }
}
