package callback

/** A listener told one value: a result, or an error or null (written from EventReporter, which calls it). */
typealias Callback = (Any?) -> Unit
