package app.compose.icons

/** The kind of an info message, which picks its icon. */
enum class InfoType { Success, Error }
