/*
 * Searches products by query or URL and reports progress as a Flow of Result: loading first, then
 * either success with the detail page URL or a failure. searchByScannedCode waits for connectivity
 * and returns NoInternet without one. searchProduct calls the repository and maps the response.
 */
package product.scanner

import app.connectivity.ConnectivityMonitor
import app.result.Result
import com.talsarex.scanner.data.DetailPage
import com.talsarex.scanner.data.ProductSearchFailure
import ean.Ean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import network.ApiResponse
import productsearch.ProductSearchRepository

class ProductSearchUseCase(
    private val repository: ProductSearchRepository,
    private val connectionMonitor: ConnectivityMonitor
) {
    private fun mapFailure(result: ApiResponse): ProductSearchFailure {
        // Checks run in order: a 400 means an invalid EAN, a missing body is a general error, and
        // a body without a URL means the product was not found.
        return when {
            result.code == 400 -> ProductSearchFailure.InvalidEAN(
                IllegalArgumentException()
            )

            result.body == null -> ProductSearchFailure.GeneralError(null)
            (result.body as DetailPage?)?.url == null -> ProductSearchFailure.ProductNotFound(null)
            else -> ProductSearchFailure.GeneralError(null)
        }
    }

    private fun extractProductId(result: ApiResponse): String? {
        val page = result.body as DetailPage?
        return page?.url
    }

    fun searchProduct(
        query: String,
        isUrl: Boolean,
    ): Flow<Result> {
        return flow {
            emit(Result.loading)
            // Any exception thrown by the repository becomes a GeneralError that carries the
            // throwable.
            runCatching {
                repository.search(query, isUrl).also { extractProductId(it) }
            }
                .onSuccess { result ->
                    extractProductId(result)?.let { productId ->
                        emit(Result.Success(productId))
                    } ?: run {
                        // Reached only when there is no URL; a body with a URL counts as success
                        // whatever the response code.
                        val failure = mapFailure(result)
                        emit(Result.Failure(failure))
                    }
                }
                .onFailure {
                    emit(Result.Failure(ProductSearchFailure.GeneralError(it)))
                }
        }
    }

    /** Entry point for scanned codes; skips the network call offline. */
    suspend fun searchByScannedCode(
        code: Ean,
        isUrl: Boolean,
    ): Flow<Result> = if (connectionMonitor.awaitConnectivity()) {
        searchProduct(code.value, isUrl)
    } else {
        // Emits a single failure with no loading state, and the repository is never called.
        flowOf(Result.Failure(ProductSearchFailure.NoInternet))
    }
}
