/*
 * Builds the TakenPictureVM key by passing its fully qualified class name through
 * ValueResolver.resolveValue.
 */
package app.imageloader;

import app.messages.MessageCenter;
import app.values.ValueResolver;

public abstract class TakenPictureViewModelKey implements MessageCenter {

    public static String getViewModelKey() {
        String viewModelClassName = TakenPictureViewModelName.getViewModelName();
        return ValueResolver.resolveValue(viewModelClassName);
    }
}
