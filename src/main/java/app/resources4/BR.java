package app.resources4;

/** Data-binding property ids of the beauty-mirror bindings (the ids that data binding generates as BR). */
public class BR {
    public static final int _all = 0;
    public static final int colorsLoaded = 1;
    public static final int hovered = 2;
    public static final int iconVisible = 3;
    public static final int imageRes = 4;
    public static final int listVisible = 5;
    public static final int loading = 6;
    public static final int lookName = 7;
    public static final int name = 8;
    public static final int progressVisible = 9;
    public static final int ready = 10;
    public static final int seldaRoVM = 11;
    public static final int storeStateText = 12;
    public static final int textColorRes = 13;
    public static final int viewModel = 14;
    public static final int vm = 15;
}
