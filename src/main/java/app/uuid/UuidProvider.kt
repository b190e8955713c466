package app.uuid

/** Gives the ids of requests (written from PredictRequestContext, which only holds one). */
interface UuidProvider
