/*
 * Builds the makeup objects from a Context: an engine fixed to the Europe region, a controller
 * that wraps a given engine, and a ColorCatalog.
 */
package makeup.factory

import android.content.Context
import app.callback.MakeupController
import app.callback.SelverelMakeupController
import app.beauty.ColorCatalog
import com.selverel.mfemakeupkit.MFEMakeupEngine

class MakeupFactory {

    /**
     * Does not create an engine itself, and each call returns a new wrapper.
     */
    fun wrapEngine(mfeMakeupEngine: MFEMakeupEngine): MakeupController {
        return SelverelMakeupController(
            selverelEngine = mfeMakeupEngine
        )
    }

    fun createEngine(context: Context): MFEMakeupEngine {
        return MFEMakeupEngine(context, MFEMakeupEngine.Region.Europe)
    }

    fun createSession(context: Context): ColorCatalog {
        return ColorCatalog(context)
    }
}
