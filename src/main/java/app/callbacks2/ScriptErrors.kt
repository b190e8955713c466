/*
 * Turns a WebpackError into an IllegalStateException whose message includes the error's text.
 */
package app.callbacks2

import com.talsarex.hybrid.startup.WebpackError

fun WebpackError.scriptLoadError() = IllegalStateException("Error loading scripts: $this")
