package feedback

/** The feedback form's fields, as FeedbackFormScreen updates them. */
enum class FeedbackField { NAME, EMAIL, ID, PHONE, MESSAGE }
