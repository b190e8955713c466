package app.lifecycle

/** A screen that leaves nothing behind when it closes (written from its callers, which only implement it). */
interface ClearableScreen
