package app.scanner.di

import android.app.Activity
import android.app.Application
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.connectivity.ConnectivityMonitor
import app.factory.ServiceRepository
import app.lifecycle.PageListener
import app.resources5.Startable
import app.scanner2.ScannerInitializer
import app.scanner2.ScannerPresenter
import app.scanner2.ScannerUi
import app.scanner2.ScannerViews
import app.strings2.ResourceProvider
import com.talsarex.scanner.ui.TextCodeScannerActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.components.SingletonComponent
import product.scanner.AllowedHostChecker
import product.scanner.DetailPageOpener
import product.scanner.EanNormalizer
import product.scanner.InputParser
import product.scanner.ProductSearchUseCase
import product.scanner.ScanIntroPrefs
import product.scanner.ScannerLauncher
import product.scanner.ScannerStarter
import productsearch.ProductSearchRepository
import app.event.dispatch.EventDispatcher
import resources.R

/** The scanner's start-up use case that TextCodeScannerPlugin reaches through SourceProvider. */
@Module
@InstallIn(SingletonComponent::class)
object ScannerStartModule {
    @Provides
    fun provideTextCodeScannerLauncher(app: Application): Startable = ScannerStarter(ScannerLauncher(app))
}

/** What ProductSearchViewModel is made of. */
@Module
@InstallIn(ViewModelComponent::class)
object ProductSearchModule {
    @Provides
    fun provideProductSearchUseCase(services: ServiceRepository, connectivity: ConnectivityMonitor) =
        ProductSearchUseCase(ProductSearchRepository(services), connectivity)

    @Provides
    fun provideDetailPageOpener(dispatcher: EventDispatcher) = DetailPageOpener(dispatcher)
}

/** What TextCodeScannerActivity injects: the camera views, their presenter and the dialogs, one set per screen. */
@Module
@InstallIn(ActivityComponent::class)
object ScannerModule {
    @Provides
    fun provideAllowedHostChecker(activity: Activity) =
        AllowedHostChecker(activity.resources.getStringArray(R.array.scanner_allowed_hosts).map { Regex(it) })

    @Provides
    @ActivityScoped
    fun provideScannerUi(activity: Activity, resources: ResourceProvider) =
        ScannerUi(ScannerViews(activity), (activity as TextCodeScannerActivity).lifecycleScope,
            ScannerInitializer(activity.intent), activity::finish, resources)

    @Provides
    @ActivityScoped
    fun provideScannerPresenter(activity: Activity, ui: ScannerUi, hosts: AllowedHostChecker) =
        ScannerPresenter((activity as TextCodeScannerActivity).lifecycle, ui, InputParser(), hosts, EanNormalizer())

    @Provides
    @ActivityScoped
    fun provideScannerDialogs(activity: Activity, presenter: ScannerPresenter, tracker: PageListener, resources: ResourceProvider) =
        ScannerDialogs(activity, presenter, InputParser(), EanNormalizer(), tracker, resources)

    @Provides
    fun provideScanIntroPrefs(activity: Activity) = ScanIntroPrefs(PreferenceManager.getDefaultSharedPreferences(activity))
}
