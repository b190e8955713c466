package app.sylarex.pages

import app.lifecycle.PageView

/** A page view that TrackPage does not report. */
object EmptyPageView : PageView
