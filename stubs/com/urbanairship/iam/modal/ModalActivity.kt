// Stand-in for Airship's in-app modal screen (urbanairship-automation, not on Maven Central).
package com.urbanairship.iam.modal

import androidx.activity.ComponentActivity

class ModalActivity : ComponentActivity()
