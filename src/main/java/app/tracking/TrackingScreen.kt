package app.tracking

/** The scanner's screens that TrackingFactory reports. */
enum class TrackingScreen { INTRO, STORE_QUESTION, CAMERA_CONSENT, NO_NETWORK }
