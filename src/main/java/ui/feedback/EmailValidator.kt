package ui.feedback

class EmailValidator {

    fun isValidEmail(email: String) = EMAIL_PATTERN.matches(email)

    companion object {
        @JvmField
        val EMAIL_PATTERN = "^[^\\s@]+@[^@\\s]+\\.[^@\\s]+$".toRegex()
    }
}
