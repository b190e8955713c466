/*
 * Provides network building blocks: a flow of environment lists, a cache object sized at 10 MiB, a
 * body-level logging interceptor and a cache directory path.
 */
package app.di.accessors

import android.content.Context
import app.environment.EnvironmentList
import app.environment.EnvironmentResolver
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.logging.HttpLoggingInterceptor

object NetworkModule {

    fun provideFlow(urlConfigProvider: EnvironmentResolver): Flow<EnvironmentList> {
        // Wraps each emitted config in a new EnvironmentList, so collectors get one list per
        // upstream emission.
        return urlConfigProvider.configFlow.map { EnvironmentList(it) }
    }

    fun provideHttpCache(context: Context): sc.d_2 {
        return sc.d_2.a_2(context)
            .d(10L * 1024 * 1024) // 10 MiB
            .b()
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // BODY logs headers plus full request and response bodies.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }
    
    fun provideCacheDirectory(context: Context): String {
        return context.cacheDir.absolutePath + File.separator + "okhttp-cache"
    }
}
