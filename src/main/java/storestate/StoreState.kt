package storestate

/**
 * Whether the user is in a store, as the Wi-Fi detection finds it.
 */
enum class StoreState { IN_STORE, NOT_IN_STORE }
