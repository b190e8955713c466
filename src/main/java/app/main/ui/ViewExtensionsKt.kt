/*
 * View extension helpers for the main screen cover animations, bottom navigation, a version info
 * line and the cart badge. onItemSelected and selectItemSilently share the
 * shouldIgnoreItemSelectEvents flag, so a silent selection only skips listeners that were
 * installed through onItemSelected.
 */
@file:JvmName("ViewExtensionsKt")

package app.main.ui

import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.ApplicationProvider.getApplication
import app.entrypoints.BuildTypeEntryPoint
import app.entrypoints.OsVersionEntryPoint
import app.entrypoints.VersionNameEntryPoint
import app.extensions.dpToPx
import app.extensions.getLocale
import app.extensions.getLocaleStore
import app.resources10.ColorRes
import app.resources10.ViewIds
import com.talsarex.main.ui.RoutingAwareBottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

val fastOutSlowIn = PathInterpolator(0.42f, 0f, 0f, 1f)

/**
 * Only raises alpha to 1 over 500 ms; passing false does nothing and never hides the view.
 */
fun ImageView.fadeIn(isVisible: Boolean) {
    if (isVisible) {
        animate()
            .setDuration(500)
            .alpha(1f)
            .setInterpolator(LinearInterpolator())
            .start()
    }
}

fun RoutingAwareBottomNavigationView.onItemSelected(listener: (MenuItem) -> Unit) {
    this.setOnItemSelectedListener { item: MenuItem ->
        if (!this.shouldIgnoreItemSelectEvents) {
            listener.invoke(item)
        }
        // Always returns true, so the item becomes selected even when the listener was skipped.
        true
    }
}


fun RoutingAwareBottomNavigationView.selectItemSilently(itemId: Int) {
    // This depends on the selection listener firing synchronously inside the selectedItemId
    // setter, while the flag is still set.
    this.shouldIgnoreItemSelectEvents = true
    this.selectedItemId = itemId
    this.shouldIgnoreItemSelectEvents = false
}

internal fun TextView.bindVersionInfo(
    localeString: Any?,
) {
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        context.getLocaleStore()
            .catch {
                visibility = View.GONE
            }.collect { localeStore ->
                visibility = View.VISIBLE

                val version = EntryPoints.get(getApplication(), OsVersionEntryPoint::class.java).osVersion()
                val name = EntryPoints.get(getApplication(), VersionNameEntryPoint::class.java).versionName
                val buildType = EntryPoints.get(getApplication(), BuildTypeEntryPoint::class.java).buildType()

                text = "$localeStore ∙ OS $version (${Build.VERSION.SDK_INT}) ∙ ${getApplication().getLocale()} ∙ v. $name $buildType"
            }
    }
}

fun BottomNavigationView.toggle(enabled: Boolean) {
    // Showing waits 30 ms and hiding waits 60 ms before a 10 ms alpha change.
    val animator = this.animate()
        .setDuration(10L)
        .setStartDelay(if (enabled) 30L else 60L)
        .alpha((if (enabled) 1f else 0f))
        .setInterpolator(fastOutSlowIn)

    if (enabled) {
        // The view becomes visible at the start so the fade-in can be seen, and becomes GONE only
        // after the fade-out has finished.
        animator.withStartAction { this.visibility = View.VISIBLE }
    } else {
        animator.withEndAction { this.visibility = View.GONE }
    }

    animator.start()
}


fun BottomNavigationView.updateCartBadge(count: Int) {
    val cartItem = this.getOrCreateBadge(
        ViewIds.action_cart
    )
    cartItem.setBackgroundColor(
        ResourcesCompat.getColor(
            this.resources,
            ColorRes.douglas_black,
            null
        )
    )
    cartItem.setHorizontalOffset(-this.context.dpToPx(1))
    // The offset scales with the bar height: a 560 px bar gives 56 px, and a bar that has not been
    // laid out yet gives 0.
    cartItem.setVerticalOffset(this.height / 10)
    cartItem.setVisible(count > 0)
    // The number is set only for positive counts; a zero or negative count hides the badge and
    // keeps its old number.
    if (cartItem.isVisible) {
        cartItem.setNumber(count)
    }
}
