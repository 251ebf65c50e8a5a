/*
 * Host part, not the app's: lets the real ActivityGroup code, with its LocalActivityManager, run
 * in place of Robolectric's fake.
 */
package stubhost;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ActivityGroup.class)
public class ShadowRealActivityGroup extends ShadowActivity {
}
