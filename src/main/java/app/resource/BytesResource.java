/*
 * Wraps a byte array as a Glide Resource whose size is the array length and whose resource class
 * is byte[].
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import util.Preconditions;

public class BytesResource implements Resource {
    public final byte[] data;

    public BytesResource(byte[] bArr) {
        // The array is passed through Preconditions.checkNotNull before being stored, and it is
        // kept as given rather than copied.
        this.data = (byte[]) Preconditions.checkNotNull(bArr);
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public byte[] get() {
        // Returns the stored array itself, so callers share it with this resource.
        return this.data;
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }
}
