/*
 * fromString ignores case, so "ERROR" and "Error" both give ERROR, while anything unmatched gives
 * null for the caller to handle.
 */
package com.talsarex.hybrid.plugins

/**
 * Kind of a snackbar message sent by the web through the ToastPlugin.
 */
enum class MessageType(val value: String) {
    INFO("info"), SUCCESS("success"), ERROR("error");

    companion object {
        fun fromString(value: String): MessageType? = entries.firstOrNull { it.value.equals(value, true) }
    }
}
