// Stand-in for Airship's AirshipConfigOptions (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship

import android.content.Context

class AirshipConfigOptions private constructor(builder: Builder) {
    val developmentAppKey: String? = builder.developmentAppKey
    val developmentAppSecret: String? = builder.developmentAppSecret
    val productionAppKey: String? = builder.productionAppKey
    val productionAppSecret: String? = builder.productionAppSecret
    val inProduction: Boolean = builder.inProduction

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var inProduction = false
        /**
         * The log level stays in this builder and never reaches the built options, unlike Airship,
         * whose options keep it as developmentLogLevel.
         */
        internal var developmentLogLevel = 0

        /** The real one reads airshipconfig.properties from the assets; there is none here. */
        fun applyDefaultProperties(context: Context): Builder = this
        fun setDevelopmentLogLevel(level: Int): Builder = apply { developmentLogLevel = level }
        fun setInProduction(inProduction: Boolean): Builder = apply { this.inProduction = inProduction }
        fun setDevelopmentAppKey(key: String?): Builder = apply { developmentAppKey = key }
        fun setDevelopmentAppSecret(secret: String?): Builder = apply { developmentAppSecret = secret }
        fun setProductionAppKey(key: String?): Builder = apply { productionAppKey = key }
        fun setProductionAppSecret(secret: String?): Builder = apply { productionAppSecret = secret }
        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
