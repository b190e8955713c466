// Stand-in for Airship's InAppAutomation (urbanairship-automation, not on Maven Central): called members only.
package com.urbanairship.automation

import com.urbanairship.iam.InAppMessageManager

class InAppAutomation private constructor() {
    val inAppMessageManager = InAppMessageManager()

    companion object {
        private val instance by lazy { InAppAutomation() }

        @JvmStatic
        fun shared(): InAppAutomation = instance
    }
}
