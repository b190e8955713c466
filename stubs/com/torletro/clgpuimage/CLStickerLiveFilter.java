// Stand-in for the GPUImage fork's live sticker filter (a GL renderer here): only the per-face sticker metadata that the
// engine fills: which decoders to reset and which stickers show.
package com.torletro.clgpuimage;

public class CLStickerLiveFilter {
    public static class StickerData {
        public boolean[] reset_decoder = new boolean[0];
        public boolean[] is_face_sticker_displayed = new boolean[0];
        public boolean[] reset_scene_decoder = new boolean[0];
        public boolean[] is_scene_displayed = new boolean[0];
    }
}
