/*
 * Hilt modules for the skin analysis, on three lifetimes. Storage is app-wide: one Room DAO and
 * one repository that combines loading, recording and cleaning results with file helpers. Locale
 * is per activity. The analysis and audio collaborators live per view model. There, the
 * @ViewModelScoped analyzer, face cache, audio filter and audio controller are single instances
 * within one view model. All the other unscoped providers build a new object for each injection.
 */
package com.talsarex.skin_care.di

import android.app.Activity
import android.content.Context
import app.analysis.TrackingStateHolder
import app.audio.AudioInstructionController
import app.audio.AudioInstructionFilter
import app.audio.AudioInstructionIssuer
import app.audio.AudioInstructionToggle
import app.audio.AudioPlayer
import app.audio.ShouldPlayAudioInstructionUseCase
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.coroutines.ScopePair
import app.event.dispatch.EventDispatcher
import app.prefs.AppPreferences
import app.prefs.Clock
import app.raltavel.AnalysisStepForAnimationStateUseCase
import app.raltavel.CanScanByFaceRotationUseCase
import app.raltavel.CanUpdateSylaRexStepUseCase
import app.raltavel.CloseSylaRexUseCase
import app.raltavel.GetFaceRotationUseCase
import app.raltavel.SylaRexStepUpdater
import app.resources7.SkinAnalyzer
import app.sylarex.SylaRexDao
import app.sylarex.SylaRexDatabaseHolder
import app.syvera.bridge.BitmapSender
import app.syvera.bridge.FrameSender
import app.syvera.bridge.PreviewSizeSender
import app.syvera.bridge.QualityCheckUseCase
import app.syvera.bridge.ReleaseSender
import app.telvovan.BitmapFrameConverter
import app.telvovan.FaceImageCache
import app.telvovan.FileDeleter
import app.telvovan.FileLoader
import app.telvovan.FileSaver
import app.zenmetor.SylaRexRepository
import com.talsarex.base.locale.AppLocale
import com.talsarex.skin_care.domain.SendSylaRexResultUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import skin.analysis2.SylaRexCleaner
import skin.analysis2.SylaRexFetcher
import skin.analysis2.SylaRexLoader
import skin.analysis2.SylaRexSaver
import vk.FaceImageFileNameGenerator

/** The skin analysis' results history (Room) and its files. */
@Module
@InstallIn(SingletonComponent::class)
object SylaRexStorageModule {
    /**
     * Singleton, so the database is opened once for the app. Every consumer shares the same DAO.
     */
    @Provides
    @Singleton
    fun provideSylaRexDao(@ApplicationContext context: Context): SylaRexDao = SylaRexDatabaseHolder(context).database.resultDao

    /**
     * The loader, recorder and cleaner all get the same DAO. Each gets its own file helper built
     * on the application context.
     */
    @Provides
    @Singleton
    fun provideSylaRexRepository(
        @ApplicationContext context: Context,
        dispatchers: DispatcherHolder,
        dao: SylaRexDao,
    ): SylaRexRepository = SylaRexRepository(
        dispatchers,
        dao,
        sylarex.SylaRexLoader(dao, FileLoader(context, dispatchers)),
        sylarex.SylaRexRecorder(dao, FileSaver(context, dispatchers), Clock(), FaceImageFileNameGenerator()),
        sylarex.SylaRexCleaner(dao, FileDeleter(context, dispatchers)),
    )
}

/** What SkinCareActivity injects. */
@Module
@InstallIn(ActivityComponent::class)
object SkinCareActivityModule {
    /**
     * Unscoped, so the locale is read from the preferences each time an activity injection asks
     * for it.
     */
    @Provides
    fun provideAppLocale(activity: Activity): AppLocale = AppPreferences.getInstance(activity).locale
}

