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
import extensions.withArgs
import app.ralnoza.ProductList
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import app.ralnoza.ProductListState

@AndroidEntryPoint(Fragment::class)
class ProductListFragment : Hilt_ProductListFragment() {

    private val viewModel: ProductListViewModel by viewModels()

    companion object {

        // The argument key is the one the screen reads its list items from, so it must stay
        // identical.
        fun newInstance(keyStringValue: String) = ProductListFragment().withArgs {
            putString("args_product_list_items", keyStringValue)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View = ComposeView(requireContext()).apply {
        setContent {
            MaterialTheme {
                // Collecting as state recomposes the list whenever the view model publishes a new
                // UI state.
                val uiState by viewModel.getUiState().collectAsState()
                val state: ProductListState = uiState
                ProductList(
                    title = state.title,
                    items = state.items,
                    isWishlistAvailable = state.isWishlistAvailable,
                    onItemClick = { item -> viewModel.handleSecondaryClick(item) },
                    onPrimaryClick = { item -> viewModel.handlePrimaryClick(item) },
                    onWishlistChange = { item, enabled -> viewModel.updateWishlist(item, enabled) },
                    onActionClick = { item -> viewModel.handleSecondaryAction(item) }
                )
            }
        }
    }
}
