/*
 * A key function that ignores its argument and always returns null.
 */
package app.setup

object NoKeyLambda : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return null
    }
}
