/*
 * Public interface inheriting only getModule from PluginProvider.
 */
package com.talsarex.main.plugins;

public interface MainPlugin extends PluginProvider {
}
