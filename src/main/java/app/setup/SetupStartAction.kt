package app.setup

/**
 * What the tenant selection does at its start and on confirmation (see SetupStartupDecider).
 */
enum class SetupStartAction { SKIP, INITIAL, CHANGED, UNCHANGED }
