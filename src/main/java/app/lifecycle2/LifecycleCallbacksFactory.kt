/*
 * Builds lifecycle callbacks that count a given latch down, and a subclass can override
 * createCallbacks to return different callbacks.
 */
package app.lifecycle2

import android.app.Application
import java.util.concurrent.CountDownLatch

open class LifecycleCallbacksFactory {

    open fun createCallbacks(latch: CountDownLatch): Application.ActivityLifecycleCallbacks {
        return LatchLifecycleCallbacks(latch)
    }
}
