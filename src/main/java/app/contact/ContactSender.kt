package app.contact

/** Holds the [sync] flag for [ConfigFields]. */
open class ContactSender(
    private val sync: Boolean = false,
) : ConfigFields
