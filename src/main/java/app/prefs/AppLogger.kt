package app.prefs

import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Application logging utility with optional crash reporting.
 *
 * Uses BuildConfigInfoProvider for build configuration information.
 *
 * Features:
 * - Logging switch derived from the build type
 * - Crash reporting integration (AppCenter and [FirebaseCrashlytics])
 * - Exception filtering for common network errors
 * - Structured exception reporting
 *
 * Usage:
 * ```kotlin
 * AppLogger.setTracker(buildConfigInfoProvider)
 * AppLogger.logInfo("MyTag", "Information message")
 * AppLogger.reportError("MyTag", "Custom message", throwable)
 * ```
 */
object AppLogger {

    /**
     * Null until setTracker is called; reading it before then gives no build type.
     */
    private var tracker: BuildConfigInfoProvider? = null

    /**
     * Global flag to disable all logging operations.
     * When true, no log messages or crash reports will be sent.
     */
    var disabled = false

    // Evaluated on each read, so it follows the provider given to setTracker.
    private val loggingEnabled: Boolean
        get() = tracker?.get()?.buildType != "release"

    /**
     * Matched by exact class only, so subclasses of these exceptions are not ignored by the class
     * check itself.
     */
    private val ignoredExceptions = arrayOf(
        SocketException::class.java,
        SocketTimeoutException::class.java,
        UnknownHostException::class.java
    )

    /**
     * Sets the provider for build configuration information.
     *
     * @param provider Provider for build configuration information
     */
    fun setTracker(provider: BuildConfigInfoProvider) {
        this.tracker = provider
    }

    /**
     * Records the exception with the [FirebaseCrashlytics] unless it is ignored.
     */
    private fun recordException(tag: String, exception: Throwable, message: String? = exception.localizedMessage ?: exception.message) =
        Throwable("$tag: $message", exception).takeUnless { isIgnoredException(exception) }
            ?.let { FirebaseCrashlytics.getInstance().recordException(it) }

    /**
     * A null exception or an ignored one is dropped without reporting. The property value falls
     * back from the given message to the localized message, then the plain message, then "N/A".
     */
    internal fun reportCrash(exception: Throwable?, tag: String, message: String? = null) {
        exception?.takeUnless { isIgnoredException(it) }
            ?.let { Crashes.trackError(it, mapOf(tag to (message ?: it.localizedMessage ?: it.message ?: "N/A")), null) }
    }

    /**
     * Checks if the given exception is one of the ignored types.
     *
     * @param exception The exception to check
     * @return `true` if the exception should be ignored, `false` otherwise
     */
    private fun isIgnoredException(exception: Throwable): Boolean =
        exception::class.java in ignoredExceptions ||
                exception.cause?.let { isIgnoredException(it) } ?: false


    /**
     * Checks if logging is currently enabled.
     *
     * @return `true` if logging is enabled and not disabled, `false` otherwise
     */
    fun isLoggingEnabled(): Boolean = loggingEnabled && !disabled

