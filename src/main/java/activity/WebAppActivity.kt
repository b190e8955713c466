package activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompatActivity that the app's screens and the web bridge are built on.
 */
open class WebAppActivity : AppCompatActivity()
