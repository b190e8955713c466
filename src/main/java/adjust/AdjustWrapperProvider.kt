/*
 * Because it is installed in the singleton component, the wrapper handed out is StartModule's
 * single AdjustWrapper instance.
 */
package adjust

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import tracking.AdjustWrapper

/**
 * Hands the Adjust wrapper to code that Hilt does not build.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdjustWrapperProvider {
    fun getAdjustWrapper(): AdjustWrapper
}
