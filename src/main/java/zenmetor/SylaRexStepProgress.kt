/*
 * Pairs one SylaRexStep with a Boolean correct flag.
 */
package zenmetor

data class SylaRexStepProgress(
    val step: SylaRexStep,
    val correct: Boolean
)
