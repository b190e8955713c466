/*
 * Holds the hand AR state: a detection result code, five nail rectangles, ring matrices and nail
 * painting buffers. The constructor sizes the fixed arrays once. The environment maps and masks
 * start null, so AllocateBuffers must run with real sizes before they are read.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;

import java.util.ArrayList;

// All information used for Hand AR rendering
public class CLHandARFilter$HandARMetadata {
    /**
     * Stored as an ordinal rather than the enum, so VTO_SUCCESS is 0 and the failures follow as 1
     * to 4 in declaration order.
     */
    public int detection_result = VtoResult.VTO_SUCCESS.ordinal();
    CLHandARFilter$HandARParameters hand_ar_parameters = new CLHandARFilter$HandARParameters();

    // Basic information
    public CLHandARFilter$NailRect nail_rect_array[];
    int camera_rotation;

    // Information for Ring AR
    float[] ring_camera_matrix;
    float[] ring_normal_matrix;
    float[] ring_transform_matrix;

    // Information for Painting nails
    int nail_env_map_width = 0;
    int nail_env_map_height = 0;
    ArrayList<PointF> nail_points = new ArrayList<>();
    int nail_segment_width = 0;
    int nail_segment_height = 0;
    byte[][] nail_env_maps = new byte[5][]; // one buffer per nail
    byte[] nail_light_mask = null;
    byte[] nail_mask_first3 = null;
    byte[] nail_mask_last3 = null;
    float nail_texture_avg_luma = 0;

    // Relavant result
    public enum VtoResult {
        VTO_SUCCESS,
        VTO_FAIL_HAND_TOO_CLOSE,
        VTO_FAIL_HAND_NO_NAILS,
        VTO_FAIL_NAILS_TOO_FEW,
        VTO_FAIL_HAND_TOO_FAR,
    };
    ArrayList<PointF> palm_points = new ArrayList<>();

    public CLHandARFilter$HandARMetadata() {
        ring_camera_matrix = new float[45];
        // Five blocks of 16 floats here and five of 12 below; nothing in this class resizes them
        // later.
        ring_normal_matrix = new float[16 * 5];
        ring_transform_matrix = new float[12 * 5];

        // Nail rect arrays
        nail_rect_array = new CLHandARFilter$NailRect [] {new CLHandARFilter$NailRect(),
                                       new CLHandARFilter$NailRect(),
                                       new CLHandARFilter$NailRect(),
                                       new CLHandARFilter$NailRect(),
                                       new CLHandARFilter$NailRect()};
    }

    public void AllocateBuffers(int nail_env_width,int  nail_env_height,int  nail_segment_width,int  nail_segment_height)
    {
        // Arrays are replaced only when a size changes, so repeat calls keep the old arrays and
        // their contents. The stored sizes start at 0, so a first call with 0 by 0 leaves every
        // buffer null.
        if(nail_env_map_width!=nail_env_width || nail_env_map_height!=nail_env_height)
        {
            nail_env_map_width= nail_env_width;
            nail_env_map_height= nail_env_height;
            for(int nail_index = 0; nail_index < 5; ++nail_index)
            {
                // Four bytes per pixel, so 64 by 64 gives 16384 bytes for each of the five maps.
                nail_env_maps[nail_index] = new byte[nail_env_width*nail_env_height*4];
            }
        }

        if(this.nail_segment_width!=nail_segment_width || this.nail_segment_height!=nail_segment_height)
        {
            this.nail_segment_width= nail_segment_width;
            this.nail_segment_height= nail_segment_height;
            // One byte per pixel here but four for the two masks below, so 100 by 50 gives 5000
            // and 20000 bytes.
            nail_light_mask = new byte[nail_segment_width*nail_segment_height];
            nail_mask_first3 = new byte[nail_segment_width*nail_segment_height*4];
            nail_mask_last3 = new byte[nail_segment_width*nail_segment_height*4];
        }
    }
}
