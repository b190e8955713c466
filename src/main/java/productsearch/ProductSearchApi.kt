/*
 * Retrofit declaration of GET productsearch: query carries the EAN or the URL, isUrl says which it
 * is, and the raw Response keeps the HTTP status.
 */
package productsearch

import com.talsarex.scanner.data.DetailPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's product search: a scanned EAN or shop URL gives the product's detail page.
 */
internal interface ProductSearchApi {
    @GET("productsearch")
    suspend fun search(@Query("query") query: String, @Query("isUrl") isUrl: Boolean): Response<DetailPage>
}
