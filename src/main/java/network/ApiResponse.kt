package network

/**
 * An HTTP answer as the use cases read it: the status code and the decoded body (null when none).
 */
data class ApiResponse(val code: Int, val body: Any?)
