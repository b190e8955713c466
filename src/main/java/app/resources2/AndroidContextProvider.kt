/*
 * Holds an Android Context and exposes it as a MobileServicesConfig.
 */
package app.resources2

import android.content.Context

class AndroidContextProvider(val context: Context) : MobileServicesConfig
