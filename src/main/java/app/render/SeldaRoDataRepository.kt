package app.render

import app.data.network.Resource
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.CategoryColors
import com.talsarex.seldaro.model.MakeUpCategories
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import io.reactivex.Observable

/** The beauty mirror's data from the backend. */
interface SeldaRoDataRepository {
    val makeUpCategories: Observable<Resource<MakeUpCategories>>
    val look: Observable<Resource<Look>>
    val lookResponse: Observable<Resource<LookResponse>>

    fun getCategoryColors(category: String): Observable<Resource<CategoryColors>>

    fun getColorProducts(category: String, color: String): Observable<Resource<List<RenderItem>>>

    fun getProduct(productId: String): Observable<Resource<Product>>
}
