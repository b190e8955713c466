/*
 * A Fragment shows a Compose ProductList, with Hilt injecting it through the generated
 * Hilt_ProductListFragment base. A string key reaches it through its arguments when it is built
 * with newInstance. On each view creation it makes a ComposeView that collects the ViewModel's
 * uiState. It forwards every product, cart, wishlist and test-me click back to that ViewModel.
 */
package com.talsarex.seldaro.ui.bm_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.extensions.withArgsBuilder
import app.ralnoza.ProductList
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.ralnoza.ProductItemsState as ProductListState

@AndroidEntryPoint(Fragment::class)
class ProductListFragment : Hilt_ProductListFragment() {

    /**
     * viewModels() scopes the ViewModel to this fragment, so it survives view re-creation.
     */
    private val viewModel: ProductListViewModel by viewModels()

    companion object {

        fun newInstance(keyStringValue: String) = ProductListFragment().apply {
            // Stored under "args_product_list_items" in the fragment's arguments bundle, which is
            // kept when the fragment is re-created.
            withArgsBuilder { putString("args_product_list_items", keyStringValue) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View = ComposeView(requireContext()).apply {
        setContent {
            MaterialTheme {
                // collectAsState recomposes ProductList each time uiState emits a new state.
                val uiState by viewModel.uiState.collectAsState()
                val state: ProductListState = uiState
                // The isApplied flag comes from isLoggedIn. Product taps go to
                // handleSecondaryClick, cart taps to handlePrimaryClick and test-me taps to
                // handleTertiaryClick, and the wishlist callback passes the enabled flag on to
                // updateWishlist.
                ProductList(
                    appliedProducts = state.appliedProducts,
                    listItems = state.alternativeProducts,
                    isApplied = state.isLoggedIn,
                    onProductSelected = { item -> viewModel.handleSecondaryClick(item) },
                    onCartClick = { item -> viewModel.handlePrimaryClick(item) },
                    onWishlistClick = { item, enabled -> viewModel.updateWishlist(item, enabled) },
                    onTestMeClick = { item -> viewModel.handleTertiaryClick(item) }
                )
            }
        }
    }
}
