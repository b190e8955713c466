/*
 * Robolectric tests that build the skin-care view model by hand from its module's provider
 * functions. They check the audio toggle, audio instruction playback, and which route and data the
 * saved start view leads to. One repository over the module's DAO holds the analysis results that
 * the view model reads or deletes. A single analyzer feeds every sender and the quality check.
 * Results arrive asynchronously, so tests poll with waitFor, which idles the main looper between
 * checks.
 */
package com.talsarex.skin_care

import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioInstruction
import app.audio.AudioInstructionController
import app.audio.AudioInstructionIssuer
import app.audio.AudioInstructionToggle
import app.audio.AudioPlayer
import app.audio.ShouldPlayAudioInstructionUseCase
import app.coroutines.CoroutineScopeFactory
import app.coroutines.DispatcherHolder
import app.coroutines.ScopePair
import app.event.dispatch.EventDispatcher
import app.prefs.AppPreferences
import com.talsarex.skin_care.di.SkinCareViewModelModule
import com.talsarex.skin_care.di.SylaRexStorageModule
import com.talsarex.skin_care.viewmodel.SkinCareViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routing.Route
import skin.analysis.SkinConcern
import skin.analysis.SkinConcernResultModel
import skin.analysis.SkinTypeModel
import skin.analysis.SylaRexResultModel
import skinsdk.SkinSdkServer
import zenmetor.SylaRexState

/**
 * SkinCareActivity's view model, wired as its Hilt modules wire it, against the skin SDK's refusing
 * licence server (jobs b and d of the skin analysis; the Hilt application is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class SkinCareViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dispatchers = DispatcherHolder()
    private val ioScope = CoroutineScopeFactory.newIoScope(dispatchers)
    /**
     * The repository used by storeResult, by the view model's fetch, save, clean and load
     * collaborators, and by the tests' direct checks.
     */
    private val repository = SylaRexStorageModule.provideSylaRexRepository(app, dispatchers, SylaRexStorageModule.provideSylaRexDao(app))

    @Before
    fun startServer() {
        SkinSdkServer.start()
    }

    @After
    fun stopServer() {
        SkinSdkServer.stop()
    }

    private val m = SkinCareViewModelModule
    /**
     * One analyzer instance backs the release, preview size, frame, bitmap and quality-check
     * collaborators of every view model this test builds.
     */
    private val analyzer = m.provideSkinAnalyzer(app, dispatchers)

    /**
     * The start view reaches the view model only through the saved state under the key startView,
     * and null means none is given. The same filter instance goes to the audio controller and to
     * the view model.
     */
    private fun viewModel(startView: String?): SkinCareViewModel {
        val filter = m.provideAudioInstructionFilter()
        val events = EventDispatcher()
        return SkinCareViewModel(
            m.provideTrackingStateHolder(ioScope), m.provideSendSylaRexResultUseCase(events), m.provideCloseSylaRexUseCase(events),
            m.provideReleaseSender(analyzer), m.providePreviewSizeSender(analyzer), m.provideFrameSender(analyzer), m.provideBitmapSender(analyzer),
            m.provideQualityCheckUseCase(analyzer, dispatchers, ioScope), m.provideSylaRexStepUpdater(dispatchers),
            m.provideAnalysisStepForAnimationStateUseCase(), m.provideSylaRexFetcher(repository), m.provideSylaRexSaver(repository),
            m.provideSylaRexCleaner(repository), m.provideSylaRexLoader(repository), SavedStateHandle(mapOf("startView" to startView)),
            m.provideFaceImageCache(), m.provideBitmapFrameConverter(),
            m.provideAudioInstructionController(app, dispatchers, filter, AppPreferences.getInstance(app)), filter,
        )
    }

    /**
     * Polls for up to 30 seconds, idling the main looper and sleeping 20 ms between checks. On
     * timeout it just returns, leaving the failure to the assertion that follows. The last idle
     * runs tasks posted after the condition turned true.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun image() = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    private fun storeResult() = runBlocking {
        repository.storeAnalysisResult(
            SylaRexResultModel(image(), SkinConcern.allConcerns().map { SkinConcernResultModel(it, 60, image()) }, SkinTypeModel.DRY)
        )
    }

    @Test
    fun voiceToggleSwitchesTheAudioInstructions() {
        val viewModel = viewModel(null)
        val before = AppPreferences.getInstance(app).isAudioPlaybackActive

        // The test expects activating the camera to flip the audio playback flag both in the UI
        // state and in the preferences.
        viewModel.setCameraActive(true)
        waitFor { viewModel.uiStateFlow.value.isAudioPlaybackActive != before }

        assertEquals(!before, viewModel.uiStateFlow.value.isAudioPlaybackActive)
        assertEquals(!before, AppPreferences.getInstance(app).isAudioPlaybackActive)
    }

    @Test
    fun queuedUrgentInstructionIsPlayedByThePollingLoop() {
        // Playback is switched on in the same preferences the toggle is built from.
        AppPreferences.getInstance(app).isAudioPlaybackActive = true
        val player = AudioPlayer(app)
        val filter = m.provideAudioInstructionFilter()
        val scopes = ScopePair(CoroutineScopeFactory.newUiScope(dispatchers), ioScope)
        val controller = AudioInstructionController(player, scopes, dispatchers, filter, ShouldPlayAudioInstructionUseCase(player),
            AudioInstructionIssuer(filter, dispatchers, scopes, player), AudioInstructionToggle(AppPreferences.getInstance(app)))

        runBlocking { controller.handleInstruction(AudioInstruction.UnderExposedInstruction()) }
        // Playback happens asynchronously, so the test waits until the player reports a media id,
        // then expects the instruction's class name as that id.
        waitFor { player.getCurrentMediaId() != null }

        assertEquals("UnderExposedInstruction", player.getCurrentMediaId())
        controller.release()
    }

    @Test
    fun storedResultIsOpenedOnTheResultView() {
        storeResult()
        val viewModel = viewModel("result")

        // With a stored result and start view "result", the next destination is the result route;
        // the selected result itself loads asynchronously.
        assertEquals(Route.Result, viewModel.resolveNextDestination())
        waitFor { viewModel.selectedResult.value != null }
        val opened = viewModel.selectedResult.value!!
        assertNotNull(opened.main)
        assertEquals(3, opened.concerns!!.size)
        assertEquals(com.renvivel.syvera.SkinType.DRY, opened.skinTypeResult)
    }

    @Test
    fun tutorialDeletesTheHistory() {
        storeResult()
        viewModel("tutorial")

        // Deletion happens after construction, so each poll asks the repository again through
        // runBlocking.
        waitFor { runBlocking { !repository.hasSavedAnalysisResult() } }

        assertFalse(runBlocking { repository.hasSavedAnalysisResult() })
    }

    @Test
    fun emptyHistoryStartsOnTheIntro() {
        // Without a stored result, start view "result" still resolves to the start route.
        assertEquals(Route.Start, viewModel("result").resolveNextDestination())
    }
}
