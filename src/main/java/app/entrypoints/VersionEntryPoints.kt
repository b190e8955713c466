package app.entrypoints

import android.os.Build
import app.prefs.BuildConfigInfoProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

/*
 * The version line's values, read through Hilt entry points.
 */

@EntryPoint
@InstallIn(SingletonComponent::class)
interface OsVersionEntryPoint {
    @Named("osVersion")
    fun osVersion(): String
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface VersionNameEntryPoint {
    @get:Named("versionName")
    val versionName: String
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BuildTypeEntryPoint {
    @Named("buildType")
    fun buildType(): String
}

@Module
@InstallIn(SingletonComponent::class)
object VersionModule {
    @Provides
    @Named("osVersion")
    fun provideOsVersion(): String = Build.VERSION.RELEASE

    @Provides
    @Named("versionName")
    fun provideVersionName(config: BuildConfigInfoProvider): String = config.get().versionName

    @Provides
    @Named("buildType")
    fun provideBuildType(config: BuildConfigInfoProvider): String = config.get().buildType
}
