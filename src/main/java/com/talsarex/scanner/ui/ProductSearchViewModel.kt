/*
 * Runs a product search by scanned code. searchByEan collects the use case's result flow on
 * viewModelScope and publishes each result to operation. On success it opens the detail page and
 * sets inStore to true. The last arguments are kept so that retry can run the same search again.
 */
package com.talsarex.scanner.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result as Operation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ean.Ean
import kotlinx.coroutines.launch
import product.scanner.DetailPageOpener
import product.scanner.ProductSearchUseCase

@HiltViewModel
class ProductSearchViewModel @Inject constructor(
    private val getDetailPageUrlUseCase: ProductSearchUseCase,
    private val openProductDetailPageUseCase: DetailPageOpener
) : ViewModel() {

    data class CachedArguments(val ean: Ean, val inStore: Boolean)

    private var cachedArguments: CachedArguments? = null

    private val mutableOperation = MutableLiveData<Operation?>()
    val operation: LiveData<Operation?> = mutableOperation

    // Becomes true once a detail page has been opened
    private val mutableInStore = MutableLiveData<Boolean?>(false)
    val inStore: LiveData<Boolean?> = mutableInStore

    fun searchByEan(ean: Ean, inStore: Boolean) {
        viewModelScope.launch {
            // Set once the coroutine runs, before collection starts, so retry reuses these exact
            // arguments.
            cachedArguments = CachedArguments(ean, inStore)
            val flow = getDetailPageUrlUseCase
                    .searchByScannedCode(ean, inStore)
            flow.collect {
                updateState(it)
            }
        }
    }

    fun retry() {
        // Throws IllegalStateException if searchByEan has never run. Each retry launches a new
        // collection without cancelling any earlier one.
        cachedArguments ?.let {
            searchByEan(it.ean, it.inStore)
        } ?: error("no cached data available, cannot retry")
    }

    private fun updateState(result: Operation) {
        // Published before the branch, so observers get every result, including Progress and
        // Failure.
        mutableOperation.value = result
        when (result) {
            is Operation.Progress -> {
                val progress = result.value
            }
            is Operation.Success -> {
                // The success value must be a String, or the cast throws.
                openProductDetailPageUseCase.openDetailPage(result.value as String)
                mutableInStore.value = true
            }
            is Operation.Failure -> {
                val t = result.value
            }
        }
    }

}
