/*
 * Starts the text code scanner activity from the held Context.
 */
package product.scanner

import android.content.Context
import android.content.Intent
import com.talsarex.scanner.ui.TextCodeScannerActivity

class ScannerLauncher(
    private val app: Context
) {
    fun launchScanner() {
        val intent = Intent(
            app,
            TextCodeScannerActivity::class.java
        ).apply {
            // Needed when the Context is not an activity, such as the Application.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        app.startActivity(intent)
    }
}
