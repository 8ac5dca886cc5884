/*
 * Copies two color resource ids into static final fields once, at class initialization, for
 * callers to read directly.
 */
package app.res;

import com.brimelix.apps.lomography.camera.filters.R;

public final class ResourceIds {
    public static final int primaryThemeRes;
    public static final int secondaryThemeRes;

    static {
        primaryThemeRes = R.color.primary_theme;
        secondaryThemeRes = R.color.secondary_theme;
    }
}
