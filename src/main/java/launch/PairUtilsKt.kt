/*
 * Collects the first element of each pair, keeping nulls and duplicates in order.
 */
package launch

internal fun List<Pair<String?, String?>>.extractKeys(): List<String?> {
    return this.map { it.first }
}