    /**
     * Logs a debug message.
     *
     * @param tag Log tag
     * @param msg Message to log
     */
    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        // Every log call goes through this gate, so it is silent both in release builds and
        // whenever disabled is set.
        if (isLoggingEnabled()) {
            Log.d(tag, msg)
        }
    }

    /**
     * Logs a debug message with exception/throwable details.
     *
     * General rule in Android is to include exception details on the same line its first time
     * (e.g.: e.localizedMessage):
     *
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logDebugWithThrowable(TAG, "example: ${throwable.localizedMessage}", throwable)
     * }
     * ```
     *
     * **Never**:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logDebugWithThrowable(TAG, "example: ", throwable)
     * }
     * ```
     * or:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logDebugWithThrowable(TAG, "example", throwable)
     * }
     * ```
     *
     * @param tag Log tag
     * @param msg Message to log
     * @param thr Throwable whose stack trace will be logged
     */
    @JvmStatic
    fun logDebugWithThrowable(tag: String, msg: String, thr: Throwable?) {
        if (isLoggingEnabled()) {
            Log.d(tag, msg, thr)
        }
    }

    /**
     * Logs an error message.
     *
     * @param tag Log tag
     * @param msg Message to log
     */
    @JvmStatic
    fun logError(tag: String, msg: String) {
        if (isLoggingEnabled()) {
            Log.e(tag, msg)
        }
    }

    /**
     * Logs an error message with exception/throwable details.
     *
     * General rule in Android is to include exception details on the same line its first time
     * (e.g.: e.localizedMessage):
     *
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logErrorWithThrowable(TAG, "example: ${throwable.localizedMessage}", throwable)
     * }
     * ```
     *
     * **Never**:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logErrorWithThrowable(TAG, "example: ", throwable)
     * }
     * ```
     *
     * Exception:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   Log.e(TAG, message: throwable.localizedMessage, throwable)
     * }
     * ```
     *
     * @param tag Log tag
     * @param msg Message to log
     * @param thr Throwable whose stack trace will be logged
     */
    @JvmStatic
    fun logErrorWithThrowable(tag: String, msg: String, thr: Throwable?) {
        if (isLoggingEnabled()) {
            Log.e(tag, msg, thr)
        }
    }

    /**
     * Logs a throwable's localized message and stack trace.
     *
     * @param tag Log tag
     * @param thr Throwable whose stack trace will be logged, Error and localized message will be logged
     */
    @JvmStatic
    fun logThrowable(tag: String, thr: Throwable?) {
        if (isLoggingEnabled()) {
            // A throwable without a localized message, or a null throwable, is logged with an
            // empty message.
            Log.e(tag, thr?.localizedMessage ?: "", thr)
        }
    }

    /**
     * Logs an information message.
     *
     * @param tag Log tag
     * @param msg Message to log
     */
    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        if (isLoggingEnabled()) {
            Log.i(tag, msg)
        }
    }

    /**
     * Logs an information message with exception/throwable details.
     *
     * General rule in Android is to include exception details on the same line its first time
     * (e.g.: e.localizedMessage):
     *
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logInfoWithThrowable(TAG, "example: ${throwable.localizedMessage}", throwable)
     * }
     * ```
     *
     * **Never**:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logInfoWithThrowable(TAG, "example: ", throwable)
     * }
     * ```
     * or:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logInfoWithThrowable(TAG, "example", throwable)
     * }
     * ```
     *
     * @param tag Log tag
     * @param msg Message to log
     * @param thr Throwable whose stack trace will be logged
     */
    @JvmStatic
    fun logInfoWithThrowable(tag: String, msg: String, thr: Throwable?) {
        if (isLoggingEnabled()) {
            Log.i(tag, msg, thr)
        }
    }

    /**
     * Logs a verbose message.
     *
     * @param tag Log tag
     * @param msg Message to log
     */
    @JvmStatic
    fun logVerbose(tag: String, msg: String) {
        if (isLoggingEnabled()) {
            Log.v(tag, msg)
        }
    }

    /**
     * Logs a verbose message with exception/throwable details.
     *
     * General rule in Android is to include exception details on the same line its first time
     * (e.g.: e.localizedMessage):
     *
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logVerboseWithThrowable(TAG, "example: ${throwable.localizedMessage}", throwable)
     * }
     * ```
     *
     * **Never**:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logVerboseWithThrowable(TAG, "example: ", throwable)
     * }
     * ```
     * or:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logVerboseWithThrowable(TAG, "example", throwable)
     * }
     * ```
     *
     * @param tag Log tag
     * @param msg Message to log
     * @param thr Throwable whose stack trace will be logged
     */
    @JvmStatic
    fun logVerboseWithThrowable(tag: String, msg: String, thr: Throwable?) {
        if (isLoggingEnabled()) {
            Log.v(tag, msg, thr)
        }
    }

    /**
     * Logs a warning message.
     *
     * @param tag Log tag
     * @param msg Message to log
     */
    @JvmStatic
    fun logWarning(tag: String, msg: String) {
        if (isLoggingEnabled()) {
            Log.w(tag, msg)
        }
    }

    /**
     * Logs a warning message with exception/throwable details.
     *
     * General rule in Android is to include exception details on the same line its first time
     * (e.g.: e.localizedMessage):
     *
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logWarningWithThrowable(TAG, "example: ${throwable.localizedMessage}", throwable)
     * }
     * ```
     *
     * Only reason to accept more verbose/detailed output is:
     * ```Kotlin
     * catch (throwable: Throwable) {
     *   xxx.logWarningWithThrowable(TAG, throwable.localizedMessage, throwable)
     * }
     * ```
     *
     * @param tag Log tag
     * @param msg Message to log
     * @param thr Throwable whose stack trace will be logged
     */
    @JvmStatic
    fun logWarningWithThrowable(tag: String, msg: String, thr: Throwable?) {
        if (isLoggingEnabled()) {
            Log.w(tag, msg, thr)
        }
    }

    /**
     * Logs an error message and reports it using the crash reporting system.
     *
     * @param tag Log tag
     * @param msg Error message
     * @param e The throwable to report
     */
    @JvmStatic
    fun reportError(tag: String, msg: String, e: Throwable) {
        // Only disabled stops reporting here. In a release build the log call is skipped, but the
        // exception is still recorded and sent to the crash service.
        if (disabled) return
        logErrorWithThrowable(tag, msg, e)
        // The caller's message replaces the exception's own message in the recorded throwable.
        recordException(tag, e, msg)
        reportCrash(e, tag, msg)
    }

    /**
     * Logs and reports a throwable to the crash reporting service.
     *
     * @param tag Log tag
     * @param e Throwable to log and report
     */
    @JvmStatic
    fun reportThrowable(tag: String, e: Throwable) {
        // Same order as reportError, but the message comes from the throwable itself because no
        // caller message is given.
        if (disabled) return
        logThrowable(tag, e)
        recordException(tag, e)
        reportCrash(e, tag)
    }
}
