// Stand-in for Airship's InAppMessage (urbanairship-automation, not on Maven Central).
package com.urbanairship.iam

class InAppMessage(val name: String?, val extras: Map<String, String> = emptyMap())
