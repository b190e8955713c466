/*
 * Page categories a screen can belong to, from product through help.
 */
package app.model;

public enum PageCategory {
    PRODUCT,
    ACCOUNT,
    SEARCH,
    CHECKOUT,
    CART,
    APP,
    HELP
}
