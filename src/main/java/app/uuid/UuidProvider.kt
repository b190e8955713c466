package app.uuid

/** Gives the ids of requests. */
interface UuidProvider
