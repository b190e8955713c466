package app.navigation

import app.lifecycle.PageView
import kotlinx.coroutines.flow.Flow

/** A screen that says whether its host shows the toolbar. */
interface ToolbarScreen {
    val shouldShowToolbar: Boolean
}

/** A screen that gives its host the toolbar's title and back arrow. */
interface ToolbarProvider {
    fun showsBack(): Boolean
    fun toolbarTitle(): String
}

/** A screen that gives its page views as a flow. */
interface ScreenFlowProvider {
    fun screenFlow(): Flow<PageView>
}
