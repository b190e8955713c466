/*
 * Each object holds no state, so a page view is known only by which singleton it is.
 * DefaultPageView adds no type of its own; it is the same object as EmptyPageView.
 */
package app.sylarex.pages

import app.lifecycle.PageView

/** The skin analysis' page views. */

/** A screen that mapState does not list: not reported, as EmptyPageView. */
typealias DefaultPageView = EmptyPageView

object CameraConditionsPageView : PageView
object FrontalStep1PageView : PageView
object LeftStep2PageView : PageView
object SkinRightStep3Page : PageView
object SkinSuccessPage : PageView
object SkinTutorialPage : PageView
object SkinResultsOverviewPage : PageView
