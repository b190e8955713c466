package app.tracking

/** The scanner's dialogs that TrackingFactory reports. */
enum class TrackingDialog { EAN_INPUT, PRODUCT_NOT_FOUND }
