// Stand-in for the GPUImage fork's camera frame input (GL renderer, a device here): a frame is its bytes and size.
package com.torletro.clgpuimage;

public final class FrameInput {
    private FrameInput() {
    }

    public interface Listener {
    }

    public static final class FrameBuffer {
        public final byte[] data;
        public final int width;
        public final int height;
        public final long timestamp;

        private FrameBuffer(Builder b) {
            data = b.data;
            width = b.width;
            height = b.height;
            timestamp = b.timestamp;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private byte[] data;
            private int width;
            private int height;
            private long timestamp;

            public Builder data(byte[] data) {
                this.data = data;
                return this;
            }

            public Builder width(int width) {
                this.width = width;
                return this;
            }

            public Builder height(int height) {
                this.height = height;
                return this;
            }

            public Builder timestamp(long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public FrameBuffer build() {
                return new FrameBuffer(this);
            }
        }
    }
}
