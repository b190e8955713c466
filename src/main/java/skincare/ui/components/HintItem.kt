package skincare.ui.components

/** A hint row of the intro overlay: its text and icon. */
data class HintItem(val text: Int, val icon: Int)
