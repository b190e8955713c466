/*
 * Serves one fragment page per map key, using the key both as the tab title and as the fragment's
 * sub-category id.
 */
package com.talsarex.seldaro.ui.bm_products

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talsarex.seldaro.model.RenderItem

class ProductListPagerAdapter(
    fragmentManager: FragmentManager,
    private val productListMap: Map<String, List<RenderItem>>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = productListMap.size

    override fun getPageTitle(position: Int): CharSequence? {
        // Page order is the map's key iteration order, and the lists in the map are never read
        // here.
        return productListMap.keys.elementAt(position)
    }

    override fun getItem(position: Int): ProductListFragment {
        val subCategoryId = productListMap.keys.elementAt(position)
        return ProductListFragment.newInstance(subCategoryId)
    }
}
