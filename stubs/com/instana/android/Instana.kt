// Stand-in for Instana's Android agent (not on Maven Central): it keeps the set-up and the collection switch, sends nothing.
package com.instana.android

import android.app.Application
import com.instana.android.core.InstanaConfig

object Instana {
    private var config: InstanaConfig? = null
    private var collecting = false

    @JvmStatic
    fun setup(app: Application, config: InstanaConfig) {
        this.config = config
        collecting = config.collectionEnabled
    }

    @JvmStatic
    fun setCollectionEnabled(enabled: Boolean) {
        collecting = enabled && config != null
    }
}
