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
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import makeup.factory.MakeupFactory
import app.adjust.AdjustConfigProvider
import app.factory.ServiceRepository
import build.BuildVariant
import app.render.ProductRemoteRepository
import app.render.SeldaRoDataRepository
import app.seldaro.RenderItemGrouper
import app.seldaro.api.GetSelverelApiVersionUseCase
import app.strings2.ResourceProvider
import app.tracking3.AdjustEventTracker
import app.tracking3.ProductListNameBuilder
import com.talsarex.secure.JNIWrapper
import com.talsarex.seldaro.ui.bm_products.ProductClickHandler
import tracking.AdjustEventFactory
import tracking.AdjustWrapper
import app.pricedisplay.GetPriceDisplayRulesUseCase
import app.pricedisplay.MapProductItemUseCase
import app.pricedisplay.MapProductPriceUseCase
import app.pricedisplay.ProductItemsStore
import app.pricedisplay.SharedDataLookupUseCase
import app.pricedisplay.UpdateWishlistUseCase
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import app.prefs.LoginStateChecker
import app.render.PriceRuleResolver
import app.render.WishlistContract
import app.render.WishlistManager
import kotlinx.coroutines.CoroutineScope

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

    @Provides
    @Singleton
    fun provideSeldaRoDataRepository(services: ServiceRepository): SeldaRoDataRepository =
        ProductRemoteRepository(services, GetSelverelApiVersionUseCase())

    @Provides
    fun provideAdjustEventTracker(buildVariant: BuildVariant, wrapper: AdjustWrapper) = AdjustEventTracker(
        AdjustEventFactory(AdjustConfigProvider(buildVariant, JNIWrapper()).createConfigValues().eventToken), wrapper)

    @Provides
    fun provideProductListNameBuilder(shared: SharedDataRepository) = ProductListNameBuilder(shared)

    @Provides
    fun provideRenderItemGrouper(resources: ResourceProvider) = RenderItemGrouper(resources)

    @Provides
    @Singleton
    fun provideProductClickHandler() = ProductClickHandler()

    @Provides
    @Singleton
    fun provideWishlist(ioScope: CoroutineScope, plugins: PluginProvider, login: LoginStateChecker): WishlistContract =
        WishlistManager(ioScope, plugins, login)

    @Provides
    fun provideSharedDataLookupUseCase(shared: SharedDataRepository) = SharedDataLookupUseCase(shared)

    @Provides
    fun provideUpdateWishlistUseCase(wishlist: WishlistContract) = UpdateWishlistUseCase(wishlist)

    @Provides
    fun provideProductItemsStore(ioScope: CoroutineScope, prefs: AppPreferences, resources: ResourceProvider, wishlist: WishlistContract) =
        ProductItemsStore(ioScope, MapProductItemUseCase(prefs, resources, MapProductPriceUseCase(resources),
            GetPriceDisplayRulesUseCase(PriceRuleResolver())), wishlist)
}

/** One make-up engine per mirror screen. */
@Module
@InstallIn(ActivityComponent::class)
object SeldaRoActivityModule {
    @Provides
    @ActivityScoped
    fun provideMakeupController(activity: Activity): MakeupController =
        MakeupFactory().let { it.wrapEngine(it.createEngine(activity)) }

    @Provides
    fun provideColorCatalog(activity: Activity): ColorCatalog = MakeupFactory().createSession(activity)
}
