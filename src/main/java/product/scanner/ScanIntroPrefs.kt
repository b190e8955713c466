package product.scanner

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Stores whether the intro for product scanning has been shown already.
 */
class ScanIntroPrefs(
    private val sharedPrefs: SharedPreferences
) {
    private companion object

    fun markIntroShown() {
        sharedPrefs.edit {
            // This key must match the one read in isIntroShown.
            putBoolean("did_show_product_scan_intro", true)
        }
    }

    fun isIntroShown(): Boolean {
        // Defaults to false, so the intro is shown until markIntroShown has been called.
        return sharedPrefs.getBoolean("did_show_product_scan_intro", false)
    }
}
