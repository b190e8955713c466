package app.resources2

/**
 * The device's mobile services (Google's, through which push tokens come), given to the push-identifier provider.
 */
interface MobileServicesConfig
