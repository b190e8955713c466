/*
 * Gson-mapped model of the init-setting response. Its nested result carries a last-modified value
 * and an optional preview watermark setting, each with defaults set by its constructor.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.initsetting;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

@Gsonlizable
public final class InitSettingResponse extends GsonBaseResponse
{
    @Gsonlizable
    public static final class InitSettingResult
    {
        @Gsonlizable
        public static final class WatermarkSetting
        {
            public final boolean enable;
            public final String url;

            public WatermarkSetting()
            {
                // These final fields keep their defaults unless a reflective deserializer
                // overwrites them.
                enable = false;
                url = null;
            }
        }


        public final long lastModified;
        public final WatermarkSetting makeupCamPreviewWatermark;

        public InitSettingResult()
        {
            // A value of -1 and a null watermark are what a result holds when nothing replaces
            // them.
            lastModified = -1L;
            makeupCamPreviewWatermark = null;
        }
    }


    /**
     * Initialized eagerly, so a newly constructed response has a non-null result holding the
     * defaults above.
     */
    public final InitSettingResult result = new InitSettingResult();

}
