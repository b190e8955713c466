/*
 * A nested sealed hierarchy of steps. The intermediate sealed classes group the leaf objects, so a
 * when can match a whole group, such as any Scanning region, or a single step. Preparing and
 * Finished are standalone leaves.
 */
package zenmetor

sealed class SylaRexStep {
    object Preparing: SylaRexStep()

    /**
     * Verifying holds only the Checking group: two lighting leaves plus Position.
     */
    sealed class Verifying: SylaRexStep() {
        sealed class Checking: Verifying() {
            sealed class Lighting: Checking() {
                object Bright: Lighting()
                object Dim: Lighting()
            }
            object Position: Checking()
        }

    }
    sealed class Analyzing: SylaRexStep() {
        sealed class Scanning: Analyzing() {
            object Forehead: Scanning()
            object Cheek: Scanning()
            object Chin: Scanning()
            object Nose: Scanning()
            object Eyes: Scanning()
        }

        /**
         * Finishing groups the two Reviewing leaves together with Completed.
         */
        sealed class Finishing: Analyzing() {
            sealed class Reviewing: Finishing() {
                object Summary: Reviewing()
                object Saved: Reviewing()
            }
            object Completed: Finishing()
        }
    }

    /**
     * Under Retrying, the Pending leaves Timeout, Unknown and Aborted sit beside Success.
     */
    sealed class Rechecking: SylaRexStep() {
        sealed class Retrying: Rechecking() {
            sealed class Pending: Retrying() {
                object Timeout: Pending()
                object Unknown: Pending()
                object Aborted: Pending()
            }
            object Success: Retrying()
        }
    }
    object Finished: SylaRexStep()
}
