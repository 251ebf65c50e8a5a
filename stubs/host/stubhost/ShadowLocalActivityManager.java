/*
 * Host part, not the app's: a device's LocalActivityManager starts a tab's activity through the
 * activity thread, which Robolectric lacks. This shadow starts it through Robolectric instead
 * (created, started, resumed, not made visible, so that TabHost can add its decor view) and, like
 * the real one in TabActivity's single mode, keeps one activity per id, starting a new one when the
 * id gets another intent, and pauses the shown activity when another id is shown, resuming it when
 * its id is shown again.
 */
package stubhost;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	private final Map<String, ActivityController<? extends Activity>> controllers =
			new HashMap<String, ActivityController<? extends Activity>>();
	private String currentId;

	/**
	 * Intent flags are ignored here; the real LocalActivityManager also weighs
	 * FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP, which can restart an activity or pass
	 * it onNewIntent.
	 */
	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> shown = controllers.get(currentId);
		ActivityController<? extends Activity> controller = controllers.get(id);
		boolean same = controller != null && controller.get().getIntent().filterEquals(intent);
		if (shown != null && !(same && shown == controller)) {
			shown.pause();
		}
		if (controller != null && !same) {
			controller.stop().destroy();
			controller = null;
		} else if (controller != null && controller != shown) {
			controller.resume();
		}
		if (controller == null) {
			Class<? extends Activity> activityClass =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			controller = Robolectric.buildActivity(activityClass, intent).create().start().postCreate(null).resume();
			controllers.put(id, controller);
		}
		currentId = id;
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = controllers.get(id);
		return controller == null ? null : controller.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return getActivity(currentId);
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}
}
