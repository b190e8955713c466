// Stand-in for Airship's ResolutionInfo (urbanairship-automation, not on Maven Central).
package com.urbanairship.iam

class ResolutionInfo(val type: String)
