package app.seldaro.di

import android.app.Activity
import android.content.Context
import app.beauty.ColorCatalog
import app.callback.MakeupController
import app.colors.ColorItemFactory
import app.render.SharedDataRepository
import com.talsarex.seldaro.util.BitmapStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import makeup.factory.MakeupFactory

/** The beauty mirror's shared state and helpers. */
@Module
@InstallIn(SingletonComponent::class)
object SeldaRoModule {
    @Provides
    @Singleton
    fun provideSharedDataRepository(): SharedDataRepository = SharedDataRepository()

    @Provides
    fun provideColorItemFactory(): ColorItemFactory = ColorItemFactory()

    @Provides
    fun provideBitmapStorage(@ApplicationContext context: Context): BitmapStorage = BitmapStorage(context)
}

/** One make-up engine per mirror screen. */
@Module
@InstallIn(ActivityComponent::class)
object SeldaRoActivityModule {
    @Provides
    fun provideMakeupController(activity: Activity): MakeupController =
        MakeupFactory().let { it.wrapEngine(it.createEngine(activity)) }

    @Provides
    fun provideColorCatalog(activity: Activity): ColorCatalog = MakeupFactory().createSession(activity)
}
