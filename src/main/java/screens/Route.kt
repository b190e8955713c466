package screens

import app.lifecycle.PageView

/** A beauty-mirror screen's page view, by its tracking name (written from the mirror screens that track it). */
data class Route(val name: String) : PageView
