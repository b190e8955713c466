/*
 * Behaves as the Material BottomNavigationView but adds a public flag, false by default, that
 * callers can set and read.
 */
package com.talsarex.main.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class RoutingAwareBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BottomNavigationView(context, attrs, defStyleAttr) {
    var shouldIgnoreItemSelectEvents = false
}
