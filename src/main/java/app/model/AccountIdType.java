/*
 * Kinds of account identifier, with OTHER for any kind not listed.
 */
package app.model;

public enum AccountIdType {
    MERCHANT_ACCOUNT_ID,
    FACEBOOK_ID,
    GOOGLE_ID,
    TWITTER_ID,
    OTHER
}
