/*
 * Host part, not the app's: lets the real TabHost.TabSpec code run in place of Robolectric's fake.
 */
package stubhost;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
