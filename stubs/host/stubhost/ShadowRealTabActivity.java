/*
 * Host part, not the app's: lets the real TabActivity code find and set up its TabHost in place
 * of Robolectric's fake.
 */
package stubhost;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class ShadowRealTabActivity extends ShadowRealActivityGroup {
}
