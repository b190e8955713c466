package app.look

import com.selverel.mfemakeupkit.effects.MFEMakeupLook
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import kotlinx.serialization.json.JsonArray

/**
 * Builds the kit's looks from the rendering data that the beauty-mirror API sends with looks and
 * products.
 */
class DefaultMakeupLookProvider : MakeupLookProvider {
    /** The rendering data of the products last applied, by category. */
    private val categories = mutableMapOf<String, JsonArray>()

    override fun prepare() {
        categories.clear()
    }

    override fun lookForLook(look: Look): MFEMakeupLook = look.selverelRenderData.toLook()

    override fun lookForRenderItems(renderItems: List<RenderItem>): MFEMakeupLook {
        renderItems.forEach { item -> item.selverelRenderingData?.let { categories[item.category] = it } }
        return JsonArray(renderItems.flatMap { it.selverelRenderingData.orEmpty() }).toLook()
    }

    override fun lookForRenderItem(renderItem: RenderItem): MFEMakeupLook = lookForRenderItems(listOf(renderItem))

    override fun lookForCategory(category: String): MFEMakeupLook = categories[category].toLook()

    override fun emptyLook(): MFEMakeupLook = MFEMakeupLook()

    private fun JsonArray?.toLook(): MFEMakeupLook = if (this == null) emptyLook() else MFEMakeupLook(toString())
}
