package app.inbox5

import app.lifecycle.PageView

/** The inbox's page views, as InboxPageTracking and InboxMessagePageTracking tell them apart. */
object InboxPageView : PageView

object InboxMessagePageView : PageView
