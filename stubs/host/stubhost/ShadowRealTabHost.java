/*
 * Host part, not the app's: Robolectric's own TabHost shadow fakes the tabs, so no tab's activity
 * ever starts. This empty shadow lets the real TabHost code run instead.
 */
package stubhost;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
