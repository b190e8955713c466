/*
 * Reports steps of a look download as the MCSDK_download_look event, version 1. A Builder takes a
 * Status and Source, optionally a look GUID, file size and elapsed time; its send builds the event
 * unless the source is UNKNOWN. Status decides both the "status" value and the key that carries
 * the elapsed time.
 */
package com.renvivel.syvera.ymk.clflurry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MCSDKDownloadLookEvent extends BaseEvent {
    public static final class Builder {

        public void send() {
            // Events whose source is UNKNOWN are dropped without being sent.
            if (source == Source.UNKNOWN) {
                return;
            } else {
                new MCSDKDownloadLookEvent(this).send();
                return;
            }
        }

        public Builder setGuid(String s) {
            guid = s;
            return this;
        }

        public Builder setFileSize(long l) {
            // Stores the size divided by 1000 with three decimals, e.g. 2048 becomes "2.048"; if
            // this is never called the size stays null and setParams drops it.
            fileSize = String.format("%1.3f", new Object[] {
                Double.valueOf((double)l / 1000D)
            });
            return this;
        }

        public Builder setDiffTimeMs(long l) {
            diffTimeMs = l;
            return this;
        }

        public Builder setIgnore(boolean flag) {
            ignore = flag;
            return this;
        }

        private String guid;
        private String fileSize;
        private long diffTimeMs;
        private boolean ignore;
        private final Status status;
        private final Source source;

        public Builder(Status status1, Source source1) {
            super();
            status = status1;
            source = source1;
        }
    }

    /**
     * Each status pairs the value sent as "status" with the key for the elapsed time, e.g.
     * COMPLETE_DOWNLOAD reports diff_time_2.
     */
    public enum Status {
        CLICK_DOWNLOAD("click_download", ""),
        START_DOWNLOAD("start_download", "diff_time_1"),
        COMPLETE_DOWNLOAD("complete_download", "diff_time_2"),
        LOOK_AVAILABLE("look_available", "diff_time_3"),
        FAIL_DOWNLOAD("fail_download", "");

        public static String getTimeKey(Status status1) {
            return status1.timeKey;
        }

        public static String getValue(Status status1) {
            return status1.value;
        }

        Status(String s1, String s2) {
            timeKey = s2;
            value = s1;
        }

        private final String timeKey;
        private final String value;
    }

    public enum Source {
        UNKNOWN("unknown"),
        STORE("store"),
        CAM("cam");

        public String getName() {
            return name;
        }

        Source(String s1) {
            name = s1;
        }

        private final String name;
    }


    public static final String VERSION = "1";
    public static final String EVENT_NAME = "MCSDK_download_look";

    private MCSDKDownloadLookEvent(Builder builder) {
        // The one-argument constructor leaves the version null, so "ver" is put by hand instead of
        // through newBasicParams.
        super("MCSDK_download_look");
        Map<String, String> map;
        map = new HashMap();
        map.put("ver", "1");
        map.put("status", Status.getValue(builder.status));
        if (!TextUtils.isEmpty(builder.guid)) {
            map.put("look_guid", builder.guid);
        }
        map.put("size", builder.fileSize);
        // Elapsed time is sent only when positive, e.g. START_DOWNLOAD with 350 ms adds
        // diff_time_1=350; zero or negative adds nothing.
        if (builder.diffTimeMs > 0L) {
            map.put(Status.getTimeKey(builder.status), Long.toString(builder.diffTimeMs));
        }
        setParams(map);
    }
}
