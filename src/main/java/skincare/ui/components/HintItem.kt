package skincare.ui.components

/** A hint row of the intro overlay: its text and icon (written from its caller, IntroOverlay). */
data class HintItem(val text: Int, val icon: Int)
