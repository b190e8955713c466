// Stand-in for Instana's Android agent configuration (the agent is not on Maven Central): called members only.
package com.instana.android.core

class InstanaConfig(
    val key: String,
    val reportingURL: String,
    val collectionEnabled: Boolean = true,
)
