/*
 * Exercises the skin-result history against a real Room database under Robolectric. setUp wires
 * SylaRexRecorder, SylaRexLoader and SylaRexCleaner to one shared dao and to file helpers on the
 * app context. As a result, images the recorder saves are read back by the loader and removed by
 * the cleaner. Assertions read the dao's rows and the app's file list directly.
 */
package sylarex

import android.graphics.Bitmap
import app.coroutines.DispatcherHolder
import app.prefs.Clock
import app.sylarex.SylaRexDao
import app.sylarex.SylaRexDatabaseHolder
import app.telvovan.FileDeleter
import app.telvovan.FileLoader
import app.telvovan.FileSaver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import skin.analysis.SkinConcern
import skin.analysis.SkinConcernResultModel
import skin.analysis.SkinTypeModel
import skin.analysis.SylaRexResultModel
import vk.FaceImageFileNameGenerator

/** Job d: skin results are saved in the SylaRex Room database, listed, opened and deleted. */
@RunWith(RobolectricTestRunner::class)
class SylaRexHistoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var dao: SylaRexDao
    private lateinit var recorder: SylaRexRecorder
    private lateinit var loader: SylaRexLoader
    private lateinit var cleaner: SylaRexCleaner

    @Before
    fun setUp() {
        dao = SylaRexDatabaseHolder(context).database.resultDao
        val dispatchers = DispatcherHolder()
        recorder = SylaRexRecorder(dao, FileSaver(context, dispatchers), Clock(), FaceImageFileNameGenerator())
        loader = SylaRexLoader(dao, FileLoader(context, dispatchers))
        cleaner = SylaRexCleaner(dao, FileDeleter(context, dispatchers))
    }

    private fun image() = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    /**
     * Every concern from allConcerns gets the same score and its own image.
     */
    private fun result(score: Int) = SylaRexResultModel(
        main = image(),
        concerns = SkinConcern.allConcerns().map { SkinConcernResultModel(it, score, image()) },
        skinTypeModel = SkinTypeModel.OILY
    )

    @Test
    fun resultsAreSavedListedOpenedAndDeleted() = runBlocking {
        recorder.saveResult(result(40))
        recorder.saveResult(result(70))
        // Two saves give two rows: a save adds a row rather than replacing one.
        assertEquals(2, dao.all.size)

        val opened = loader.loadResultWithImages()
        assertNotNull(opened!!.main)
        assertEquals(SkinTypeModel.OILY, opened.skinTypeModel)
        // Counts only the concerns whose bitmap was loaded back, not merely the ones listed.
        assertEquals(3, opened.concerns!!.count { it.bitmap != null })

        cleaner.deleteAllAnalysisResults()
        assertEquals(0, dao.all.size)
        // Looks for leftover image files by this name prefix in the app's files directory.
        assertEquals(0, context.fileList().count { it.startsWith("face_image_") })
    }

    @Test
    fun emptyHistoryOpensNothing() = runBlocking {
        assertEquals(0, dao.all.size)
        assertNull(loader.loadResultWithImages())
    }

    @Test
    fun resultWithoutAllImagesIsNotSaved() = runBlocking {
        // With an empty concerns list, saveResult returns null and writes no row.
        assertNull(recorder.saveResult(result(50).copy(concerns = emptyList())))
        assertEquals(0, dao.all.size)
    }
}
