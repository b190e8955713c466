package com.talsarex.main.ui.settings

import com.airbnb.android.showkase.annotation.ShowkaseRoot
import com.airbnb.android.showkase.annotation.ShowkaseRootModule

/** The root module that the debug settings' Showkase entry names (ShowcaseIntents). The tree annotates no composable, colour or typography for Showkase, so its processor would generate no codegen: the browser shows its empty catalogue. */
@ShowkaseRoot
class ShowCaseRootModule : ShowkaseRootModule
