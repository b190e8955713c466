package feedback

/** The feedback form's fields, as FeedbackFormScreen updates them (written from its callers). */
enum class FeedbackField { NAME, EMAIL, ID, PHONE, MESSAGE }
