/*
 * Shows the coffee club screen: onCreate inflates its layout and gives the header text view the
 * application's bold font, and each onStart reports a page view named by a string resource before
 * the base class's start runs.
 */
package com.dalronia.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dalronia.R;

/**
 * The coffee club tab: tells what the club offers.
 */
public class CoffeeClubActivity extends BaseActivity {

	private TextView mHeaderTxt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coffee_club);
		mHeaderTxt = (TextView) findViewById(R.id.header_txt_id);
		mHeaderTxt.setTypeface(((DalroniaApplication) getApplication())
				.getmBarmenoBoldFont());
	}

	@Override
	protected void onStart() {
		super.onTrackPageView(getResources().getString(R.string.kaffeklub));
		super.onStart();
	}

}
