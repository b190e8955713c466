package app.sylarex.pages

import app.lifecycle.PageView

/** The skin analysis' page views (written from their callers, the screens and their trackers). */
object CameraConditionsPageView : PageView
object FrontalStep1PageView : PageView
object LeftStep2PageView : PageView
object SkinRightStep3Page : PageView
object SkinSuccessPage : PageView
object SkinTutorialPage : PageView
object SkinResultsOverviewPage : PageView
