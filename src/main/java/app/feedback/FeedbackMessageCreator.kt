/*
 * Composes the feedback mail body from two resource strings joined together: a content block
 * filled from the form's fields, then a footer with the device name, an OS-based version and the
 * app's version name. The device name comes from collecting a flow into a private collector.
 */
package app.feedback

import android.content.Context
import app.device.AndroidVersion
import app.feedback2.FeedbackFormUiModel
import app.prefs.BuildConfigInfoProvider
import app.prefs.DeviceInfo
import app.strings2.ResourceProvider
import app.resources10.StringIds
import kotlinx.coroutines.flow.FlowCollector

class FeedbackMessageCreator @javax.inject.Inject constructor(
    val res: ResourceProvider,
    val buildWrapper: DeviceInfo,
    val buildConfigInfoProvider: BuildConfigInfoProvider,
    val context: Context,
    val deviceInfo: AndroidVersion
) {

    /**
     * Uses the release string, but when it equals "unknown" the SDK number, such as "34", is used
     * instead.
     */
    val appVersion: String
        get() = buildWrapper.release.takeUnless { it == "unknown" } ?: buildWrapper.sdkInt.toString()

    suspend fun buildMailContent(form: FeedbackFormUiModel): String {

        return res.getString(
            StringIds.feedback_mail_content,
            form.feedback.value(),
            form.name.value(),
            form.phone.value(),
            form.id.value(),
        ) + res.getString(
            StringIds.feedback_mail_footer,
            fetchDeviceName(),
            appVersion,
            buildConfigInfoProvider.get().versionName
        )
    }

    private suspend fun fetchDeviceName(): String {
        val manufacturer = buildWrapper.manufacturer
        val collector = DeviceNameCollector()
        deviceInfo.loadDeviceName(context).collect(collector)
        // A name like "Galaxy S21" with manufacturer "samsung" becomes "samsung Galaxy S21". A
        // name that already contains the manufacturer is kept as is, and the check is
        // case-sensitive.
        if (collector.name != "Unknown device") {
            return if (collector.name.contains(manufacturer)) {
                collector.name
            } else {
                "$manufacturer ${collector.name}"
            }
        }
        return manufacturer
    }

    private class DeviceNameCollector : FlowCollector<String> {
        var name: String = ""
        /**
         * Keeps only the last emitted value, so after collect returns, name holds the final
         * emission, or stays empty if there was none.
         */
        override suspend fun emit(value: String) {
            name = value
        }
    }
}
