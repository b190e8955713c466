/*
 * Holds two reusable lazy-list item lambdas, each rendering a ProductListHeader with a localized
 * title, one for current products and one for alternatives.
 */
package app.ralnoza

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R

object ProductListComposableSingletons {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        ProductListHeader(stringResource(R.string.beauty_mirror_current_rendered_products))
    }
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        ProductListHeader(stringResource(R.string.beauty_mirror_alternative_rendered_products))
    }
}
