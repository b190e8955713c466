/*
 * Four blank finals, assigned 0, 7, 18 and 23 in the static block, so they are not compile-time
 * constants.
 */
package app.resources5;

public abstract class IndexConstants {
    public static final int FIRST_VALUE;
    public static final int SECOND_VALUE;
    public static final int THIRD_VALUE;
    public static final int FOURTH_VALUE;

    static {
        FIRST_VALUE = 0;
        SECOND_VALUE = 7;
        THIRD_VALUE = 18;
        FOURTH_VALUE = 23;
    }
}
