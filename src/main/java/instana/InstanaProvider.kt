/*
 * Hilt entry point that lets code outside injection fetch the InstanaWrapper binding through
 * EntryPoints.
 */
package instana

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hands the Instana wrapper to code that Hilt does not build.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface InstanaProvider {
    fun getInstana(): InstanaWrapper
}
