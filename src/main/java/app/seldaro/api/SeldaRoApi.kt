package app.seldaro.api

import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.CategoryColors
import com.talsarex.seldaro.model.ColorProducts
import com.talsarex.seldaro.model.MakeUpCategory
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's beauty-mirror API. */
interface SeldaRoApi {
    @GET("beautymirror/categories")
    fun getMakeUpCategories(@Query("apiVersion") apiVersion: String): Single<Response<List<MakeUpCategory>>>

    @GET("beautymirror/colors")
    fun getCategoryColors(
        @Query("category") category: String,
        @Query("apiVersion") apiVersion: String,
    ): Single<Response<CategoryColors>>

    @GET("beautymirror/look")
    fun getLook(@Query("apiVersion") apiVersion: String): Single<Response<Look>>

    @GET("beautymirror/looks")
    fun getLookResponse(@Query("apiVersion") apiVersion: String): Single<Response<LookResponse>>

    @GET("beautymirror/colorproducts")
    fun getColorProducts(
        @Query("category") category: String,
        @Query("color") color: String,
        @Query("hash") hash: String?,
        @Query("apiVersion") apiVersion: String,
    ): Single<Response<ColorProducts>>

    @GET("beautymirror/product")
    fun getProduct(
        @Query("productId") productId: String,
        @Query("apiVersion") apiVersion: String,
    ): Single<Response<Product>>
}
