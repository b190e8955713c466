/*
 * Reads the index as a Number and looks it up in languages, which throws when it is out of range.
 * The key returned is always null.
 */
package app.setup

import com.talsarex.base.locale.DisplayLanguage

class LanguageKeyLambda(
    val languages: List<DisplayLanguage>
) : (Any?) -> Any? {
    fun getItemKey(index: Int): Any? {
        languages[index]
        return null
    }

    override fun invoke(p0: Any?): Any? {
        return getItemKey((p0 as Number).toInt())
    }
}
