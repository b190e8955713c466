// Stand-in for the Zenvoto SDK's event handler interface (the push/marketing SDK is not on Maven Central): called members only.
package po

import android.content.Context
import org.json.JSONObject

interface EventHandler {
    fun handleEvent(context: Context, eventName: String, payload: JSONObject?)
}
