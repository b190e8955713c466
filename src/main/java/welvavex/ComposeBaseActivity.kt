package welvavex

import app.base.ui.LocaleActivity

/**
 * The base of the Compose debug screens: an activity in the user's selected locale.
 */
abstract class ComposeBaseActivity : LocaleActivity()
