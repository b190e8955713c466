package app.seldaro

import app.product.ProductIdMapper
import app.render.ProductListMode as RenderViewType
import app.strings2.ResourceProvider
import app.resources4.StringResources
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.RenderItem
import kotlinx.serialization.json.JsonArray

/**
 * Turns beauty mirror products into [RenderItem]s and groups them into
 * titled sections for the render views.
 */
class RenderItemGrouper(
    private val resources: ResourceProvider,
) {

    /**
     * Converts products into [RenderItem]s, skipping products without a render id.
     */
    fun toRenderItems(
        products: List<Product>,
        data: JsonArray?,
    ): List<RenderItem> = products.mapNotNull { product ->
        ProductIdMapper.map(product).id.ifBlank { null } ?: return@mapNotNull null
        // affiliateId is always empty here, and every item shares the same data array.
        RenderItem(
            product = product,
            category = product.category.orEmpty(),
            color = "",
            selverelRenderingData = data,
        )
    }

    /**
     * Groups a product list into section-titled maps.
     *
     * Duplicate products are dropped first.
     * - [RenderViewType.LOOK]: rendered items under a single "all products" header
     * - other view types: all items under the "all products" header, followed by
     *   one section per category when there is more than one category
     */
    fun groupIntoSections(
        products: List<RenderItem>?,
        renderViewType: RenderViewType
    ): Map<String, List<RenderItem>> {
        // A null list gives an empty map rather than an "all products" section with no items.
        products ?: return emptyMap()
        val distinctProducts = products
            .distinctBy { ProductIdMapper.map(it.product).baseId() }
        val groupedItems = groupByCategory(distinctProducts)
        // Both branches return insertion-ordered maps, so the "all products" section always comes
        // first.
        return if (renderViewType == RenderViewType.LOOK) {
            buildLookSections(groupedItems, distinctProducts)
        } else {
            buildTabSections(groupedItems, distinctProducts)
        }
    }

    /**
     * Groups items by their product category.
     */
    fun groupByCategory(
        distinctProducts: List<RenderItem>
    ) = distinctProducts.groupBy { it.category }

    /**
     * Rendered items only, under a single "all products" header — Look view.
     */
    fun buildLookSections(
        groupedItems: Map<String, List<RenderItem>>,
        distinctProducts: List<RenderItem>
    ) = mutableMapOf<String, List<RenderItem>>().apply {
        val allProductsTitle = resources.getString(
            StringResources.beauty_mirror_all_products
        )
        // Items that are not rendered are left out of the Look view entirely.
        this[allProductsTitle] = distinctProducts.filter { it.isRendered }
    }

    /**
     * Single "all products" header containing all products,
     * then category-specific sections appended below.
     */
    fun buildTabSections(
        groupedItems: Map<String, List<RenderItem>>,
        distinctProducts: List<RenderItem>
    ) = mutableMapOf<String, List<RenderItem>>().apply {
        val allProductsTitle = resources.getString(
            StringResources.beauty_mirror_all_products
        )
        this[allProductsTitle] = distinctProducts
        // With only one category, its section would repeat "all products", so no category sections
        // are added.
        if (groupedItems.size > 1) {
            groupedItems.keys.forEach { categoryTitle ->
                groupedItems[categoryTitle]?.let {
                    // The sort is stable, so items keep their input order within the rendered and
                    // unrendered groups.
                    this[categoryTitle] = it.sortedWith(RenderedLastComparator)
                }
            }
        }
    }

    /**
     * Sorts false before true, so unrendered items come first and rendered items come last.
     */
    private object RenderedLastComparator : Comparator<RenderItem> {
        override fun compare(a: RenderItem, b: RenderItem): Int {
            return compareValues(a.isRendered, b.isRendered)
        }
    }
}
