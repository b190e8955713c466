package app.look

import com.selverel.mfemakeupkit.effects.MFEMakeupLook
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look

/** Turns looks and rendered products into the make-up kit's looks. */
interface MakeupLookProvider {
    fun prepare()

    fun lookForLook(look: Look): MFEMakeupLook

    fun lookForRenderItems(renderItems: List<RenderItem>): MFEMakeupLook

    fun lookForRenderItem(renderItem: RenderItem): MFEMakeupLook

    fun lookForCategory(category: String): MFEMakeupLook

    fun emptyLook(): MFEMakeupLook
}
