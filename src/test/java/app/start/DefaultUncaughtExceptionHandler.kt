/*
 * Takes effect once, as the test run starts. A handler is only set when the JVM has none, so one
 * installed earlier is kept. The handler writes the thread's name and then the stack trace to
 * standard error.
 */
package app.start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default handler for uncaught exceptions, as Android's runtime always has one: it prints them.
 * AppCenter's crash reporting (started by the Application) hands on to it instead of ending the process.
 */
class DefaultUncaughtExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught exception in thread ${thread.name}")
                error.printStackTrace()
            }
        }
    }
}
