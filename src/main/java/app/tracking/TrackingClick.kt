package app.tracking

/** The scanner's taps that TrackingFactory reports. */
enum class TrackingClick { IN_STORE_YES, IN_STORE_NO }
