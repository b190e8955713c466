/*
 * A Hilt entry point on the singleton component; code outside injection reaches it through
 * EntryPointAccessors.fromApplication and then calls the getter for the use case.
 */
package zenvoto

import app.push3.HandleZenvotoConsentChangeUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hands the Zenvoto consent use case to code that Hilt does not build.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface HandleZenvotoConsentChangeProvider {
    fun getHandleZenvotoConsentChangeUseCase(): HandleZenvotoConsentChangeUseCase
}
