/*
 * The arguments fill the selection's ? placeholders in order.
 */
package app.database;

/**
 * A WHERE clause with its arguments, for a query or delete.
 */
public abstract class SqlSpecification {
    public abstract String getSelection();

    public abstract String[] getSelectionArgs();
}
