package com.dalronia.activities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.dalronia.R;

/**
 * Hosts four tabs, each starting its own activity inside the TabHost.
 */
public class DalroniaMain extends TabActivity {
	private static final String TAG = DalroniaMain.class.getSimpleName();
	private TabHost mTabHost = null;


	private final int mRootView = R.id.root_view_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dalronia_main);

		// TabActivity expects a TabHost with the id android.R.id.tabhost, and it must be found
		// before inItTab adds tabs.
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		inItTab();
	}

	private void inItTab() {
		addCustomTab(getResources().getString(R.string.home_tab_txt),
				 R.layout.tab_home,
				HomeActivity.class);
		// Each label is also its spec's tag, which keys the tab's activity, so every tab has its own.
		addCustomTab(getResources().getString(R.string.kaffebarer),
				 R.layout.tab_coffee_shop,
				CofeShopActivity.class);
		addCustomTab(getResources().getString(R.string.menukort),
				 R.layout.tab_menu_kort,
				MenuActivity.class);
		addCustomTab(getResources().getString(R.string.kaffeklub),
				 R.layout.tab_coffee_bar,
				CoffeeClubActivity.class);
	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Label-and-icon variant; here pDrawable is a drawable resource, while addCustomTab expects a
	 * layout.
	 */
	private void addTab(String pLabel, int pDrawable, Class<?> pClass) {
		TabHost.TabSpec mSpec = mTabHost.newTabSpec(pLabel);
		mSpec.setIndicator(pLabel, getResources().getDrawable(pDrawable));
		Intent mIntent = new Intent(this, pClass);
		mSpec.setContent(mIntent);
		mTabHost.addTab(mSpec);
	}

	/**
	 * To set custom tab
	 * 
	 * @param pLabel
	 *            -Label
	 * @param pLayout
	 *            -Layout inflated as the indicator of the corresponding tab
	 * @param pClass
	 *            -To switch Activity on corresponding tab selects
	 */

	private void addCustomTab(String pLabel, int pLayout, Class<?> pClass) {
		TabHost.TabSpec mSpec = mTabHost.newTabSpec(pLabel);
		// Inflated with a null parent, so layout params on the layout's root element are dropped.
		mSpec.setIndicator(LayoutInflater.from(this).inflate(pLayout, null));
		Intent mIntent = new Intent(this, pClass);
		mSpec.setContent(mIntent);
		mTabHost.addTab(mSpec);
	}

}
