package feedback

/**
 * How a feedback form field checks out: not yet checked, valid or invalid.
 */
enum class FieldValidationState { DEFAULT, VALID, INVALID }
