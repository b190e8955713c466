// Stand-in for the Zenvoto SDK's configuration and its builder (the push/marketing SDK is not on Maven Central): called members only.
package hm

import android.app.Application

class k_2 private constructor(val application: Application, val applicationCode: String?, val verboseLogging: Boolean) {

    class a_2 {
        private var application: Application? = null
        private var applicationCode: String? = null
        private var verboseLogging = false

        fun a(application: Application): a_2 = apply { this.application = application }

        fun b(applicationCode: String?): a_2 = apply { this.applicationCode = applicationCode }

        fun e(): a_2 = apply { verboseLogging = true }

        fun c(): k_2 = k_2(requireNotNull(application) { "application must be set" }, applicationCode, verboseLogging)
    }
}
