package com.talsarex.main.ui.settings

import com.airbnb.android.showkase.annotation.ShowkaseRoot
import com.airbnb.android.showkase.annotation.ShowkaseRootModule

/** The root module that the debug settings' Showkase entry names (ShowcaseIntents); Showkase's processor generates its codegen. */
@ShowkaseRoot
class ShowCaseRootModule : ShowkaseRootModule
