/*
 * Resolves the search API for the app backend on each call, runs the query, and reduces the answer
 * to its status code and body.
 */
package productsearch

import app.environment.RemoteServiceType
import app.factory.ServiceRepository
import network.ApiResponse

/**
 * Searches a product on the app backend (RemoteServiceType.AppShire).
 */
class ProductSearchRepository(private val provider: ServiceRepository) {
    suspend fun search(query: String, isUrl: Boolean): ApiResponse {
        val api = provider.getServiceSuspend(RemoteServiceType.AppShire, ProductSearchApi::class.java) as ProductSearchApi
        val response = api.search(query, isUrl)
        // A failed answer keeps its status with a null body, so a 404 becomes ApiResponse(404,
        // null).
        return ApiResponse(response.code(), response.body())
    }
}
