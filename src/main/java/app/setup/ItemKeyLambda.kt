/*
 * Maps a list index, given as any Number, to the key that the supplied key function returns for
 * the country at that index.
 */
package app.setup

import com.talsarex.base.locale.DisplayCountry

class ItemKeyLambda(
    val key: (Any?) -> Any?,
    val countries: List<DisplayCountry>
) : (Any?) -> Any? {
    fun getItem(index: Int) =
        key.invoke(countries[index])

    override fun invoke(p0: Any?): Any? {
        return getItem((p0 as Number).toInt())
    }
}
