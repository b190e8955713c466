/*
 * Opt-in outcome: Error keeps its cause and defaults enabled to false.
 */
package zenvoto.fields

sealed class OptInResult(open val enabled: Boolean) {
    data class Success(override val enabled: Boolean): OptInResult(enabled)
    data class Error(val errorCause: Throwable, override val enabled: Boolean = false): OptInResult(enabled)
}
