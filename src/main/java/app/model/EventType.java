/*
 * User and app event kinds, covering interaction, cart, account, payment, lifecycle, search and
 * device checks, with OTHER as a catch-all.
 */
package app.model;

public enum EventType {
    TAP,
    CLIPBOARD,
    TYPING,
    ADD_TO_CART,
    REMOVE_FROM_CART,
    ACCEPTED_PROMOTION,
    ACCEPTED_TOS,
    ACCOUNT_LOGIN,
    ACCOUNT_LOGOUT,
    ACCOUNT_ID_ADDED,
    PAYMENT_INFO,
    SHARE,
    CONFIGURATION_UPDATE,
    APP_ACTIVE,
    APP_PAUSE,
    RATE,
    IS_JAILBROKEN,
    SEARCH_QUERY,
    REFERRER,
    WEBVIEW_TOKEN,
    OTHER
}
