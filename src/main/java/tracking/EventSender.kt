package tracking

/**
 * The navigation host handed out by ActivityTracker.getCurrentHost.
 */
interface EventSender
