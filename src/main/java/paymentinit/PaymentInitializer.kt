/*
 * Navigates the current host activity to the payment destination, passing the mode as a JSON
 * string and turning off the transition animation, with the work launched in the given scope.
 */
package paymentinit

import android.content.Intent
import com.talsarex.main.payment.PaymentInitMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.lifecycle3.ActivityTracker
import androidx.navigation.ActivityNavigator
import app.resources10.Destinations

class PaymentInitializer(private val uiScope: CoroutineScope) {

    fun initPayment(mode: PaymentInitMode) {
        uiScope.launch {
            val activity = ActivityTracker.getCurrentHost()
            // With no current host, requireNotNull throws IllegalArgumentException inside the
            // coroutine, so nothing is navigated.
            requireNotNull(activity)

            activity.navigate(
                Destinations.toPayment(
                    Json.encodeToString(mode),
                ),
                ActivityNavigator.Extras.Builder().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).build()
            )
        }
    }
}
