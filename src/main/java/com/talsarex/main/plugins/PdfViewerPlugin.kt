/*
 * Opens a local PDF, given by the web layer as a file URI string, in an external viewer app. The
 * path becomes a File and is wrapped in a content URI from the app's FileProvider, whose authority
 * is the package name plus ".fileprovider". That URI is sent in an ACTION_VIEW intent that grants
 * the viewer read access.
 */
package com.talsarex.main.plugins

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import kotlinx.coroutines.launch
import app.service.provider.DispatcherProvider

@CapacitorPlugin(
    name = "PdfViewerPlugin"
)
class PdfViewerPlugin : Plugin() {
    @PluginMethod
    fun open(call: PluginCall) {
        // The call resolves once the viewer is started, and parse or open errors are reported to
        // the web caller.
        DispatcherProvider.Companion.create().getScope().launch {
            try {
                // A missing "path" makes Uri.parse throw, which lands in the catch below.
                val path = Uri.parse(call.data.getString("path"))
                openPdf(path)
                call.resolve()
            } catch (e: Exception) {
                call.reject(e.message ?: "Unable to open PDF", e)
            }
        }
    }

    internal fun openPdf(uri: Uri) {
        // toFile throws for a URI whose scheme is not file, and getUriForFile throws for a file
        // outside the provider's configured paths. Both reach the catch in open.
        val file = uri.toFile()
        val contentUri = FileProvider.getUriForFile(
            context, "${context?.packageName}.fileprovider", file
        )
        Intent().apply {
            action = Intent.ACTION_VIEW
            // Without this grant the receiving app could not read the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(contentUri, "application/pdf")
        }.also { context.startActivity(it) }
    }
}
