/*
 * Contract that maps an Android Context to an EventBuffer.
 */
package app.files;

import android.content.Context;

import events.EventBuffer;

public interface ContextResolver {
    EventBuffer resolve(Context context);
}
