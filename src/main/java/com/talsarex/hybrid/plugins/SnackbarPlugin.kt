/*
 * Receives web requests to show a message and publishes each valid one as a PageLink on a
 * StateFlow for native code to display. Invalid requests are rejected with a fixed error text and
 * leave the flow unchanged.
 */
package com.talsarex.hybrid.plugins

import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import app.core.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.plugin.route.PageLink
import app.util.UuidGenerator

/**
 * The web calls this plugin by the name "ToastPlugin", not by the class name.
 */
@CapacitorPlugin(name = "ToastPlugin")
class SnackbarPlugin : Plugin() {

    @dagger.hilt.EntryPoint
    @dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent::class)
    interface IdProvider {
        fun getRandomIdUseCase(): UuidGenerator
    }

    companion object {
        const val KEY_MESSAGE_TYPE = "messageType"
        const val KEY_MESSAGE = "messageText"

        const val INVALID_MESSAGE_TYPE_ERROR = "message type is missing or invalid"
        const val INVALID_MESSAGE_ERROR = "message text is missing or empty"
    }

    private val _webMessageToShow = MutableStateFlow<PageLink?>(null)
    val webMessageToShow: StateFlow<PageLink?> = _webMessageToShow

    /**
     * The generator is fetched through a Hilt entry point on the singleton component rather than
     * injected, and it is looked up again on every access.
     */
    private val getRandomIdUseCase: UuidGenerator
        get() = dagger.hilt.EntryPoints.get(ApplicationProvider.getApplication(), IdProvider::class.java)
            .getRandomIdUseCase()

    @PluginMethod
    fun show(call: PluginCall) {
        val messageText = call.data.getString(KEY_MESSAGE)?.takeUnless { it.isBlank() }
        val messageType = call.data.getString(KEY_MESSAGE_TYPE)?.let { MessageType.fromString(it) }
        val randomId = getRandomIdUseCase.randomId()

        // Text is checked first, so a call missing both fields is rejected with the text error.
        val error = when {
            messageText.isNullOrBlank() -> INVALID_MESSAGE_ERROR
            messageType == null -> INVALID_MESSAGE_TYPE_ERROR
            else -> null
        }

        if (error != null) return call.reject(error)

        _webMessageToShow.value = PageLink(messageText!!, messageType!!, randomId)
        call.resolve()
    }
}
