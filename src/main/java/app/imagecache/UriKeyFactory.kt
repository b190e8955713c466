package app.imagecache

import android.content.ContentResolver
import android.net.Uri
import app.image2.ConfigUtils
import app.imagerequest.RequestContext

/**
 * Non-resource URIs key by their full string alone, so one cache entry serves every configuration.
 */
class UriKeyFactory : KeyFactory<Uri> {
    override fun buildKey(uri: Uri, request: RequestContext): String {
        // Resource URIs resolve differently per configuration, so the key includes it
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "${uri}-${ConfigUtils.configurationKey(request.context.resources.configuration)}"
        } else {
            uri.toString()
        }
    }
}
