// Stand-in for the make-up engine's live recording filter (GL capture, video encoder and muxer; a device here): called members only; it keeps the recording state and encodes no frame.
package com.renvivel.syvera.ymk.video;

import android.opengl.EGLContext;

import com.torletro.clgpuimage.FrameSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveRecordingFilter implements FrameSource.OnFrameAvailableListener {

    public interface ConfigKey {
    }

    public interface ErrorListener {
        void onCreateMuxerFailed(Exception e);

        void onConfigureVideoEncoderFailed(Exception e);

        void onConfigureAudioEncoderFailed(Exception e);

        void onGetVideoOutputBufferFailed(Exception e);

        void onAudioNotInitialized(Exception e);
    }

    public interface EventListener {
        void onFrameEncoded(long remainTime);
    }

    public static class Renderer {
        public void updateSurface(EGLContext eglContext, int width, int height, boolean recreate) {
        }
    }

    public static class SurfaceOwner {
        public final Renderer renderer = new Renderer();
    }

    public static class Encoder {
        boolean started;

        public void start(int width, int height, EGLContext eglContext) {
            started = true;
        }
    }

    public static final class EncodingConfig implements ConfigKey {
        final String outputPath;
        final int width;
        final int height;
        final int frameRate;
        final int bitRate;

        EncodingConfig(String outputPath, int width, int height, int frameRate, int bitRate) {
            this.outputPath = outputPath;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.bitRate = bitRate;
        }
    }

    public static final class EncodingConfigBuilder {
        private String outputPath;
        private int width;
        private int height;
        private int frameRate;
        private int bitRate;

        public EncodingConfigBuilder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public EncodingConfigBuilder setVideoSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EncodingConfigBuilder setFrameRateAndBitRate(int frameRate, int bitRate) {
            this.frameRate = frameRate;
            this.bitRate = bitRate;
            return this;
        }

        public ConfigKey build() {
            return new EncodingConfig(outputPath, width, height, frameRate, bitRate);
        }
    }

    private final File cacheDir;
    private final Encoder encoder = new Encoder();
    private final List<ErrorListener> errorListeners = new ArrayList<>();
    private final List<EventListener> eventListeners = new ArrayList<>();
    private ConfigKey recordingSetup;
    private boolean recording;
    private boolean paused;
    private boolean audioStarted;

    public LiveRecordingFilter(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    static int getWidth(LiveRecordingFilter filter) {
        return filter.recordingSetup instanceof EncodingConfig ? ((EncodingConfig) filter.recordingSetup).width : 0;
    }

    static int getHeight(LiveRecordingFilter filter) {
        return filter.recordingSetup instanceof EncodingConfig ? ((EncodingConfig) filter.recordingSetup).height : 0;
    }

    /** Encoders take even sizes only. */
    static int toEncoderSize(int size) {
        return size & ~1;
    }

    static Encoder getEncoder(LiveRecordingFilter filter) {
        return filter.encoder;
    }

    static ConfigKey getRecordingSetup(LiveRecordingFilter filter) {
        return filter.recordingSetup;
    }

    static void onEncoderStarted(LiveRecordingFilter filter) {
        filter.audioStarted = true;
    }

    void applyRecordingSetup(ConfigKey setup) {
        recordingSetup = setup;
    }

    public void addErrorListener(ErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    public void startRecording(ConfigKey setup) {
        recordingSetup = setup;
        recording = true;
        paused = false;
    }

    public void pauseRecording() {
        paused = true;
    }

    public void resumeRecording() {
        paused = false;
    }

    public void stopRecording() {
        recording = false;
        paused = false;
        audioStarted = false;
    }

    public void onPreviewStarted() {
    }

    public boolean isAudioStarted() {
        return audioStarted;
    }
}
