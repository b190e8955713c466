package app.sylarex.pages

import app.lifecycle.PageView

/** The skin analysis scan's page views (written from their caller, SylaRexScreen). */
object DefaultPageView : PageView
object IntroPageView : PageView
object FrontalPositionPageView : PageView
object LeftRotationPageView : PageView
object RightRotationPageView : PageView
object SuccessPageView : PageView
object SkinTutorialPage : PageView
