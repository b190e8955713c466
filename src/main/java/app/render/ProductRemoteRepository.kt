/*
 * Serves beauty mirror data as Resource observables built from the remote SeldaRoApi. Each query
 * reaches the service through apiObservable and tags its request with apiVersion. Look, look
 * response, make-up categories and category colors first try their own cache; when that cache is
 * fresh and holds data, they emit a single success without a request. Network results for looks,
 * look responses and colors pass through ResponseTransformer and then cacheTransformer, which
 * stores successful data, while categories are stored by toCategories instead. Color products are
 * filtered by category and color and turned into RenderItems, with the item whose first variant
 * matches the selected variant marked as rendered.
 */
package app.render

import app.seldaro.MakeUpCategoryMapper
import app.seldaro.api.SeldaRoApi
import app.seldaro.api.GetSelverelApiVersionUseCase
import app.cache.Cache
import app.data.network.ErrorMapper
import app.data.network.Resource
import app.data.network.ResourceStatus
import app.data.network.ResponseTransformer
import app.environment.RemoteServiceType
import app.factory.ServiceRepository
import app.product.ProductIdMapper.filterVariantsByColor
import app.product.ProductIdMapper.firstVariantOrDefault
import cache.CategoryColorsCache
import cache.ListCache
import cache.LookCache
import cache.LookResponseCache
import com.talsarex.base.product.FinishFilter
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.CategoryColors
import com.talsarex.seldaro.model.ColorProducts
import com.talsarex.seldaro.model.MakeUpCategories
import com.talsarex.seldaro.model.MakeUpCategory
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.model.article.seldaro.look.LookResponse
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import java.util.concurrent.TimeUnit

/**
 * Loads beauty mirror data from the remote API. Looks, look responses, make-up categories
 * and category colors are served from ten-minute caches while those are fresh.
 */

