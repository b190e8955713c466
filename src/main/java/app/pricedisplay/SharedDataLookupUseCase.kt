/*
 * Looks up render items by key in the shared data, returning an empty list when the data or entry
 * is missing.
 */
package app.pricedisplay

import app.render.SharedDataRepository
import com.talsarex.seldaro.model.RenderItem

class SharedDataLookupUseCase(private val sharedDataRepository: SharedDataRepository) {

    fun getListByKey(key: String?): List<RenderItem> {
        return sharedDataRepository.getSharedData()?.get(key) ?: emptyList()
    }
}
