/*
 * Resolves the two theme colour ids held in ResourceIds through the application context and
 * expects fixed ARGB values, so a change to either the colour resources or the ids fails here.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void themeColoursResolveThroughTheirFixedIds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0xFF212121, context.getColor(ResourceIds.primaryThemeRes));
        assertEquals(0xFFFF5722, context.getColor(ResourceIds.secondaryThemeRes));
    }
}
