// Stand-in for the Zenvoto SDK's configuration and its builder (the push/marketing SDK is not on Maven Central): called members only.
package hm

import android.app.Application

class ZenvotoConfig private constructor(val application: Application, val applicationCode: String?, val verboseLogging: Boolean) {

    class Builder {
        private var application: Application? = null
        private var applicationCode: String? = null
        private var verboseLogging = false

        fun application(application: Application): Builder = apply { this.application = application }

        fun applicationCode(applicationCode: String?): Builder = apply { this.applicationCode = applicationCode }

        fun enableVerboseLogging(): Builder = apply { verboseLogging = true }

        fun build(): ZenvotoConfig = ZenvotoConfig(requireNotNull(application) { "application must be set" }, applicationCode, verboseLogging)
    }
}
