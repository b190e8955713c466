/*
 * Rejects a type that lacks the plugin annotation and puts the type's name into the message.
 */
package com.talsarex.base.lifecycle.plugins;

public final class InvalidPluginException extends IllegalArgumentException {
    public InvalidPluginException(String str) {
        super("the supplied type " + str + " does not have an @CapacitorPlugin annotation");
    }
}
