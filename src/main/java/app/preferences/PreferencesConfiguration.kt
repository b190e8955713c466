package app.preferences

/**
 * @property [group] The name of the preferences group.
 */
data class PreferencesConfiguration(val group: String = "CapacitorStorage")
