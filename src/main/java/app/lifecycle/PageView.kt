package app.lifecycle

/** A screen shown to the user, as page tracking reports it (written from its callers). */
interface PageView
