/*
 * status holds the exact text that is reported, which is the same as the constant's name.
 */
package plugins

/**
 * Outcome of the consent-migration check that ConsentPlugin.getOTSConsents reports as "status".
 */
enum class MigrationStatus(val status: String) {
    NO_MIGRATION_NEEDED("NO_MIGRATION_NEEDED"),
}
