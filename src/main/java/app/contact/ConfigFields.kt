package app.contact

/** Marks a contact sender's configuration. */
interface ConfigFields
