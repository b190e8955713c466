package ui.feedback

/** The button that closed an alert dialog. */
enum class DialogResult { POSITIVE, NEGATIVE }
