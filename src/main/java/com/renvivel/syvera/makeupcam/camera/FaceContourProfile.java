/*
 * Holds one byte buffer described by width, height, row stride and a region-of-interest start
 * point, all kept in public fields that are read and written directly.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.graphics.Point;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

import java.util.Arrays;

@Keep
@KeepClassMembers
public class FaceContourProfile {
    public Point m_roi_start = new Point(0, 0);
    public int m_stride = 0;
    public int m_width = 0;
    public int m_height = 0;
    public byte[] m_data = null;

    public FaceContourProfile() {
    }

    /**
     * Reallocates only when a dimension changes, which discards the old contents; otherwise m_data
     * is kept as is. The size is stride * height.
     */
    public void AllocByteArray(int width, int height, int stride)
	{
        if(m_width != width || m_height != height || m_stride != stride)
        {
            m_width = width;
            m_height = height;
            m_stride = stride;
            m_data = new byte[m_stride * m_height];
        }
	}
    
    /**
     * Builds a 16 by 16 buffer of 256 bytes, with every byte set to 2.
     */
    public void InitWithDummyData()
	{
    	m_stride = 16;
    	m_width = m_height = 16;
    	m_data = new byte[m_stride * m_height];
    	Arrays.fill(m_data, (byte)2);
        m_roi_start = new Point(0, 0);
	}
}
