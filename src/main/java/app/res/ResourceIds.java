package app.res;

public final class ResourceIds {
    public static final int primaryThemeRes;
    public static final int secondaryThemeRes;

    static {
        primaryThemeRes = 2131100391;
        secondaryThemeRes = 2131100392;
    }
}
