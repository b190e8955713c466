package callback

/** A listener told one value: a result, or an error or null. */
typealias Callback = (Any?) -> Unit
