package com.dalronia.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base for activities that report analytics; the application must be a DalroniaApplication or the
 * casts below throw ClassCastException.
 */
public class BaseActivity extends FragmentActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	protected void onTrackPageView(String pageViewName)
	{
		((DalroniaApplication)getApplication()).onTrackPageView(pageViewName);
	}
	protected void onTrackEvent(String category , String action , String label , long value)
	{
		((DalroniaApplication)getApplication()).onTrackEvent(category, action, label, value);
	}

}