class ProductRemoteRepository(
    private val remoteServicesProvider: ServiceRepository,
    private val getSelverelApiVersionUseCase: GetSelverelApiVersionUseCase
) : SeldaRoDataRepository {

    /**
     * All four caches are built with a ten-minute lifetime and belong to this repository instance,
     * so separate instances do not share cached data.
     */
    private val lookCache = LookCache(10, TimeUnit.MINUTES)
    private val lookResponseCache = LookResponseCache(10, TimeUnit.MINUTES)
    private val makeUpCategoriesCache = ListCache(10, TimeUnit.MINUTES)
    private val categoryColorsCache = CategoryColorsCache(10, TimeUnit.MINUTES)
    /**
     * The use case resolves this on first use, and every later request of this instance reuses
     * that value.
     */
    private val apiVersion: String by lazy {
        getSelverelApiVersionUseCase().version
    }
    /**
     * This is a getter, so each access asks remoteServicesProvider for the service observable
     * again, and every query flatMaps over it to reach the API.
     */
    private val apiObservable: Observable<SeldaRoApi>
        get() = remoteServicesProvider.getServiceObservable(RemoteServiceType.AppShire, SeldaRoApi::class.java).cast(SeldaRoApi::class.java)

    override val makeUpCategories: Observable<Resource<MakeUpCategories>>
        get() {
            // A hit needs both a fresh cache and stored items; otherwise the request goes to the
            // network.
            if (makeUpCategoriesCache.isFresh()) {
                val items = makeUpCategoriesCache.items
                if (items != null) {
                    // toCategories maps the cached list into list items and also calls storeItems
                    // again with the same list.
                    return Observable.just((items as List<MakeUpCategory>).toCategories())
                }
            }
            return apiObservable.flatMap {
                it
                    .getMakeUpCategories(apiVersion)
                    .toObservable()
                    .map { response ->
                        if (response.isSuccessful()) {
                            // A successful response with a null or empty body makes toCategories
                            // return null, so it also becomes an error.
                            response.body().toCategories()
                                ?: Resource.error<MakeUpCategories>(ErrorMapper.fromResponse(response))
                        } else {
                            Resource.error<MakeUpCategories>(ErrorMapper.fromResponse(response))
                        }
                    }
            }
        }

    override fun getCategoryColors(category: String): Observable<Resource<CategoryColors>> {
        // The cached colors are looked up for the given category, and a null result falls through
        // to the API call.
        if (categoryColorsCache.isFresh()) {
            val colors = categoryColorsCache.getColors(category)
            if (colors != null) {
                return Observable.just(colors.toResource())
            }
        }

        return apiObservable.flatMap { service ->
            val response: Observable<Resource<CategoryColors>> =
                service
                    .getCategoryColors(category, apiVersion)
                    .toObservable()
                    .compose<Resource<CategoryColors>>(ResponseTransformer.transformer<CategoryColors>())
            // Successful results are written to categoryColorsCache only when the observable
            // emits, not when this method returns.
            response.compose<Resource<CategoryColors>>(cacheTransformer<CategoryColors>(categoryColorsCache))
        }
    }

    override val look: Observable<Resource<Look>>
        get() {
            // This is the same fresh-and-non-null check as for categories; a hit emits one success
            // and completes without calling the API.
            if (lookCache.isFresh()) {
                val look = lookCache.look
                if (look != null) {
                    return Observable.just(look.toResource())
                }
            }

            // doOnError only prints the stack trace, and the error still reaches the subscriber.
            return apiObservable.flatMap { service ->
                service
                    .getLook(apiVersion)
                    .toObservable()
                    .compose<Resource<Look>>(ResponseTransformer.transformer<Look>())
                    .compose<Resource<Look>>(cacheTransformer<Look>(lookCache))
                    .doOnError { it.printStackTrace() }
            }
        }

    override val lookResponse: Observable<Resource<LookResponse>>
        get() {
            // This follows the look path, but with no error logging.
            if (lookResponseCache.isFresh()) {
                val response = lookResponseCache.response
                if (response != null) {
                    return Observable.just(response.toResource())
                }
            }

            return apiObservable.flatMap { service ->
                service
                    .getLookResponse(apiVersion)
                    .toObservable()
                    .compose<Resource<LookResponse>>(ResponseTransformer.transformer<LookResponse>())
                    .compose<Resource<LookResponse>>(cacheTransformer<LookResponse>(lookResponseCache))
            }
        }

    private fun MakeUpCategory.toModel(): MakeUpCategoryListItem = MakeUpCategoryMapper.toListItem(this)

    /**
     * Wrapping cacheResources in a transformer lets it be applied with compose right after
     * ResponseTransformer.
     */
    private fun <T> cacheTransformer(cache: Cache<T>): ObservableTransformer<Resource<T>, Resource<T>> {
        return ObservableTransformer { t -> cacheResources(cache, t) }
    }

    // Stores the data of every successful resource in the cache and passes the resource on unchanged.
    private fun <T> cacheResources(
        cache: Cache<T>,
        resourceObservable: Observable<Resource<T>>
    ): Observable<Resource<T>> {
        // The put runs inside map, so nothing is cached until someone subscribes and a SUCCESS
        // resource with non-null data arrives; error and other resources pass through without a
        // put.
        return resourceObservable
            .map { resource ->
                if (resource.status == ResourceStatus.SUCCESS) {
                    resource.data?.let { cache.put(it) }
                }
                resource
            }
    }

    /**
     * Wraps any non-null value as a success resource, both for cache hits and for mapped response
     * bodies.
     */
    fun <T : Any> T.toResource(): Resource<T> = Resource.success(this)

    override fun getColorProducts(
        category: String,
        color: String
    ): Observable<Resource<List<RenderItem>>> {
        // This call is not cached: each call requests the products with a null hash and converts
        // the response in mapColorProductsToRender.
        return apiObservable.flatMap { service ->
            service.getColorProducts(category, color, hash = null, apiVersion = apiVersion)
                .toObservable()
                .mapColorProductsToRender(color, category)
        }
    }

    override fun getProduct(productId: String): Observable<Resource<Product>> {
        // This call is not cached, and a successful response with no body is reported as an error
        // built from that response.
        return apiObservable.flatMap { service ->
            service.getProduct(productId, apiVersion).toObservable().map { response ->
                if (response.isSuccessful()) {
                    response.body()?.toResource()
                        ?: Resource.error<Product>(ErrorMapper.fromResponse(response))
                } else {
                    Resource.error<Product>(ErrorMapper.fromResponse(response))
                }
            }
        }
    }

    private fun Observable<Response<ColorProducts>>.mapColorProductsToRender(
        targetColor: String,
        categoryName: String
    ): Observable<Resource<List<RenderItem>>> {
        return flatMap { renderResponse ->
            if (renderResponse.isSuccessful()) {
                val colorProducts = renderResponse.body()
                if (colorProducts != null) {
                    val filteredProducts = colorProducts.products
                        .filter { product -> product.category == categoryName }
                        .filterVariantsByColor(targetColor)

                    // The selected variant is the first variant of the first filtered product that
                    // has any; for products [A with no variants, B with b1 and b2], it is b1.
                    val selectedVariant = filteredProducts.firstNotNullOfOrNull { it.variants.firstOrNull() }
                    val targetVariantId = selectedVariant?.id
                    // A null or blank variant id, or an empty filtered list, gives an error
                    // resource built from the response, even though the response itself succeeded.
                    if (targetVariantId != null && !targetVariantId.isBlank() && filteredProducts.isNotEmpty()) {
                        // Only the filtered products are kept, so render items are built from the
                        // matches alone.
                        val filtered = colorProducts.copy(products = filteredProducts)
                        Observable.just(
                            buildRenderItems(filtered, categoryName, targetVariantId).toResource()
                        )
                    } else {
                        Observable.just(Resource.error<List<RenderItem>>(ErrorMapper.fromResponse(renderResponse)))
                    }
                } else {
                    Observable.just(Resource.error<List<RenderItem>>(ErrorMapper.fromResponse(renderResponse)))
                }
            } else {
                Observable.just(Resource.error<List<RenderItem>>(ErrorMapper.fromResponse(renderResponse)))
            }
        }
    }

    private fun buildRenderItems(
        colorProducts: ColorProducts,
        categoryName: String,
        targetVariantId: String
    ): List<RenderItem> {
        // Each filtered product becomes one item; with A (first variant a1), B (first variant b1)
        // and target a1, A is rendered and B is not.
        return colorProducts.products.map { product ->
            val isSelected = product.firstVariantOrDefault().id == targetVariantId
            // selverelRenderingData wraps the first variant's render data in a one-element
            // JsonArray, or stays null when that data is absent.
            RenderItem(
                product = product,
                category = categoryName,
                finish = formatFinish(product, categoryName),
                color = colorProducts.color,
                isRendered = isSelected,
                filterGroups = colorProducts.filterGroups,
                selverelRenderingData = product.firstVariantOrDefault().selverelRenderData?.let { JsonArray(listOf(it)) }
            )
        }
    }

    private fun Product.getFinishFilter(): FinishFilter {
        // The !! throws when the first variant has no finish filters, so callers must check for
        // that first, as formatFinish does.
        return this.firstVariantOrDefault().finishFilters.firstOrNull()!!
    }

    // Finish name with its first character in title case, or the category name when there is none.
    private fun formatFinish(product: Product, categoryName: String): String {
        // This guard keeps getFinishFilter from reaching its !! on an empty list.
        if (product.firstVariantOrDefault().finishFilters.isEmpty()) return categoryName
        // Title case uses the default locale, so a finish named matte becomes Matte, and a null
        // name falls back to the category.
        return product.getFinishFilter().name?.replaceFirstChar { firstChar ->
            firstChar.titlecase(Locale.getDefault())
        } ?: categoryName
    }

    /**
     * Returns null for a null or empty list so callers can turn it into an error; a non-empty list
     * is mapped to list items and stored in makeUpCategoriesCache as a side effect.
     */
    private fun List<MakeUpCategory>?.toCategories(): Resource<MakeUpCategories>? {
        return if (this != null && isNotEmpty()) {
            MakeUpCategories(map { it.toModel() }).also { makeUpCategoriesCache.storeItems(this) }.toResource()
        } else {
            null
        }
    }
}
