/*
 * Singleton holding a char array that stays null until setBuffer runs and goes back to null after
 * clear.
 */
package app.push4;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CharBuffer {

    @Inject
    public CharBuffer() {
    }

    public static final int DEFAULT_SIZE = 8;

    public char[] buffer;

    public final char[] getBuffer() {
        // May return null; the array is shared, not copied.
        return buffer;
    }

    public final void setBuffer(char[] buffer) {
        this.buffer = buffer;
    }

    public final void clear() {
        buffer = null;
    }
}
