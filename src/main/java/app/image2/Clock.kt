package app.image2

object Clock {
    /**
     * Provides the current time in milliseconds since the epoch.
     *
     * Defaults to the system clock.
     */
    var currentTimeMillisProvider: () -> Long = CurrentTimeMillisFunction

    object CurrentTimeMillisFunction : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }

    /**
     * Returns [currentTimeMillisProvider] invoked in milliseconds since the epoch.
     */
    fun now(): Long = currentTimeMillisProvider.invoke()
}
