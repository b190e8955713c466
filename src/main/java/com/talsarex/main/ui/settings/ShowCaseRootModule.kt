package com.talsarex.main.ui.settings

import com.airbnb.android.showkase.annotation.ShowkaseRoot
import com.airbnb.android.showkase.annotation.ShowkaseRootModule

/** The root module that the debug settings' Showkase entry names (ShowcaseIntents). No composable, colour or typography is annotated for Showkase, so the browser shows its empty catalogue. */
@ShowkaseRoot
class ShowCaseRootModule : ShowkaseRootModule
