/*
 * Holds the summary fields of one recorded HTTP transaction and formats them for display: sizes
 * through ByteFormatter, duration in milliseconds and the url through UrlFormatter. Its status is
 * derived from the error and the response code.
 */
package app.renritra

import app.files.ByteFormatter
import app.files.UrlFormatter
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class HttpTransactionEntry(
        var startTime: Long,
        var requestDate: Long?,
        var duration: Long?,
        var tag: String?,
        var host: String?,
        var method: String?,
        var url: String?,
        var scheme: String?,
        var responseCode: Int?,
        var requestPayloadSize: Long?,
        var responsePayloadSize: Long?,
        var error: String?
) {
    fun formatBytes(bytes: Long): String {
        return ByteFormatter.format(bytes, true)
    }

    fun formatDuration(): String? {
        return duration?.let { "$it ms" }
    }

    fun formatUrl(encoded: Boolean): String {
        if (url == null) {
            return ""
        }
        // A fixed scheme and host are prepended so the stored url can be parsed. A url that is
        // null or can't be parsed gives an empty string.
        val httpUrl = "https://www.example.com$url".toHttpUrlOrNull() ?: return ""
        return UrlFormatter.format(httpUrl, encoded).text()
    }

    val status: HttpTransaction.Status
        get() = when {
            // An error wins over a response code, so a transaction with both is Failed.
            error != null -> HttpTransaction.Status.Failed
            responseCode == null -> HttpTransaction.Status.Requested
            else -> HttpTransaction.Status.Complete
        }

    fun getTotalSize(): String {
        // Missing sizes count as zero, so 1200 and null are formatted as 1200 bytes.
        val req = requestPayloadSize ?: 0L
        val res = responsePayloadSize ?: 0L
        return formatBytes(req + res)
    }

    val isHttps: Boolean
        get() = scheme.equals("https", ignoreCase = true)
}
