package app.compose.icons

/** What an info overlay reports (written from its callers). */
enum class InfoType {
    Success,
    Error,
}
