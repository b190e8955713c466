// Stand-in for Airship's InAppMessage (urbanairship-automation, not on Maven Central).
package com.urbanairship.iam

import com.urbanairship.json.JsonMap

class InAppMessage(val name: String?, val extras: JsonMap = JsonMap(emptyMap()))
