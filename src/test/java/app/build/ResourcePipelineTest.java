/*
 * Checks under Robolectric that a ColorIds constant resolves both to its colour and to the
 * resource entry of the same name.
 */
package app.build;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.core.ColorIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The linked resource table gives the first commit's id-holder numbers their resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void colourResolvesThroughTheFirstCommitsIdHolder() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0xE6FFFFFF, context.getColor(ColorIds.Weiss_90P));
        // The entry name proves the id points at that entry, not merely at a resource with an
        // equal colour.
        assertEquals("Weiss_90P", context.getResources().getResourceEntryName(ColorIds.Weiss_90P));
    }
}
