package app.navigation

import app.lifecycle.PageView
import kotlinx.coroutines.flow.Flow

/** A screen that says whether its host shows the toolbar (written from its implementer). */
interface ToolbarScreen {
    val shouldShowToolbar: Boolean
}

/** A screen that gives its host the toolbar's title and back arrow (written from its implementer). */
interface ToolbarProvider {
    fun showsBack(): Boolean
    fun toolbarTitle(): String
}

/** A screen that gives its page views as a flow (written from its implementer). */
interface ScreenFlowProvider {
    fun screenFlow(): Flow<PageView>
}
