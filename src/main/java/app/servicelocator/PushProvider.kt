package app.servicelocator

/** The push provider that serves the current market, and with it the inbox that opens. */
enum class PushProvider { ZENVOTO, AIRSHIP }
