// Stand-in for the Zenvoto SDK's inbox action models (the push/marketing SDK is not on Maven Central): called members only.
package action.model

import java.net.URL

sealed class ActionModel {
    abstract val id: String
    abstract val title: String
    abstract val type: String
}

data class AppEventAction(override val id: String, override val title: String, override val type: String, val name: String, val payload: Map<String, Any>?) : ActionModel()

data class CustomEventAction(override val id: String, override val title: String, override val type: String, val name: String, val payload: Map<String, Any>?) : ActionModel()

data class BasicAction(override val id: String, override val title: String, override val type: String) : ActionModel()

data class OpenExternalUrlAction(override val id: String, override val title: String, override val type: String, val url: URL) : ActionModel()