/** SkinCareViewModel's collaborators: one skin SDK analyzer per view model, shared by its senders. */
@Module
@InstallIn(ViewModelComponent::class)
object SkinCareViewModelModule {
    /**
     * Scoped to the view model, so every sender and the quality check in one view model talk to
     * the same analyzer. The analyzer runs on its own new UI scope.
     */
    @Provides
    @ViewModelScoped
    fun provideSkinAnalyzer(@ApplicationContext context: Context, dispatchers: DispatcherHolder): SkinAnalyzer =
        SkinAnalyzer(context, CoroutineScopeFactory.newUiScope(dispatchers))

    /**
     * Each sender is new per injection but wraps the view model's single analyzer.
     */
    @Provides fun provideReleaseSender(analyzer: SkinAnalyzer) = ReleaseSender(analyzer)
    @Provides fun providePreviewSizeSender(analyzer: SkinAnalyzer) = PreviewSizeSender(analyzer)
    @Provides fun provideFrameSender(analyzer: SkinAnalyzer) = FrameSender(analyzer)
    @Provides fun provideBitmapSender(analyzer: SkinAnalyzer) = BitmapSender(analyzer)

    /**
     * The I/O scope is the CoroutineScope binding that the graph provides for this component.
     */
    @Provides
    fun provideQualityCheckUseCase(analyzer: SkinAnalyzer, dispatchers: DispatcherHolder, ioScope: CoroutineScope) =
        QualityCheckUseCase(analyzer, dispatchers, ioScope)

    @Provides fun provideTrackingStateHolder(ioScope: CoroutineScope) = TrackingStateHolder(ioScope)
    @Provides fun provideSendSylaRexResultUseCase(dispatcher: EventDispatcher) = SendSylaRexResultUseCase(dispatcher)
    @Provides fun provideCloseSylaRexUseCase(dispatcher: EventDispatcher) = CloseSylaRexUseCase(dispatcher)

    /**
     * Builds its rotation and step checks directly. Its GetFaceRotationUseCase is a separate
     * instance from the one in the audio filter.
     */
    @Provides
    fun provideSylaRexStepUpdater(dispatchers: DispatcherHolder) =
        SylaRexStepUpdater(dispatchers, CanUpdateSylaRexStepUseCase(), CanScanByFaceRotationUseCase(GetFaceRotationUseCase()))

    @Provides fun provideAnalysisStepForAnimationStateUseCase() = AnalysisStepForAnimationStateUseCase()
    @Provides fun provideSylaRexFetcher(repository: SylaRexRepository) = SylaRexFetcher(repository)
    @Provides fun provideSylaRexSaver(repository: SylaRexRepository) = SylaRexSaver(repository)
    @Provides fun provideSylaRexCleaner(repository: SylaRexRepository) = SylaRexCleaner(repository)
    @Provides fun provideSylaRexLoader(repository: SylaRexRepository) = SylaRexLoader(repository)
    /**
     * Scoped, so the face images cached in one view model stay visible to everything injected into
     * it.
     */
    @Provides @ViewModelScoped fun provideFaceImageCache() = FaceImageCache()
    @Provides fun provideBitmapFrameConverter() = BitmapFrameConverter()
    /**
     * Scoped, so the controller and its issuer below share this one filter.
     */
    @Provides @ViewModelScoped fun provideAudioInstructionFilter() = AudioInstructionFilter(GetFaceRotationUseCase())

    @Provides
    @ViewModelScoped
    fun provideAudioInstructionController(
        @ApplicationContext context: Context,
        dispatchers: DispatcherHolder,
        filter: AudioInstructionFilter,
        preferences: AppPreferences,
    ): AudioInstructionController {
        // One player per controller, shared by the controller, the play check and the issuer.
        val player = AudioPlayer(context)
        // A new UI scope and a new I/O scope, used as a pair by both the controller and the
        // issuer.
        val scopes = ScopePair(CoroutineScopeFactory.newUiScope(dispatchers), CoroutineScopeFactory.newIoScope(dispatchers))
        return AudioInstructionController(
            player,
            scopes,
            dispatchers,
            filter,
            ShouldPlayAudioInstructionUseCase(player),
            AudioInstructionIssuer(filter, dispatchers, scopes, player),
            AudioInstructionToggle(preferences),
        )
    }
}
