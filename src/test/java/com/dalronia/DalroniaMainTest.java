/*
 * Starts the tab screen with news served so the home tab has content, then checks the four tab
 * labels in order. It clicks tabs two to four and expects each to show its own activity, visible
 * on screen. Back on the first tab it expects the very same HomeActivity instance, so tabs keep
 * their activities instead of creating new ones.
 */
package com.dalronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;
import android.widget.TextView;

import com.dalronia.activities.CofeShopActivity;
import com.dalronia.activities.CoffeeClubActivity;
import com.dalronia.activities.DalroniaMain;
import com.dalronia.activities.HomeActivity;
import com.dalronia.activities.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DalroniaMainTest extends AppTestBase {

	@Test
	public void fourTabsEachStartAndKeepTheirOwnActivity() throws Exception {
		serve("get-news", newsJson("Autumn blend"));
		DalroniaMain main = Robolectric.buildActivity(DalroniaMain.class).setup().get();
		TabHost tabHost = main.getTabHost();

		assertEquals(4, tabHost.getTabWidget().getTabCount());
		String[] words = { "Hjem", "Kaffebarer", "Menukort", "Kaffeklub" };
		for (int i = 0; i < 4; i++) {
			assertEquals(words[i], ((TextView) tabHost.getTabWidget().getChildTabViewAt(i)).getText().toString());
		}
		HomeActivity home = (HomeActivity) main.getCurrentActivity();

		Class<?>[] screens = { CofeShopActivity.class, MenuActivity.class, CoffeeClubActivity.class };
		for (int i = 0; i < 3; i++) {
			// Tab 0 is already shown after setup, so the loop starts at tab 1, and screens[i]
			// belongs to tab i + 1.
			tabHost.getTabWidget().getChildTabViewAt(i + 1).performClick();
			assertEquals(screens[i], main.getCurrentActivity().getClass());
			assertTrue(main.getCurrentActivity().getWindow().getDecorView().isShown());
		}
		// Each tab keeps its own activity, so going back finds the same one.
		tabHost.getTabWidget().getChildTabViewAt(0).performClick();
		assertSame(home, main.getCurrentActivity());
	}
}
