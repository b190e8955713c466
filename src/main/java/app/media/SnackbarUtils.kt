/*
 * Builds Material Snackbars whose message is capped at three lines, from either a string resource
 * or plain text. makeSnackbar and showErrorAction both go through createSnackbar. errorSnackbar
 * maps each ErrorMapper case to a message resource. None of these functions calls show(), so
 * callers must show the returned Snackbar themselves.
 */
package app.media

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.core.StringResources
import app.data.network.ErrorMapper
import app.resources6.R
import com.google.android.material.snackbar.Snackbar

fun makeSnackbar(parentView: View, textRes: Int, duration: Int): Snackbar {
    val snackbar = createSnackbar(
        parentView,
        textRes,
        duration
    )
    // setAction returns the same Snackbar, and its OK lambda dismisses that instance.
    return snackbar.setAction(
        android.R.string.ok
    ) {
        snackbar.dismiss()
    }
}

/**
 * NoResults ignores actionTextRes and listener and always offers OK. CustomText supplies its own
 * message as a resource id, and any other ErrorMapper type falls back to the generic error
 * message.
 */
fun errorSnackbar(
    parentView: View,
    requestError: ErrorMapper,
    duration: Int,
    @StringRes actionTextRes: Int,
    listener: View.OnClickListener?
) =
    when (requestError) {
        is ErrorMapper.NoResults -> makeSnackbar(
            parentView,
            StringResources.search_order_no_result,
            duration
        )
        is ErrorMapper.NoConnection -> showErrorAction(
            parentView,
            StringResources.error_no_net_info,
            duration,
            actionTextRes,
            listener
        )
        is ErrorMapper.CustomText -> showErrorAction(
            parentView,
            requestError.errorText,
            duration,
            actionTextRes,
            listener
        )
        else -> showErrorAction(
            parentView,
            StringResources.error_info,
            duration,
            actionTextRes,
            listener
        )
    }

private fun createSnackbar(parentView: View, textRes: Int, duration: Int): Snackbar {
    return Snackbar.make(parentView, textRes, duration)
        .also {
            // R.id.snackbar_text is the Material library's message view, and setting maxLines to 3
            // caps how far a long message wraps.
            val mainTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mainTextView.maxLines = 3
        }
}

/**
 * Applies the same three-line cap as createSnackbar but takes a runtime string and adds no action.
 */
fun createTextSnackbar(parentView: View, text: String, duration: Int): Snackbar {
    return Snackbar.make(parentView, text, duration)
        .also {
            val mainTextView = it.view.findViewById<TextView>(R.id.snackbar_text)
            mainTextView.maxLines = 3
        }
}

private fun showErrorAction(
    parentView: View,
    textRes: Int,
    duration: Int,
    @StringRes actionTextRes: Int,
    listener: View.OnClickListener?
): Snackbar {
    return createSnackbar(
        parentView,
        textRes,
        duration
    ).apply {
        // Without a listener the action falls back to OK, so actionTextRes only takes effect
        // together with a listener.
        if (null != listener) {
            setAction(actionTextRes, listener)
        } else {
            setAction(
                android.R.string.ok
            ) {
                dismiss()
            }
        }
    }
}
